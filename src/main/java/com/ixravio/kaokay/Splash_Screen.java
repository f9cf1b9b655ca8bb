/*
 * Shows a StartApp splash, then a centred image with a "Loading..." label in a custom font below
 * it, sized from the screen in pixels, and after a delay opens Play_Page and closes itself. The
 * delay is a Handler post started in onResume and cancelled in onPause; time and delay_time carry
 * the remaining milliseconds across pauses, so the total visible wait stays about 1500 ms.
 */
package com.ixravio.kaokay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.splash.SplashConfig;

public class Splash_Screen extends Activity
{
	//Creating Value
	private int screen_height;
	private int screen_width;
	//LayoutParams
	private AbsoluteLayout.LayoutParams lp_img_show_splash;
	private AbsoluteLayout.LayoutParams lp_txt_loading;
	//txt_loading
	private TextView txt_loading;
	//show_img
	private ImageView img_show_splash;
	//runnable
	Runnable runnable;
	Handler handler;
	
	/**
	 * Before each onResume this holds the delay still to wait; while resumed it holds the moment
	 * the wait started.
	 */
	long time = 1500;
	/**
	 * Delay posted by the latest onResume, needed by onPause to work out what is left.
	 */
	long delay_time;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		//for_startapp_boxlocker
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		StartAppAd.showSplash(this, savedInstanceState,
				new SplashConfig()
          		.setTheme(SplashConfig.Theme.GLOOMY)
          		.setAppName("Thank You for you."));
		// No Title bar on the top
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Set Full Screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// View Layout (LINK)
		setContentView(R.layout.splash_layout);
		//load_font
		Typeface font_Use = Typeface.createFromAsset(getAssets(), "fonts/Nithan.ttf");
		//Creating Value
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		//include_height_screen
		screen_height = displaymetrics.heightPixels;
		screen_width = displaymetrics.widthPixels;
		img_show_splash = findViewById(R.id.img_splash);
		// One fifth of each dimension, centred: on 1080x1920 this is 216 by 384 at (432, 768).
		int img_show_splash_w = screen_width/5;
		int img_show_splash_h = screen_height/5;
		int img_show_splash_x = (screen_width/2) - (img_show_splash_w/2);
		int img_show_splash_y = (screen_height/2) - (img_show_splash_h/2);
		lp_img_show_splash = new AbsoluteLayout.LayoutParams(
				                 img_show_splash_w, img_show_splash_h, 
				                 img_show_splash_x, 
				                 img_show_splash_y);
		img_show_splash.setLayoutParams(lp_img_show_splash);
		
		//textView_include
		txt_loading = findViewById(R.id.txt_loading_splash_layout);
		//value
		int txt_loading_w = screen_width/3;
		int txt_loading_h = screen_height/8;
		int txt_loading_x = (screen_width/2) - (txt_loading_w/2);
		// On 1080x1920 the label is 360 by 240 and y = 960 + 192 - 120 + 80 = 1112, overlapping
		// the image's lower edge at 1152; its text size is 20% of that height, 48 px.
		int txt_loading_y = (screen_height/2) + (img_show_splash_h/2) - (txt_loading_h/2) + (txt_loading_h/3);
		//set_lp
		lp_txt_loading = new AbsoluteLayout.LayoutParams(txt_loading_w, txt_loading_h, 
				                                         txt_loading_x, 
				                                         txt_loading_y);
		//Set_Activity
		txt_loading.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_loading_h*20)/100);
		txt_loading.setPadding(0, 10, 0, 0);
		txt_loading.setGravity(Gravity.CENTER);
		txt_loading.setText("Loading...");
		txt_loading.setTypeface(font_Use);
		//include_lp
		txt_loading.setLayoutParams(lp_txt_loading);
		//delay_for_next
		
		//call_handler
		handler = new Handler();
		runnable = new Runnable() 
		{
			@Override
			public void run()
			{
				Intent intent = new Intent(Splash_Screen.this, Play_Page.class);
				startActivity(intent);
				// Removes the splash so it is not left beneath Play_Page.
				finish();
			}
		};
	} // onCreate Method
	
	//start
	@Override
	public void onResume()
	{
	   super.onResume();
	   //call_timing
	   delay_time = time;
	   handler.postDelayed(runnable, delay_time);
	   // Replaces the stored delay with the start moment, after it has already been copied into
	   // delay_time.
	   time = System.currentTimeMillis();
	}
	//end
	@Override
	public void onPause()
	{
	   super.onPause();
	   // Cancels the pending jump so Play_Page is not opened while paused; e.g. pausing 600 ms
	   // after a 1500 ms post leaves time = 900, and the next onResume waits 900 ms.
	   handler.removeCallbacks(runnable);
	   // keep the remaining delay for the next onResume
	   time = delay_time - (System.currentTimeMillis() - time);
	}
}
