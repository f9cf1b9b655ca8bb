// Stand-in for the Google Mobile Ads SDK (not served here): a full-screen ad that is loaded once
// loadAd was called, with a blank ad since there is no network, and only logs when shown. Showing
// uses the ad up: isLoaded is false again until the next loadAd.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd
{
	private String adUnitId;
	private boolean loaded;
	
	public InterstitialAd(Context context)
	{
	}
	
	public void setAdUnitId(String adUnitId)
	{
		this.adUnitId = adUnitId;
	}
	
	public void loadAd(AdRequest request)
	{
		// Loaded at once here, whereas the SDK loads over the network and reports later.
		loaded = true;
	}
	
	public boolean isLoaded()
	{
		return loaded;
	}
	
	public void show()
	{
		Log.i("InterstitialAd", "full-screen ad " + adUnitId + " shows (stand-in: blank)");
		loaded = false;
	}
}
