/*
 * Tests Page_Show, the deal screen, reached only the way the app reaches it: splash, then the main
 * screen's start button, then the recorded intent. Choreographer is paused and the main looper
 * advances 20 ms at a time, so animations run frame by frame and each test has to wait out INTRO
 * before it touches anything. Helpers find cards by id, read each card's drawable resource name
 * and AbsoluteLayout position, and send raw MotionEvents to the root layout. The tests cover the
 * dealt faces, random draws, dragging, bringing a card to the top, sending cards back and the back
 * key.
 */
package com.ixravio.kaokay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PageShowTest
{
	// children of the deal layout, in the order onCreate adds them; the cards have ids 0..3
	private static final int BACK = 1, ONTOP = 2, LEVEL = 3;
	// lift, three drops, slide-off and hand hint end about 8 s after the screen opens
	private static final long INTRO = 10000;
	
	/**
	 * Set by open. Each test opens its own screen, so these always refer to the screen under test.
	 */
	private Page_Show deal;
	private ViewGroup layout;
	
	/**
	 * Opens the deal screen as the app does, from the main screen's start button (level 1). Frames
	 * then wait for the clock, so the intro runs only while a test idles.
	 */
	private void openDeal()
	{
		// A fresh main screen is at level 0. The start click raises it to 1 and puts COUNT 1 in
		// the intent, as PlayPageTest checks.
		Play_Page page = PlayPageTest.openMainScreen().get();
		PlayPageTest.child(page, PlayPageTest.START).performClick();
		ShadowChoreographer.setPaused(true);
		open(Robolectric.buildActivity(Page_Show.class, shadowOf(page).getNextStartedActivity()).setup().get());
		idle(20);
	}
	
	private void open(Page_Show activity)
	{
		deal = activity;
		// The content frame's first child is the deal screen's root layout. The cast assumes that
		// child is a ViewGroup.
		layout = (ViewGroup) ((ViewGroup) deal.findViewById(android.R.id.content)).getChildAt(0);
	}
	
	/** With paused frames, one frame runs per step of the clock. */
	private static void idle(long millis)
	{
		// Rounds up to whole 20 ms steps. For example, idle(850) runs 43 steps, which is 860 ms,
		// and idle(20) runs one step.
		for (long step = 0; step < millis; step += 20)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}
	
	private ImageView card(int id)
	{
		return layout.findViewById(id);
	}
	
	private String image(int id)
	{
		// Maps the card's drawable back to the name of the resource it was created from, such as
		// back5. This needs an ImageView whose drawable was loaded from a resource id.
		return deal.getResources().getResourceEntryName(shadowOf(card(id).getDrawable()).getCreatedFromResId());
	}
	
	private String place(int id)
	{
		// The cast fails unless the card's parent is an AbsoluteLayout.
		AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) card(id).getLayoutParams();
		return params.x + "," + params.y;
	}
	
	private void touch(int action, int x, int y)
	{
		// Down time and event time are both the current uptime, and the final 0 is the meta state.
		// The event goes to the layout rather than to a card, and one frame runs after it.
		long now = SystemClock.uptimeMillis();
		layout.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		idle(20);
	}
	
	private void drag(int fromX, int fromY, int toX, int toY)
	{
		// Only one move is sent, so the card jumps straight from the grab point to the end point.
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		touch(MotionEvent.ACTION_MOVE, toX, toY);
		touch(MotionEvent.ACTION_UP, toX, toY);
	}
	
	private AlertDialog answerSendBack(int which)
	{
		layout.getChildAt(BACK).performClick();
		// This is the dialog the BACK click just opened, because every call makes a fresh click
		// before reading the latest dialog.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(which).performClick();
		idle(20);
		return dialog;
	}
	
	private boolean buttonsEnabled()
	{
		return layout.getChildAt(BACK).isEnabled() && layout.getChildAt(ONTOP).isEnabled();
	}
	
	/**
	 * Right after opening, the level reads 1 and both buttons are off. After INTRO, cards 0 to 2
	 * show three different faces and rest at translationY 0, card 3 shows back5 but is gone, and
	 * so is the last child.
	 */
	@Test
	public void dealShowsTheLevelThenRevealsThreeDistinctFacesBeforeEnablingTouch()
	{
		openDeal();
		assertEquals("1", ((TextView) layout.getChildAt(LEVEL)).getText().toString());
		assertFalse(layout.getChildAt(BACK).isEnabled() || layout.getChildAt(ONTOP).isEnabled());
		idle(INTRO);
		Set<String> faces = new HashSet<>();
		for (int id = 0; id < 3; id++)
		{
			// Accepts p01 to p52, always with two digits. For example, p07 passes, while p7 and
			// p53 fail.
			assertTrue(image(id), image(id).matches("p(0[1-9]|[1-4][0-9]|5[0-2])"));
			assertEquals(0f, card(id).getTranslationY(), 0f);
			faces.add(image(id));
		}
		assertEquals(3, faces.size());
		assertEquals("back5", image(3));
		assertEquals(View.GONE, card(3).getVisibility());
		assertEquals(View.GONE, layout.getChildAt(layout.getChildCount() - 1).getVisibility());
		assertTrue(buttonsEnabled());
	}
	
	@Test
	public void withoutExtrasOnlyTheBannerShows()
	{
		// With no extras in the intent, the screen builds nothing but the banner.
		open(Robolectric.buildActivity(Page_Show.class).setup().get());
		assertEquals(1, layout.getChildCount());
		assertTrue(layout.getChildAt(0) instanceof AdView);
	}
	
	@Test
	public void drawsThreeDistinctCardsFromAllOf1To52()
	{
		open(Robolectric.buildActivity(Page_Show.class).setup().get());
		Set<Integer> seen = new HashSet<>();
		// Each draw must hold 3 distinct values. If draws are uniform, a value is missed in all
		// 500 draws with chance (49/52)^500, about 1e-13.
		for (int draw = 0; draw < 500; draw++)
		{
			List<Integer> cards = deal.RND_NEW();
			assertEquals(3, new HashSet<>(cards).size());
			seen.addAll(cards);
		}
		assertEquals(52, seen.size());
		assertTrue(seen.contains(1) && seen.contains(52));
	}
	
	@Test
	public void dragCarriesEachCardWithItsGrabPointUnderTheFinger()
	{
		openDeal();
		idle(INTRO);
		// the three cards lie at 54,0; a drag moves the topmost card under the finger
		drag(300, 400, 500, 700);
		// The grab at 300,400 is 246,400 into the card at 54,0, so a finger at 500,700 puts that
		// card at 254,300.
		assertEquals("254,300 54,0 54,0", place(2) + " " + place(1) + " " + place(0));
		drag(100, 100, 150, 150);
		// Card 2 no longer covers 100,100, so card 1 is grabbed and moves by 50,50 to 104,50.
		assertEquals("254,300 104,50 54,0", place(2) + " " + place(1) + " " + place(0));
		drag(60, 10, 80, 30);
		// Neither moved card covers 60,10, so card 0 moves by 20,20 to 74,20.
		assertEquals("254,300 104,50 74,20", place(2) + " " + place(1) + " " + place(0));
	}
	
	/**
	 * The first ONTOP click makes card 0 the last child, which is drawn on top, and shows a toast.
	 * After a drag and a tap, ONTOP raises the card that the last touch picked, here card 2.
	 */
	@Test
	public void onTopRaisesCardZeroFirstThenTheCardLastPicked()
	{
		openDeal();
		idle(INTRO);
		layout.getChildAt(ONTOP).performClick();
		assertSame(card(0), layout.getChildAt(layout.getChildCount() - 1));
		assertEquals("Set Ontop", ShadowToast.getTextOfLatestToast());
		drag(100, 100, 700, 100);
		touch(MotionEvent.ACTION_DOWN, 80, 100);
		touch(MotionEvent.ACTION_UP, 80, 100);
		layout.getChildAt(ONTOP).performClick();
		assertSame(card(2), layout.getChildAt(layout.getChildCount() - 1));
	}
	
	@Test
	public void sendBackAsksThenYesFliesCardsTwoOneZeroUpAndCloses()
	{
		openDeal();
		idle(INTRO);
		// No closes the dialog. Three seconds later the buttons are still on and card 2 has not
		// moved.
		AlertDialog dialog = answerSendBack(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Do you want back?", shadowOf(dialog).getTitle().toString());
		idle(3000);
		assertTrue(buttonsEnabled());
		assertEquals(0f, card(2).getTranslationY(), 0f);
		
		answerSendBack(AlertDialog.BUTTON_NEUTRAL);
		assertFalse(layout.getChildAt(BACK).isEnabled() || layout.getChildAt(ONTOP).isEnabled());
		StringBuilder flown = new StringBuilder();
		// Each idle(850) is 860 ms of frames. After each step one more card, in the order 2, 1, 0,
		// is above the screen, and the activity finishes after the third.
		for (int step = 0; step < 3; step++)
		{
			idle(850);
			for (int id = 2; id >= 0; id--)
			{
				// The card's bottom edge, getY plus its height, is at or above the layout's top
				// edge.
				flown.append(card(id).getY() + card(id).getHeight() <= 0 ? "up " : "- ");
			}
			flown.append(deal.isFinishing() ? "closed; " : "; ");
		}
		assertEquals("up - - ; up up - ; up up up closed; ", flown.toString());
	}
	
	@Test
	public void backKeyStaysWithAToast()
	{
		openDeal();
		// Down and up go through dispatchKeyEvent the way a device sends them. The screen shows a
		// toast and does not finish.
		deal.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		deal.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals("Please press back!", ShadowToast.getTextOfLatestToast());
		assertFalse(deal.isFinishing());
	}
}
