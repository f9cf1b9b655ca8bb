// Stand-in for the StartApp SDK (not served here): the splash ad's settings.
package com.startapp.android.publish.splash;

public class SplashConfig
{
	public enum Theme
	{
		/**
		 * One theme only, whereas the SDK's enum has several.
		 */
		GLOOMY
	}
	
	private Theme theme;
	private String appName;
	
	public SplashConfig setTheme(Theme theme)
	{
		this.theme = theme;
		return this;
	}
	
	public SplashConfig setAppName(String appName)
	{
		this.appName = appName;
		return this;
	}
}
