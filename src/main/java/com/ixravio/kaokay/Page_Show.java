/*
 * Runs a card-reveal screen: it draws three distinct card numbers, hides four stacked card views,
 * drops them back face-down, gives three of them their faces and slides the top one away, then
 * shows a hand hint and lets the user drag the three revealed cards. Each animation step starts
 * the next from its onAnimationEnd callback, and the counters count_hide, count_show and ct choose
 * which card moves next, so the steps run in a fixed order. Touch handling and the two buttons are
 * switched on only when the hand hint ends. The back button's dialog lifts the cards off screen
 * one by one and then finishes the activity, while the system back key just shows a message.
 */
package com.ixravio.kaokay;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

public class Page_Show extends Activity implements OnTouchListener{
    
	private ImageButton cmd_back , cmd_ontop;
	private TextView txt_show_level;
	private TextView txt_log;
	private AdView adViewMOB;
	
	private DisplayMetrics display;
	private AbsoluteLayout mAbso_MAIN ;
	private ImageView[] img_pai;
	
	/**
	 * Level number read from the "COUNT" extra and shown in txt_show_level; stays 0 when no extras
	 * arrive.
	 */
	private int COUNT_LEVEL = 0;
	/**
	 * Index of the last card grabbed (0..2), used by the on-top button; it starts at 0, so card 0
	 * can be raised before any drag.
	 */
	private int view_select;
	/**
	 * Card size is 90% of screen width and 80% of height, e.g. 972 x 1536 on a 1080 x 1920 screen;
	 * PAI_H also sets how far cards are lifted.
	 */
	private int PAI_W;
	private int PAI_H;
	private int screen_width , screen_height;  
 	
	/**
	 * Touch offset inside card 0 at ACTION_DOWN; subtracting it while moving keeps the same point
	 * of the card under the finger. The _2 and _3 pairs do the same for cards 1 and 2.
	 */
	private int x_img_1 = 0;
	private int y_img_1 = 0;
	
	private int x_img_2 = 0;
	private int y_img_2 = 0;
	
	private int x_img_3 = 0;
	private int y_img_3 = 0;
	
	/**
	 * Counts finished lift-off animations in CREATE_ANIM_BACK; reaching 3 finishes the activity.
	 */
	private int ct = 0 ;
	
	/**
	 * count_show sequences the drop chain in CREATE_ANIM_DOWN; count_hide counts the four initial
	 * lift animations.
	 */
	private int count_show;
	private int count_hide;
	
	/**
	 * Set from a card's ACTION_DOWN until ACTION_UP, so a later down event in the same gesture
	 * cannot switch cards.
	 */
	private Boolean PAI_CLICK;
	
	/**
	 * At most one of these is true at a time; it marks the card that follows ACTION_MOVE.
	 */
	private boolean dragging_1 = false;
	private boolean dragging_2 = false;
	private boolean dragging_3 = false;
		
	/**
	 * Three distinct card numbers from RND_NEW, feeding CHANGE_IMAGE for cards 0..2 in order.
	 */
	private ArrayList<Integer> gen_numbers ;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // A window feature has to be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    setContentView(R.layout.page_show_layout);
	    
        //display
        display = new DisplayMetrics();
   	    // Pixel size of the default display; every position below is a percentage of these two
   	    // values.
   	    getWindowManager().getDefaultDisplay().getMetrics(display);
   	    screen_width  = display.widthPixels ; 
   	    screen_height = display.heightPixels ;  
   	   
        mAbso_MAIN = findViewById(R.id.ABSO_PAGE_SHOW_LAYOUT);
        mAbso_MAIN.setBackgroundColor(Color.parseColor("#0B3B0B"));
        // Id 9 lets onTouch tell the layout apart from the cards, which get ids 0..3.
        mAbso_MAIN.setId(9);

  	    // Multiplying before dividing keeps integer precision: 1920 * 80 / 100 = 1536, 1080 * 90 /
  	    // 100 = 972.
  	    PAI_H = screen_height * 80 /100 ; 
  	    PAI_W = screen_width  * 90 /100 ; 
  	    
	    LOAD_ADMOB();

        count_show = 0;
        count_hide = 0;
        view_select = 0;
        PAI_CLICK = false;
   
        Bundle extras = getIntent().getExtras();
        // Without extras no cards or buttons are built and img_pai stays null, leaving only the
        // banner on the background.
        if(extras != null){
      
        	// Drawn before the cards exist; CREATE_ANIM_DOWN reads them when the drop chain
        	// completes.
        	gen_numbers = RND_NEW();
        
        	CREATE_BUTTON_BACK();
        	CREATE_BUTTON_ONTOP();
        	CREATE_TEXT_SHOW_LEVEL();
        	
        	// getInt returns 0 for a missing key; the label was created above with the old value,
        	// so it is refreshed here.
        	COUNT_LEVEL = extras.getInt("COUNT");
        	txt_show_level.setText(""+COUNT_LEVEL);
        	
        	CREATE_PAI_ALL();
        	
         }
  }
  
  /**
   * Drops a card to translationY h in 800 ms and chains through the shared count_show: card 0
   * makes it 1, card 1 makes it 2, then cards 2 and 3 start together and make it 3 and 4.
   * Whichever of those two ends first sees 4, resets the counter, gives cards 0..2 their faces and
   * slides card 3 away; the other then sees 0 and does nothing.
   */
  public void CREATE_ANIM_DOWN(final View view_left , int h){   
	  
	 count_show = count_show+1;
	 ObjectAnimator animation_TRAN_DOWN = ObjectAnimator.ofFloat(view_left,View.TRANSLATION_Y,h);
     animation_TRAN_DOWN.setDuration(800);
     animation_TRAN_DOWN.start();
     animation_TRAN_DOWN.addListener(new AnimatorListener() {
	 		
	 			@Override
				public void onAnimationStart(Animator animation) { }				
				@Override
				public void onAnimationRepeat(Animator animation) { }
				@Override
				public void onAnimationEnd(Animator animation) {
					
					Log.e("count_show" , ""+count_show);
					if(count_show == 1){
						CREATE_ANIM_DOWN(img_pai[1],0);
					} else if (count_show == 2){
						CREATE_ANIM_DOWN(img_pai[2],0);
						CREATE_ANIM_DOWN(img_pai[3],0);
					} else if(count_show == 4){
						count_show = 0;

	                    if(gen_numbers != null){
	                        CHANGE_IMAGE(img_pai[0] , gen_numbers.get(0));
	                        CHANGE_IMAGE(img_pai[1] , gen_numbers.get(1));
	                        CHANGE_IMAGE(img_pai[2] , gen_numbers.get(2));
	                    }

						
						// Card 3 was added last, so it is drawn above the others; sliding it off
						// shows the three faces under it.
						CREATE_ANIM_OPEN(img_pai[3] ,PAI_W);
					} 
					
				}
				@Override
				public void onAnimationCancel(Animator animation) { }
	  });	 	
  }
  
  /**
   * Slides the view right by w + w/4 over 3 s, e.g. 972 + 243 = 1215 px, which carries a card at x
   * 54 past a 1080-wide screen, then hides it and starts the hand hint.
   */
  public void CREATE_ANIM_OPEN(final View view_right , int w){
	
	  ObjectAnimator animation_TRAN_RIGHT = ObjectAnimator.ofFloat(view_right,View.TRANSLATION_X,w+(w/4));
      animation_TRAN_RIGHT.setDuration(3000);
      animation_TRAN_RIGHT.start();
      animation_TRAN_RIGHT.addListener(new AnimatorListener() {
	 		
    	    @Override
	 		public void onAnimationStart(Animator animation) { }				
	 		@Override
			public void onAnimationRepeat(Animator animation) { }
			@Override
			public void onAnimationEnd(Animator animation) {	
		
				// GONE stops the slid card from drawing or taking layout space afterwards.
				view_right.setVisibility(View.GONE);
				CREATE_SHOW_IMAGE_HAND();
			}
			@Override
			public void onAnimationCancel(Animator animation) { }
	  });
	      
  }
 
  /**
   * Builds four card views stacked in the same box, e.g. x = 540 - 486 = 54 and y = 0 on a
   * 1080-wide screen. Each is snapped up by -PAI_H in 100 ms; the listener counts finishes in
   * count_hide and on the fourth gives all four the back image and starts the drop chain with card
   * 0.
   */
  private void CREATE_PAI_ALL(){
      
      img_pai = new ImageView[4];
		for (int i = 0; i < 4 ; i++) {
		
			//SET IMAGE VIEW 
	        img_pai[i] = new ImageView(this);
	        // onTouch switches on getId, so each id has to equal the card's array index.
	        img_pai[i].setId(i);
	        //SET POSITION
	        BoxLayout box_set = new BoxLayout();
	        box_set.setW( screen_width * 90/100);
	        box_set.setH( screen_height * 80/100); 
	        box_set.setX((screen_width / 2) - box_set.getW()/2);
	        box_set.setY( screen_height * 0/100 );
	        SET_POSITION_BOX set_box = new SET_POSITION_BOX();
	        set_box.SET_POSITION_BOX(img_pai[i], box_set.getW(), box_set.getH(), box_set.getX(), box_set.getY());
	        
	        mAbso_MAIN.addView(img_pai[i]);

	        final ObjectAnimator animation_TRAN_UP;
	            animation_TRAN_UP = ObjectAnimator.ofFloat(img_pai[i],View.TRANSLATION_Y,-PAI_H);
	            animation_TRAN_UP.setDuration(100);
	            animation_TRAN_UP.start();
	            animation_TRAN_UP.addListener(new AnimatorListener() {
						 		
			 		@Override
					public void onAnimationStart(Animator animation) { }				
					@Override
					public void onAnimationRepeat(Animator animation) { }
					@Override
					public void onAnimationEnd(Animator animation) {	
						count_hide++;
						if(count_hide == 4){
							// The back image is set while all four cards are above the screen, so
							// they come down already face-down.
							img_pai[0].setImageResource(R.drawable.back5);
							img_pai[1].setImageResource(R.drawable.back5);
							img_pai[2].setImageResource(R.drawable.back5);
							img_pai[3].setImageResource(R.drawable.back5);
							CREATE_ANIM_DOWN(img_pai[0],0);
						}
					}
					@Override
					public void onAnimationCancel(Animator animation) { }
			  });
		}
		
  }
  
  /**
   * Shows a hand image 20% of the width in and 5% down, slides it right by its own width (216 px
   * on a 1080-wide screen) over 2 s, then removes it and calls SET_ONTOUCH, so dragging opens only
   * after the reveal.
   */
  private void CREATE_SHOW_IMAGE_HAND(){
	  
	  int Hand_W = ( screen_width  * 20 /100);
	  
	  //SET IMAGE VIEW 
	  final ImageView img_hand = new ImageView(this);
	  img_hand.setImageResource(R.drawable.hand);
		  
      //SET POSITION
       BoxLayout box_set = new BoxLayout();
       box_set.setW( screen_width * 20/100);
       box_set.setH( screen_height * 12/100);
       box_set.setX( screen_width / 5);
       box_set.setY( screen_height * 5/100);
       SET_POSITION_BOX set_box = new SET_POSITION_BOX();
       set_box.SET_POSITION_BOX(img_hand, box_set.getW(), box_set.getH(), box_set.getX(), box_set.getY());
       
       mAbso_MAIN.addView(img_hand);
       
       ObjectAnimator animation_TRAN_HAND = ObjectAnimator.ofFloat(img_hand,View.TRANSLATION_X,Hand_W);
       animation_TRAN_HAND.setDuration(2000);
       animation_TRAN_HAND.start();
       animation_TRAN_HAND.addListener(new AnimatorListener() {
			 		
    	   		@Override
				public void onAnimationStart(Animator animation) { }	
    	   		
				@Override
				public void onAnimationRepeat(Animator animation) { }
				
				@Override
				public void onAnimationEnd(Animator animation) {	
					
					img_hand.setVisibility(View.GONE);
					SET_ONTOUCH();
					
				}
				
				@Override
				public void onAnimationCancel(Animator animation) { }
			
		  });
	  
	}  
 
  /**
   * Back button at the bottom right (x 80%, y 80%, 20% x 10% of the screen). It stays disabled
   * until SET_ONTOUCH, so the exit chain cannot start while the cards are still animating in.
   */
  private void CREATE_BUTTON_BACK(){
		  
	  //SET BUTTON  
	  cmd_back = new ImageButton(this);
	  cmd_back.setBackgroundResource(R.drawable.bg_button_green_box_event_click);
	  cmd_back.setImageResource(R.drawable.ic_backspace_black_48dp);
	  cmd_back.setEnabled(false); 
	  
      //SET POSITION
      BoxLayout box_set = new BoxLayout();
      box_set.setW( screen_width * 20/100);
      box_set.setH( screen_height * 10/100);
      box_set.setX( screen_width  * 80/100 );
      box_set.setY( screen_height * 80/100 );
      SET_POSITION_BOX set_box = new SET_POSITION_BOX();
      set_box.SET_POSITION_BOX(cmd_back, box_set.getW(), box_set.getH(), box_set.getX(), box_set.getY());
      
      mAbso_MAIN.addView(cmd_back);
      cmd_back.setOnClickListener(new View.OnClickListener() {
		  
		  @Override
          public void onClick(View v) {
		
		  AlertDialog.Builder box_back_to = new AlertDialog.Builder(Page_Show.this);
		  box_back_to.setCancelable(false);
		  box_back_to.setIcon(R.drawable.green_true_png);
		  box_back_to.setTitle("Do you want back?");
		  box_back_to.setNeutralButton("Yes", new DialogInterface.OnClickListener() {
				  	
				public void onClick(DialogInterface box_back_to, int which) {
							
	                    // Starts the lift-off with card 2; CREATE_ANIM_BACK chains to cards 1 and
	                    // 0 and then finishes. Disabling both buttons keeps a second chain from
	                    // running over the shared ct counter.
	                    CREATE_ANIM_BACK(img_pai[2]);
	                    cmd_back.setEnabled(false);
	                    cmd_ontop.setEnabled(false);	
				}
			});
		  
		  // setCancelable(false) above means the dialog closes only through one of its two
		  // buttons; this one leaves everything as it was.
		  box_back_to.setNegativeButton("No", new DialogInterface.OnClickListener() {
					
				public void onClick(DialogInterface box_back_to, int which) {
				}
		  });
			  
		  box_back_to.show();	
		  
		 
		}
	
	});
	 
  }
  
  /**
   * On-top button at the bottom left, also disabled until SET_ONTOUCH.
   */
  private void CREATE_BUTTON_ONTOP(){
	
	  //SET BUTTON  
	  cmd_ontop = new ImageButton(this);
	  cmd_ontop.setBackgroundResource(R.drawable.bg_button_pink_box_event_click);
	  cmd_ontop.setImageResource(R.drawable.ic_shuffle_black_48dp);
	  cmd_ontop.setEnabled(false);
	  
      //SET POSITION
      BoxLayout box_set = new BoxLayout();
      box_set.setW( screen_width * 20/100);
      box_set.setH( screen_height * 10/100);
      box_set.setX( 0 );
      box_set.setY( screen_height * 80/100 );
      SET_POSITION_BOX set_box = new SET_POSITION_BOX();
      set_box.SET_POSITION_BOX(cmd_ontop, box_set.getW(), box_set.getH(), box_set.getX(), box_set.getY());
      
      mAbso_MAIN.addView(cmd_ontop);
      
      cmd_ontop.setOnClickListener(new View.OnClickListener() {
		  
   		  @Override
             public void onClick(View v) {

   			  // bringToFront reorders the card within the layout so the chosen card is drawn above
   			  // the other two.
   			  if(view_select >= 0 && view_select <= 2){
   				  img_pai[view_select].bringToFront();
				  Toast.makeText(getApplicationContext(),"Set Ontop", Toast.LENGTH_SHORT).show();
  			  }else {
				  Toast.makeText(getApplicationContext(),"Please move card for select ontop", Toast.LENGTH_SHORT).show();
   			  }
   			  
		}
   	});

  }
  
  /**
   * Lifts a card off the top in 800 ms. The target translationY is -PAI_H - getY(), and getY
   * includes the current translation, so a PAI_H-tall card dragged to y 300 with translation 0
   * goes to -1836, leaving its bottom edge at 300 - 1836 + 1536 = 0.
   */
  private void CREATE_ANIM_BACK(View v){
	  
      final ObjectAnimator animation_TRAN_FOR_BACK = ObjectAnimator.ofFloat(v,View.TRANSLATION_Y,-PAI_H+-v.getY());
      animation_TRAN_FOR_BACK.setDuration(800);
      animation_TRAN_FOR_BACK.start();
      animation_TRAN_FOR_BACK.addListener(new AnimatorListener() {
			 		
				@Override
				public void onAnimationStart(Animator animation) { }
				
				@Override
				public void onAnimationRepeat(Animator animation) { }
				
				@Override
				public void onAnimationEnd(Animator animation) {	
					
					// ct sets the order: card 2, then card 1, then card 0; after the third the
					// counter resets and the activity closes.
					ct = ct +1;
					
					if(ct == 1){
						CREATE_ANIM_BACK(img_pai[1]);
					}else if(ct == 2){
						CREATE_ANIM_BACK(img_pai[0]);	
					}else if(ct == 3){
						ct = 0;
						finish();
					}
				
				}
				
				@Override
				public void onAnimationCancel(Animator animation) { }
		});		
  }
  
  /**
   * Level label centred at the bottom between the two buttons: x = 540 - 108 = 432 on a 1080-wide
   * screen.
   */
  private void CREATE_TEXT_SHOW_LEVEL(){

	  	txt_show_level = new TextView(this);
	  	txt_show_level.setBackgroundResource(R.drawable.bg_oral_box);
		txt_show_level.setGravity(Gravity.CENTER);
		txt_show_level.setTextColor(Color.WHITE);
		txt_show_level.setTextSize(TypedValue.COMPLEX_UNIT_SP,28);
		txt_show_level.setText(""+COUNT_LEVEL);
    	 
	    //SET POSITION
	    BoxLayout box_set = new BoxLayout();
	    box_set.setW( screen_width  * 20/100 );
	    box_set.setH( screen_height * 10/100 );
	    box_set.setX( (screen_width / 2) - box_set.getW()/2);
	    box_set.setY( screen_height * 80/100 );
	    SET_POSITION_BOX set_box = new SET_POSITION_BOX();
	    set_box.SET_POSITION_BOX(txt_show_level, box_set.getW(), box_set.getH(), box_set.getX(), box_set.getY());
	        
	    mAbso_MAIN.addView(txt_show_level);
   }
  
  /**
   * Full-screen black text view; x comes out as 0 because the box is as wide as the screen.
   */
  private void CREATE_TEXT_LOG(){
	  
	    txt_log = new TextView(this);
	    txt_log.setBackgroundColor(Color.BLACK);
	    txt_log.setTextColor(Color.WHITE);
	    txt_log.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
	    txt_log.setText("LOG.SHOW");	       

	    //SET POSITION
	    BoxLayout box_set = new BoxLayout();
	    box_set.setW( screen_width  * 100/100 );
	    box_set.setH( screen_height * 100/100 );
	    box_set.setX( (screen_width / 2) - box_set.getW()/2);
	    box_set.setY( screen_height * 0/100 );
	    SET_POSITION_BOX set_box = new SET_POSITION_BOX();
	    set_box.SET_POSITION_BOX(txt_log, box_set.getW(), box_set.getH(), box_set.getX(), box_set.getY());
	        
	    mAbso_MAIN.addView(txt_log);
		  
  }
  
  /**
   * With no super call, the system back key never closes this screen; leaving goes through the
   * back button's dialog.
   */
  @Override
  public void onBackPressed() {
	  
	 Toast.makeText(getApplicationContext(),"Please press back!", Toast.LENGTH_SHORT).show();
	  
  }

  /**
   * Drags cards 0..2. ACTION_DOWN on a card stores which card it is and where the finger landed
   * inside it, then returns false, so the card does not take the gesture. The down event then
   * reaches the layout's listener (id 9), which returns true and gets the following MOVE and UP
   * events in layout coordinates.
   */
  @Override
  public boolean onTouch(View v, MotionEvent event) {

	  boolean rv =true;
	  int x = 0;
	  int y = 0;
	    
	  final int action = event.getAction();
	    
	  if (action == MotionEvent.ACTION_DOWN) {
		
		  // The layout's own ACTION_DOWN comes after the card's, when this flag is already set, so
		  // it keeps the card choice; a down on bare background sets the flag with no card chosen
		  // until ACTION_UP.
		  if(PAI_CLICK != true){
			 	  
			  PAI_CLICK = true;
			  	
			  switch(v.getId()){
			  	
			  	case 0:
			  		
			  		dragging_1 = true;
			  		dragging_2 = false;
			  		dragging_3 = false;
			  		rv = false;
			  		
			  		// Card-relative coordinates give the grab offset, e.g. a touch 40 px in from
			  		// the card's left edge gives x_img_1 = 40.
			  		x_img_1 = (int)event.getX();
			  		y_img_1 = (int)event.getY();
			  		
			  		view_select = 0;
			  		
			  	break;
			  		
			  	case 1:
			  		
			  		dragging_2 = true;
			  		dragging_1 = false;
			  		dragging_3 = false;
			  		rv = false;
			  		
			  		x_img_2 = (int)event.getX();
			  		y_img_2 = (int)event.getY();
			  		
			  		view_select = 1;
			  		
			  	break;
	
			  	case 2:
			  		
			  		dragging_3 = true;
			  		dragging_1 = false;
			  		dragging_2 = false;
			  		rv = false;
			  		
			  		x_img_3 = (int)event.getX();
			  		y_img_3 = (int)event.getY();
			  		
			  		view_select = 2;
			  		
			  	break;
			  		
		     }
			  
		  }
		  
	  }else if (action == MotionEvent.ACTION_UP) {
			  	
		  // Clears every drag flag and offset so the next ACTION_DOWN can pick any card.
		  PAI_CLICK = false;
			  	
		  dragging_1 = false;
		  dragging_2 = false;
		  dragging_3 = false;
		  rv = false;
			  	
		  x_img_1 = 0;
		  y_img_1 = 0;

		  x_img_2 = 0;
		  y_img_2 = 0;
		  	  
		  x_img_3 = 0;
		  y_img_3 = 0;

	  }else if (action == MotionEvent.ACTION_MOVE) {

		  // card ids 0..2 report coordinates relative to the card, the layout (id 9) absolute ones
		  if(v.getId() == 0){
		  	   	x = (int)event.getX() + (int)v.getX() ;
		  	   	y = (int)event.getY() + (int)v.getY() ;
		  }else if(v.getId() == 1){
		   	   	x = (int)event.getX() + (int)v.getX() ;
		   	   	y = (int)event.getY() + (int)v.getY() ;
		  }else if(v.getId() == 2){
		   	   	x = (int)event.getX() + (int)v.getX() ;
		   	   	y = (int)event.getY() + (int)v.getY() ;
		  }else if(v.getId() == 9){
		   	   	x = (int)event.getX();
		   	   	y = (int)event.getY();
		  }
			  
		  // Moves reported by the dragged card itself are skipped. From the layout, x - x_img_1
		  // places the card so it keeps its grab offset, e.g. a finger at x 500 with offset 40
		  // puts the card's left edge at 460.
		  if (v.getId() != 0){
		  	   	if (dragging_1) {
		  	   		setAbsoluteLocation(img_pai[0] , x-x_img_1,y-y_img_1);
		  	   	} 
		  }
		  	  
		  if (v.getId() != 1){
		  	  	if (dragging_2) {
		  	  		setAbsoluteLocation(img_pai[1] , x-x_img_2,y-y_img_2);
		  	  	}
		  }
		  
		  if (v.getId() != 2){
		  	   	if (dragging_3) {
		   			setAbsoluteLocation(img_pai[2] , x-x_img_3,y-y_img_3);
		  	   	}
		  }

	  }
	    
 	  return rv;
  }
	    
  /**
   * Moves the view by rewriting its AbsoluteLayout params and setting them again, which requests a
   * new layout; the cast assumes the view sits in an AbsoluteLayout.
   */
  private void setAbsoluteLocation(View v, int x, int y) {
	    AbsoluteLayout.LayoutParams alp = (AbsoluteLayout.LayoutParams) v.getLayoutParams();
	    alp.x = x;
	    alp.y = y;
	    v.setLayoutParams(alp);
  }
	  
  /**
   * Last step of the reveal: only cards 0..2 and the layout get the listener, and the buttons stay
   * disabled until this point.
   */
  public void SET_ONTOUCH(){
       
	  	  img_pai[0].setOnTouchListener(this);
	  	  img_pai[1].setOnTouchListener(this);
          img_pai[2].setOnTouchListener(this);
          mAbso_MAIN.setOnTouchListener(this);
          					
          cmd_back.setEnabled(true); 
          cmd_ontop.setEnabled(true);
	  	
  }
  
  /**
   * Maps 1..52 to drawables p01..p52; any other value leaves the current image, here the back
   * image, in place.
   */
  private void CHANGE_IMAGE(ImageView img , int ni){
      
		switch(ni){
            
            case 1:  img.setImageResource(R.drawable.p01);
            break;
            
            case 2:  img.setImageResource(R.drawable.p02);
            break;
            
            case 3:  img.setImageResource(R.drawable.p03);
            break;
            
            case 4:  img.setImageResource(R.drawable.p04);
            break;
            
            case 5:  img.setImageResource(R.drawable.p05);
            break;
            
            case 6:  img.setImageResource(R.drawable.p06);
            break;
            
            case 7:  img.setImageResource(R.drawable.p07);
            break;
            
            case 8:  img.setImageResource(R.drawable.p08);
            break;
            
            case 9:  img.setImageResource(R.drawable.p09);
            break;
            
            case 10: img.setImageResource(R.drawable.p10);
            break;
            
            case 11: img.setImageResource(R.drawable.p11);
            break;
            
            case 12: img.setImageResource(R.drawable.p12);
            break;
            
            case 13: img.setImageResource(R.drawable.p13);
            break;
            
            case 14: img.setImageResource(R.drawable.p14);
            break;
            
            case 15: img.setImageResource(R.drawable.p15);
            break;
            
            case 16: img.setImageResource(R.drawable.p16);
            break;
            
            case 17: img.setImageResource(R.drawable.p17);
            break;
            
            case 18: img.setImageResource(R.drawable.p18);
            break;
            
            case 19: img.setImageResource(R.drawable.p19);
            break;
            
            case 20: img.setImageResource(R.drawable.p20);
            break;
            
            case 21: img.setImageResource(R.drawable.p21);
            break;
            
            case 22: img.setImageResource(R.drawable.p22);
            break;
            
            case 23: img.setImageResource(R.drawable.p23);
            break;
            
            case 24: img.setImageResource(R.drawable.p24);
            break;
            
            case 25: img.setImageResource(R.drawable.p25);
            break;
            
            case 26: img.setImageResource(R.drawable.p26);
            break;
            
            case 27: img.setImageResource(R.drawable.p27);
            break;
            
            case 28: img.setImageResource(R.drawable.p28);
            break;
            
            case 29: img.setImageResource(R.drawable.p29);
            break;
            
            case 30: img.setImageResource(R.drawable.p30);
            break;
            
            case 31: img.setImageResource(R.drawable.p31);
            break;
            
            case 32: img.setImageResource(R.drawable.p32);
            break;
            
            case 33: img.setImageResource(R.drawable.p33);
            break;
            
            case 34: img.setImageResource(R.drawable.p34);
            break;
            
            case 35: img.setImageResource(R.drawable.p35);
            break;
            
            case 36: img.setImageResource(R.drawable.p36);
            break;
            
            case 37: img.setImageResource(R.drawable.p37);
            break;
            
            case 38: img.setImageResource(R.drawable.p38);
            break;
            
            case 39: img.setImageResource(R.drawable.p39);
            break;
            
            case 40: img.setImageResource(R.drawable.p40);
            break;
            
            case 41: img.setImageResource(R.drawable.p41);
            break;
            
            case 42: img.setImageResource(R.drawable.p42);
            break;
            
            case 43: img.setImageResource(R.drawable.p43);
            break;
            
            case 44: img.setImageResource(R.drawable.p44);
            break;
            
            case 45: img.setImageResource(R.drawable.p45);
            break;
            
            case 46: img.setImageResource(R.drawable.p46);
            break;
            
            case 47: img.setImageResource(R.drawable.p47);
            break;
            
            case 48: img.setImageResource(R.drawable.p48);
            break;
            
            case 49: img.setImageResource(R.drawable.p49);
            break;
            
            case 50: img.setImageResource(R.drawable.p50);
            break;
            
            case 51: img.setImageResource(R.drawable.p51);
            break;
            
            case 52: img.setImageResource(R.drawable.p52);
            break;
            
	            
        }

    }
  
  /**
   * Random.nextInt(52) + 1 gives 1..52, and a repeat is drawn again, so the list always holds
   * three different numbers; with 52 choices for 3 slots, repeats are rare.
   */
  protected ArrayList<Integer> RND_NEW(){
      
      ArrayList<Integer> generated = new ArrayList<Integer>();
      
      // three distinct card numbers in 1..52
      int i=0;
      Random rng = new Random();
      while (i <3) {
          Integer next = rng.nextInt(52) + 1;
          if (generated.contains(next)) {
              // duplicate, draw again
              continue;
          } else {
              generated.add(next);
              i++;
          }
      }
      Log.i("Radomize_RND_NEW", generated.toString());
    	 
      return generated;
      
  }
  
  /**
   * Full-width banner at 92% of screen height (y 1766 on a 1920-high screen), below the buttons,
   * whose boxes end at 90%.
   */
  private void LOAD_ADMOB(){
	
	        adViewMOB = new AdView(this);
	        adViewMOB.setAdSize(AdSize.SMART_BANNER);
	        adViewMOB.setBackgroundColor(Color.BLACK);
	        adViewMOB.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

	        // set ads to the main
		    BoxLayout box_ads = new BoxLayout();
		    box_ads.setW( screen_width  * 100/100);   
		    // WRAP_CONTENT, so the banner takes its own height.
		    box_ads.setH( LayoutParams.WRAP_CONTENT);  
		    box_ads.setX( 0);
		    box_ads.setY( screen_height * 92/100);
		    SET_POSITION_BOX set_box_ads = new SET_POSITION_BOX();
		    set_box_ads.SET_POSITION_BOX(  adViewMOB, box_ads.getW(), box_ads.getH(), box_ads.getX(), box_ads.getY() );
		    mAbso_MAIN.addView(adViewMOB);  
				    
		    AdRequest adRequest = new AdRequest.Builder()
	                .build();
		    
		    adViewMOB.loadAd(adRequest);
	    
  }
  
}
