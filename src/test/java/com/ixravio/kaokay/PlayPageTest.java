/*
 * Tests Play_Page, the main screen, reached as the app reaches it: the splash is built, 1500 ms of
 * looper time pass, and the intent the splash started is set up. openMainScreen and child are
 * shared with PageShowTest, and child indexes into ABSO_PLAY_PAGE using the constants below. The
 * tests cover the boxes on a 1080x1920 px screen, the level counter and the START intent, the
 * reset and exit dialogs, the back key, and how often the full-screen ad shows on return.
 */
package com.ixravio.kaokay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PlayPageTest
{
	// children of ABSO_PLAY_PAGE, in the order onCreate adds them
	static final int EXIT = 3, LEVEL = 4, RESET = 6, START = 8;
	
	/** Opens the main screen as the app does: from the splash's intent, 1500 ms after it shows. */
	static ActivityController<Play_Page> openMainScreen()
	{
		Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		// Returns the controller rather than the activity, so a test can drive the lifecycle
		// itself.
		return Robolectric.buildActivity(Play_Page.class, shadowOf(splash).getNextStartedActivity()).setup();
	}
	
	static View child(Play_Page page, int index)
	{
		// Indexes follow the order in which the children were added. Reordering them breaks every
		// constant here and in PageShowTest.
		return ((ViewGroup) page.findViewById(R.id.ABSO_PLAY_PAGE)).getChildAt(index);
	}
	
	private static String level(Play_Page page)
	{
		return ((TextView) child(page, LEVEL)).getText().toString();
	}
	
	/** Taps the button, then the dialog's button (BUTTON_NEUTRAL is Yes, BUTTON_NEGATIVE No). */
	private static AlertDialog answer(Play_Page page, int button, int which)
	{
		child(page, button).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(which).performClick();
		// Runs the work the button's handler posted, so its effects are in place before the caller
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}
	
	@Test
	public void opensGreenWithBannerOnTopAndEachControlPlacedAsAShareOfTheScreen()
	{
		Play_Page page = openMainScreen().get();
		ViewGroup layout = page.findViewById(R.id.ABSO_PLAY_PAGE);
		// getColor returns ARGB, so the leading FF means fully opaque.
		assertEquals(0xFF739900, ((ColorDrawable) layout.getBackground()).getColor());
		assertTrue(layout.getChildAt(0) instanceof AdView);
		// banner, logo, head bar, exit, level, background, reset, bottom bar, start on 1080x1920
		String boxes = "1080x150 at 0,0; 216x192 at 0,192; 648x192 at 216,192; 216x192 at 864,192; "
				+ "216x192 at 432,460; 1080x960 at 0,652; 216x192 at 432,1536; 1080x192 at 0,1728; 324x324 at 378,798; ";
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < layout.getChildCount(); i++)
		{
			View v = layout.getChildAt(i);
			// Left and top are relative to ABSO_PLAY_PAGE.
			shown.append(v.getWidth() + "x" + v.getHeight() + " at " + v.getLeft() + "," + v.getTop() + "; ");
		}
		assertEquals(boxes, shown.toString());
		assertEquals("0", level(page));
	}
	
	@Test
	public void startRaisesTheLevelAndOpensTheDealScreenWithIt()
	{
		Play_Page page = openMainScreen().get();
		// Each START click raises the level and sends COUNT equal to the new level, first 1 and
		// then 2. getNextStartedActivity removes the intent it returns, so the second pass sees
		// only the second start.
		for (int count = 1; count <= 2; count++)
		{
			child(page, START).performClick();
			Intent deal = shadowOf(page).getNextStartedActivity();
			assertEquals(Page_Show.class.getName(), deal.getComponent().getClassName());
			// The default of -1 shows up if the COUNT extra is missing.
			assertEquals(count, deal.getIntExtra("COUNT", -1));
			assertEquals("" + count, level(page));
		}
	}
	
	@Test
	public void resetAsksThenYesZeroesTheLevelAndNoKeepsIt()
	{
		Play_Page page = openMainScreen().get();
		// Raising the level to 1 first lets the test tell No, which keeps 1, from Yes, which sets
		// 0.
		child(page, START).performClick();
		AlertDialog dialog = answer(page, RESET, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Do you want reset?", shadowOf(dialog).getTitle().toString());
		assertEquals("1", level(page));
		answer(page, RESET, AlertDialog.BUTTON_NEUTRAL);
		assertEquals("0", level(page));
	}
	
	@Test
	public void exitAsksThenYesShowsTheLoadedAdAndClosesAndNoStays()
	{
		Play_Page page = openMainScreen().get();
		AlertDialog dialog = answer(page, EXIT, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Do you want exit?", shadowOf(dialog).getTitle().toString());
		assertFalse(page.isFinishing());
		// No toast appears after No. The toast comes only with Yes.
		assertEquals(0, ShadowToast.shownToastCount());
		answer(page, EXIT, AlertDialog.BUTTON_NEUTRAL);
		assertEquals("OK! Thank you!", ShadowToast.getTextOfLatestToast());
		assertTrue(page.isFinishing());
	}
	
	@Test
	public void backKeyStaysWithAToastAndTheStartAppAd()
	{
		Play_Page page = openMainScreen().get();
		// Counts the StartAppAd log lines already written, so the check needs exactly one more
		// line from the back key, whatever startup logged.
		int startAppAds = ShadowLog.getLogsForTag("StartAppAd").size();
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals("Please press button exit", ShadowToast.getTextOfLatestToast());
		assertEquals(startAppAds + 1, ShadowLog.getLogsForTag("StartAppAd").size());
		assertFalse(page.isFinishing());
	}
	
	@Test
	public void everyFifthReturnShowsTheFullScreenAd()
	{
		ActivityController<Play_Page> controller = openMainScreen();
		for (int restart = 1; restart <= 10; restart++)
		{
			// One full leave-and-return cycle per pass. The full-screen ad is counted through
			// toasts, since InterstitialAd only logs. By integer division the count is 0 for
			// returns 1 to 4, 1 for 5 to 9 and 2 at 10.
			controller.pause().stop().restart().start().resume();
			assertEquals("restart " + restart, restart / 5, ShadowToast.shownToastCount());
		}
	}
}
