// Stand-in for the StartApp SDK (not served here): logs the ad that a real SDK would show.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.startapp.android.publish.splash.SplashConfig;

public final class StartAppAd
{
	public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config)
	{
		// Ignores its arguments, whereas the SDK's showSplash shows a splash ad.
		Log.i("StartAppAd", "splash ad shows (stand-in)");
	}
	
	public static void showAd(Context context)
	{
		Log.i("StartAppAd", "ad shows (stand-in)");
	}
}
