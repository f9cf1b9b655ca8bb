// Stand-in for the Google Mobile Ads SDK (not served here): an empty banner View that fetches no
// ad and measures to its AdSize's height, as a banner with WRAP_CONTENT does.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View
{
	private AdSize adSize;
	private String adUnitId;
	
	public AdView(Context context)
	{
		super(context);
	}
	
	public void setAdSize(AdSize adSize)
	{
		this.adSize = adSize;
	}
	
	public void setAdUnitId(String adUnitId)
	{
		this.adUnitId = adUnitId;
	}
	
	public void loadAd(AdRequest request)
	{
		// Only logs here, whereas the SDK's loadAd fetches an ad and fills the banner.
		Log.i("AdView", "banner " + adUnitId + " requested (stand-in: no ad)");
	}
	
	public void destroy()
	{
		Log.i("AdView", "banner " + adUnitId + " destroyed");
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int height = adSize == null ? 0 : Math.round(adSize.heightDp * getResources().getDisplayMetrics().density);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}
}
