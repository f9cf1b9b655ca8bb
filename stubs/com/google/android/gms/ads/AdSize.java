// Stand-in for the Google Mobile Ads SDK (not served here): a banner size in dp.
package com.google.android.gms.ads;

public final class AdSize
{
	/** Full width; 50 dp high, a phone's banner. */
	public static final AdSize SMART_BANNER = new AdSize(50);
	
	final int heightDp;
	
	private AdSize(int heightDp)
	{
		this.heightDp = heightDp;
	}
}
