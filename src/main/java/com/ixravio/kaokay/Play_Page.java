/*
 * Builds a fullscreen screen by hand: after reading the display size it adds a banner ad, a top
 * row of logo, head bar and exit buttons, a level label, a background image, and reset, bottom bar
 * and start buttons, each sized as a percentage of the screen and placed absolutely through
 * SET_POSITION_BOX. COUNT_LEVEL is the shared state: start raises it, shows it and sends it to
 * Page_Show, while reset sets it back to zero after a confirmation dialog. An interstitial ad is
 * requested at creation and again after each showing, and is shown on a confirmed exit and on
 * every fifth restart, counted in COUNT_ADS. Back presses do not leave the screen; they show a
 * toast and a StartApp ad.
 */
package com.ixravio.kaokay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class Play_Page extends Activity
{
	//create_button
	private ImageButton img_cmd_logo;
	private ImageButton img_head_bar;
	private ImageButton img_bottom_bar;
	private ImageButton img_cmd_start;
	private ImageButton img_cmd_reset;
	private ImageButton img_cmd_exit;
	private ImageButton img_bg;
	//create_txt
	private TextView txt_level;
	//counter
	private int COUNT_ADS;
	/**
	 * Level shown in txt_level and sent to Page_Show; only the start button (+1) and the reset
	 * dialog (back to 0) change it after onCreate sets it to 0.
	 */
	private int COUNT_LEVEL;
	//admob
	private InterstitialAd mInterstitialAd;
	/**
	 * Kept as a field so onDestroy can destroy the banner.
	 */
	private AdView adViewMOB;
	//creating layout
	private AbsoluteLayout mAbso_MAIN;
	//screen size
	private int screen_width;
	/**
	 * Screen size in pixels, read once in onCreate; every widget position and size below is
	 * derived from these two values.
	 */
	private int screen_height;
	//getDecSize
	private DisplayMetrics display;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		//for_startapp_boxlocker
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		
		// No Title bar on the top
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Set Full Screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// View Layout (LINK)
		setContentView(R.layout.play_page_layout);
		
		//include_value
		display = new DisplayMetrics();
		// Must run before any CREATE_ or LOAD_ADMOB call, since they all divide these sizes, and
		// mAbso_MAIN must be found before LOAD_ADMOB adds the banner to it.
		getWindowManager().getDefaultDisplay().getMetrics(display);
		screen_width = display.widthPixels;
		screen_height = display.heightPixels;
		//include_layout_use
		mAbso_MAIN = findViewById(R.id.ABSO_PLAY_PAGE);
		//set backgroundcolor
		mAbso_MAIN.setBackgroundColor(Color.parseColor("#739900"));
		
		//call_admob_load
		LOAD_ADMOB();
		//call_admob_load_full_screen
		Full_SCREEN_ADMOB_LOAD();
		
		//value_count_level
		COUNT_LEVEL = 0;
		//value_count_ads
		COUNT_ADS = 0;
		
		//call_createimg
		CREATE_IMG_LOGO();
		
		//call_create_head_bar
		CREATE_HEAD_BAR();
		// Completes the top row at 10% of the height: logo covers 0-20% of the width, head bar
		// 20-80%, exit 80-100%.
		CREATE_IMG_EXIT();
		
		//call_txt_level
		CREATE_TEXT_LEVEL();
		
		//background
		CREATE_BG();
		
		// Added after CREATE_BG so these three draw above the background, which spans 34% to 84%
		// of the height and overlaps the reset button at 80% and the centred start button.
		CREATE_IMG_RESET();
		CREATE_IMG_BOTTOM_BAR();
		CREATE_IMG_START();
	}
    
	@Override
	protected void onRestart()
	{
		// Counts returns to this screen; restarts 1 to 4 only count, the 5th resets the count to 0
		// and shows the interstitial if one is loaded, so the next chance comes on the 10th.
		COUNT_ADS = COUNT_ADS + 1;
		if(COUNT_ADS == 5)
		{
			COUNT_ADS = 0;
			//call_admob_full
			LOAD_ADMOB_FULL_SHOW();
		}
		super.onRestart();
		
	}

	//start_create_logo
	private void CREATE_IMG_LOGO()
	{
		img_cmd_logo = new ImageButton(this);
		img_cmd_logo.setImageResource(R.drawable.ic_info_black_48dp);
		img_cmd_logo.setBackgroundResource(R.drawable.bg_button_blue_box_event_click);
		img_cmd_logo.setPadding(0, 0, 0, 0);
		BoxLayout box_set = new BoxLayout();
		// Integer percentages truncate; on a 1080x1920 screen this gives a 216 by 192 box at (0,
		// 192).
		box_set.setW(((screen_width*20)/100));
		box_set.setH(((screen_height*10)/100));
		box_set.setX(0);
		box_set.setY(((screen_height*10)/100));
		SET_POSITION_BOX set_box = new SET_POSITION_BOX();
		set_box.SET_POSITION_BOX(img_cmd_logo, 
				                 box_set.getW(), 
				                 box_set.getH(), 
				                 box_set.getX(), 
				                 box_set.getY());
		mAbso_MAIN.addView(img_cmd_logo);
	}
	//end_create_logo
	
	//start_head_bar
	private void CREATE_HEAD_BAR()
	{
		img_head_bar = new ImageButton(this);
		img_head_bar.setBackgroundResource(R.drawable.bg_new_head_bar);
		img_head_bar.setScaleType(ScaleType.CENTER_INSIDE);
		img_head_bar.setImageResource(R.drawable.head_bar);
		img_head_bar.setPadding(0, 0, 0, 0);
		BoxLayout box_set = new BoxLayout();
		box_set.setW(((screen_width*60)/100));
		box_set.setH(((screen_height*10)/100));
		box_set.setX(((screen_width*20)/100));
		box_set.setY(((screen_height*10)/100));
		SET_POSITION_BOX set_box = new SET_POSITION_BOX();
		set_box.SET_POSITION_BOX(img_head_bar, 
				                 box_set.getW(), 
				                 box_set.getH(), 
				                 box_set.getX(), 
				                 box_set.getY());
		mAbso_MAIN.addView(img_head_bar);
	}
	//end_head_bar
	//create_img_exit
	private void CREATE_IMG_EXIT()
	{
		img_cmd_exit = new ImageButton(this);
		img_cmd_exit.setImageResource(R.drawable.ic_exit_to_app_black_48dp);
		img_cmd_exit.setBackgroundResource(R.drawable.bg_button_red_box_event_click);
		BoxLayout box_set = new BoxLayout();
		box_set.setW(((screen_width*20)/100));
		box_set.setH(((screen_height*10)/100));
		box_set.setX(((screen_width*80)/100));
		box_set.setY(((screen_height*10)/100));
		SET_POSITION_BOX set_box = new SET_POSITION_BOX();
		set_box.SET_POSITION_BOX(img_cmd_exit, 
				                 box_set.getW(), 
				                 box_set.getH(), 
				                 box_set.getX(), 
				                 box_set.getY());
		mAbso_MAIN.addView(img_cmd_exit);
		
		img_cmd_exit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				AlertDialog.Builder box_back_to = new AlertDialog.Builder(Play_Page.this);
				// Not cancelable, so the dialog closes only through Yes or No.
				box_back_to.setCancelable(false);
				box_back_to.setIcon(R.drawable.green_true_png);
				box_back_to.setTitle("Do you want exit?");
				box_back_to.setNeutralButton("Yes", new DialogInterface.OnClickListener() 
                { 
             	  public void onClick(DialogInterface dialog, int which) 
             	  { 
             	      //count_call_full
             		  LOAD_ADMOB_FULL_SHOW();
             		  // Closes the screen whether or not an interstitial was loaded and shown.
             		  finish(); 
             	  } 
                }); 
				box_back_to.setNegativeButton("No", new DialogInterface.OnClickListener() 
                { 
             	  public void onClick(DialogInterface dialog, int which) 
             	  {
             	  } 
                });    
                box_back_to.show(); 
			}
		});
	}
	
	//start_text_level
	private void CREATE_TEXT_LEVEL()
	{
		txt_level = new TextView(this);
		txt_level.setBackgroundResource(R.drawable.bg_oral_box);
		txt_level.setTextColor(Color.WHITE);
		txt_level.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
		txt_level.setGravity(Gravity.CENTER);
		// Reads 0 here, because onCreate sets COUNT_LEVEL before calling this method.
		txt_level.setText(COUNT_LEVEL+"");
		BoxLayout box_set = new BoxLayout();
		box_set.setW(((screen_width*20)/100));
		box_set.setH(((screen_height*10)/100));
		// Centres horizontally: half the screen minus half the box, e.g. 540 - 108 = 432 on a
		// 1080-wide screen.
		box_set.setX((screen_width/2)-(box_set.getW()/2));
		box_set.setY(((screen_height*24)/100));
		SET_POSITION_BOX set_box = new SET_POSITION_BOX();
		set_box.SET_POSITION_BOX(txt_level, 
				                 box_set.getW(), 
				                 box_set.getH(), 
				                 box_set.getX(), 
				                 box_set.getY());
		mAbso_MAIN.addView(txt_level);
	}
	
	//button_start
	private void CREATE_IMG_START()
	{
		img_cmd_start = new ImageButton(this);
		img_cmd_start.setImageResource(R.drawable.ic_play_circle_filled_black_48dp);
		img_cmd_start.setBackgroundResource(R.drawable.bg_button_green_box_event_click);
		BoxLayout box_set = new BoxLayout();
		box_set.setW(((screen_width*30)/100));
		// Height also comes from screen_width, making the button square; the y line can therefore
		// use getW() as the height.
		box_set.setH(((screen_width*30)/100));
		box_set.setX((screen_width/2)-(box_set.getW()/2));
		// On 1080x1920 the box is 324 by 324 at (378, 798), centred on the screen.
		box_set.setY((screen_height/2)-(box_set.getW()/2));
		SET_POSITION_BOX set_box = new SET_POSITION_BOX();
		set_box.SET_POSITION_BOX(img_cmd_start, 
				                 box_set.getW(), 
				                 box_set.getH(), 
				                 box_set.getX(), 
				                 box_set.getY());
		mAbso_MAIN.addView(img_cmd_start);
		
		img_cmd_start.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v)
			{
				//call_next_page
				COUNT_LEVEL = COUNT_LEVEL + 1;
				
				// The level is raised before the Intent is built, so the first tap sends COUNT 1
				// and the label then reads 1.
				Intent i = new Intent(Play_Page.this , Page_Show.class);
				i.putExtra("COUNT", COUNT_LEVEL);
				startActivity(i);
				//set_level
				txt_level.setText(""+COUNT_LEVEL);
			}
		});
	}
	
	//reset_button
	private void CREATE_IMG_RESET()
	{
		img_cmd_reset = new ImageButton(this);
		img_cmd_reset.setImageResource(R.drawable.ic_settings_backup_restore_black_48dp);
		img_cmd_reset.setBackgroundResource(R.drawable.bg_button_yellow_box_event_click);
		BoxLayout box_set = new BoxLayout();
		box_set.setW(((screen_width*20)/100));
		box_set.setH(((screen_height*10)/100));
		box_set.setX((screen_width/2)-(box_set.getW()/2));
		box_set.setY(((screen_height*80)/100));
		SET_POSITION_BOX set_box = new SET_POSITION_BOX();
		set_box.SET_POSITION_BOX(img_cmd_reset, 
				                 box_set.getW(), 
				                 box_set.getH(), 
				                 box_set.getX(), 
				                 box_set.getY());
		mAbso_MAIN.addView(img_cmd_reset);
		
		img_cmd_reset.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				AlertDialog.Builder box_back_to = new AlertDialog.Builder(Play_Page.this);
				box_back_to.setCancelable(false);
				box_back_to.setIcon(R.drawable.green_true_png);
				box_back_to.setTitle("Do you want reset?");
				box_back_to.setNeutralButton("Yes", new DialogInterface.OnClickListener()
                { 
             	  // Only the level is cleared; COUNT_ADS keeps its value.
             	  public void onClick(DialogInterface dialog, int which) 
             	  {
             		  //set_value
             		  COUNT_LEVEL = 0;
             		  //set
             		  txt_level.setText(""+COUNT_LEVEL);
             	  } 
                }); 
				box_back_to.setNegativeButton("No", new DialogInterface.OnClickListener() 
                { 
             	  public void onClick(DialogInterface dialog, int which) 
             	  {
             	  } 
                });    
                box_back_to.show(); 
			}
		});
	}
	
	//buttom_bar
	private void CREATE_IMG_BOTTOM_BAR()
	{
		img_bottom_bar = new ImageButton(this);
		img_bottom_bar.setBackgroundColor(Color.DKGRAY);
		img_bottom_bar.setImageResource(R.drawable.buttom_bar);
		img_bottom_bar.setScaleType(ScaleType.CENTER_INSIDE);
		BoxLayout box_set = new BoxLayout();
		// Full width, so the centring formula below yields x = 0; the bar fills the last 10% of
		// the height.
		box_set.setW(((screen_width*100)/100));
		box_set.setH(((screen_height*10)/100));
		box_set.setX((screen_width/2)-(box_set.getW()/2));
		box_set.setY(((screen_height*90)/100));
		SET_POSITION_BOX set_box = new SET_POSITION_BOX();
		set_box.SET_POSITION_BOX(img_bottom_bar, 
				                 box_set.getW(), 
				                 box_set.getH(), 
				                 box_set.getX(), 
				                 box_set.getY());
		mAbso_MAIN.addView(img_bottom_bar);
	}
	//each_pices
	private void CREATE_BG()
	{
		//background
		img_bg = new ImageButton(this);
		img_bg.setScaleType(ScaleType.CENTER_INSIDE);
		img_bg.setBackgroundResource(R.drawable.bg_main3);
		BoxLayout box_set = new BoxLayout();
		box_set.setW(((screen_width*100)/100));
		// Half the screen tall starting at 34%, ending at 84%, just below the level label at
		// 24-34%.
		box_set.setH(((screen_height*50)/100));
		box_set.setX((screen_width/2)-(box_set.getW()/2));
		box_set.setY(((screen_height*34)/100));
		//position_set
		SET_POSITION_BOX set_box = new SET_POSITION_BOX();
		set_box.SET_POSITION_BOX(img_bg, 
				                 box_set.getW(), 
				                 box_set.getH(), 
				                 box_set.getX(), 
				                 box_set.getY());
		mAbso_MAIN.addView(img_bg);
	}
	
	//ADMOB
	//load_final_page
	private void LOAD_ADMOB_FULL_SHOW()
    {
    	// Shows only a loaded ad; otherwise nothing happens, not even the toast. mInterstitialAd
    	// is created in onCreate before any caller can run, and a shown ad is replaced by a new
    	// request for the next caller.
    	if (mInterstitialAd.isLoaded()) 
    	{
    		Toast.makeText(getApplicationContext() , "OK! Thank you!" , Toast.LENGTH_SHORT).show();
    		mInterstitialAd.show();
    		Full_SCREEN_ADMOB_LOAD();
    	}
    }
    
    //final_page
    private void Full_SCREEN_ADMOB_LOAD()
    {
    	// Loaded when the screen is created and after each shown ad; LOAD_ADMOB_FULL_SHOW displays
    	// it later.
    	mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        //call
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
    
    //with_layout
    private void LOAD_ADMOB()
    {
    	// Banner sits at (0, 0) across the full width with its height left to its content, above
    	// the top row that starts at 10% of the height.
    	adViewMOB = new AdView(this);
		adViewMOB.setBackgroundColor(Color.BLACK);
		adViewMOB.setAdSize(AdSize.SMART_BANNER);
		adViewMOB.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
		BoxLayout box_ads = new BoxLayout();
		box_ads.setW(screen_width);
		// WRAP_CONTENT is passed through the box as the height value of the layout parameters.
		box_ads.setH(LayoutParams.WRAP_CONTENT);
		box_ads.setX(0);
		box_ads.setY(0);
		SET_POSITION_BOX set_box_ads = new SET_POSITION_BOX();
		set_box_ads.SET_POSITION_BOX(adViewMOB, 
				                     box_ads.getW(), 
				                     box_ads.getH(), 
				                     box_ads.getX(), 
				                     box_ads.getY());
		mAbso_MAIN.addView(adViewMOB);
		AdRequest adRequest = new AdRequest.Builder().build();
		adViewMOB.loadAd(adRequest);
    }
    
    @Override
    protected void onDestroy()
    {
    	// Destroy the AdView.
    	if (adViewMOB != null) 
    	{
    		adViewMOB.destroy();
    	}
    	super.onDestroy();
    }
    
    @Override
    public void onBackPressed()
    {
    	// Back never leaves this screen, since super is not called; the exit button's dialog is
    	// the way out.
    	Toast.makeText(getApplicationContext(), "Please press button exit", Toast.LENGTH_SHORT).show();
    	//call_blocker
    	StartAppAd.showAd(this);
    }

}
