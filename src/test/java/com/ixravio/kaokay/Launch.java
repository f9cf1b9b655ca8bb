/*
 * Starts the app in Robolectric with native graphics on a 360x640 dp xxhdpi screen, which is
 * 1080x1920 px. It builds whatever activity the manifest marks as launcher and lets the fake main
 * looper run 1500 ms so that activity can start the next one. It then sets up that recorded intent
 * by hand, walks the visible view tree and prints each view's size, position and text, and draws
 * the decor view into a PNG. The two activities are found from intents at run time, not named in
 * the code.
 */
package com.ixravio.kaokay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test (its name keeps it out of `mvn test`): launches the app as Android does,
 * from the manifest's launcher activity, follows the splash to the main screen, prints that screen
 * and saves it as target/main-screen.png. Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch
{
	@Test
	public void start() throws Exception
	{
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.ixravio.kaokay");
		// setup runs create, start, postCreate, resume and visible, so the activity ends up
		// resumed and attached to a window as on a device.
		Activity splash = Robolectric.buildActivity(activityClass(launcher), launcher).setup().get();
		System.out.println("launched " + splash.getLocalClassName());
		// Looper time is fake. SplashScreenTest shows the next activity is started at 1500 ms and
		// not at 1499, so this is the shortest wait that works.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		// Robolectric only records the start. The intent still has to be built and set up by hand
		// on the next line.
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
		View decor = screen.getWindow().getDecorView();
		System.out.println("reached " + screen.getLocalClassName() + " (" + decor.getWidth() + "x" + decor.getHeight() + ")");
		print(decor, "");
		// The bitmap takes the decor's laid-out size. createBitmap throws if the width or height
		// is 0.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The path is relative to the working directory. With mvn that is the project root, and
		// FileOutputStream throws if target does not exist.
		File png = new File("target/main-screen.png");
		try (FileOutputStream out = new FileOutputStream(png))
		{
			// PNG is lossless, so the quality value of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + png.getAbsolutePath());
	}
	
	private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException
	{
		// Resolves the intent's component name to a class. A null component gives
		// NullPointerException, and a class that is not an Activity makes asSubclass throw
		// ClassCastException.
		return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
	}
	
	private static void print(View view, String indent)
	{
		// Hidden and gone views are skipped together with their whole subtree.
		if (view.getVisibility() != View.VISIBLE)
		{
			return;
		}
		// Buttons extend TextView, so they print their labels too.
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight()
				+ " at " + view.getLeft() + "," + view.getTop() + text);
		if (view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
			{
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
