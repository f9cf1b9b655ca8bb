// Stand-in for the StartApp SDK (not served here): logs the start and does nothing else.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public final class StartAppSDK
{
	public static void init(Context context, String appId, boolean returnAds)
	{
		// returnAds is ignored here.
		Log.i("StartAppSDK", "init " + appId + " (stand-in)");
	}
}
