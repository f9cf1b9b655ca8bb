/*
 * Tests Splash_Screen's timing on the fake main looper. The manifest's launcher intent names
 * Splash_Screen, which shows Loading... and its image box, then starts Play_Page exactly 1500 ms
 * later and finishes. Pausing stops the countdown, and resuming continues with only the time that
 * was left.
 */
package com.ixravio.kaokay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The splash fakes System.currentTimeMillis only in instrumented packages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", instrumentedPackages = "com.ixravio.kaokay")
public class SplashScreenTest
{
	private static void idle(long millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
	
	@Test
	public void launcherShowsLoadingThenOpensMainScreenAfter1500ms()
	{
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.ixravio.kaokay");
		assertEquals(Splash_Screen.class.getName(), launcher.getComponent().getClassName());
		// Runs only create, start and resume, unlike setup, which also runs postCreate and
		// visible.
		Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class, launcher).create().start().resume().get();
		assertEquals("Loading...", ((TextView) splash.findViewById(R.id.txt_loading_splash_layout)).getText().toString());
		AbsoluteLayout.LayoutParams image = (AbsoluteLayout.LayoutParams) splash.findViewById(R.id.img_splash).getLayoutParams();
		// The box is a fifth of 1080 by a fifth of 1920, centred: (1080-216)/2 = 432 and
		// (1920-384)/2 = 768.
		assertEquals("216x384 at 432,768", image.width + "x" + image.height + " at " + image.x + "," + image.y);
		
		// 1499 ms and then 1 ms pin the start to exactly 1500 ms. Starting one millisecond early
		// fails the first check, and one late fails the second.
		idle(1499);
		assertNull(shadowOf(splash).getNextStartedActivity());
		idle(1);
		assertEquals(Play_Page.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
	
	@Test
	public void pausedPartWayKeepsTheRemainingTime()
	{
		ActivityController<Splash_Screen> controller = Robolectric.buildActivity(Splash_Screen.class).create().start().resume();
		// 600 ms run before the pause, so 900 ms remain. The 5000 ms while paused must not count,
		// and the start comes 899 + 1 ms after resume.
		idle(600);
		controller.pause();
		idle(5000);
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
		controller.resume();
		idle(899);
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
		idle(1);
		assertEquals(Play_Page.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
	}
}
