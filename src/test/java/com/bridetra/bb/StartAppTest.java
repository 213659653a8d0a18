/*
 * Starts the replacement servers once for the class, then launches the app the way Android would.
 * It asks the package manager for the package's launch intent, builds that activity through its
 * lifecycle, takes the intent that activity started next and builds that activity too. The second
 * activity's window is drawn with native graphics at the 360x640dp xhdpi configuration, saved as
 * target/start-screen.png, and both class names are printed with the file's absolute path.
 */
package com.bridetra.bb;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start (README): the replacement servers on this machine, then the app as Android starts it:
 * BBApplication, the launcher activity that the manifest names, and the screen it opens, drawn
 * into target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

	/**
	 * Runs once before the single test, so the screen under test can reach the servers as soon as
	 * it is created.
	 */
	@BeforeClass
	public static void startServers() throws Exception {
		Harness.start();
	}

	@AfterClass
	public static void stopServers() throws Exception {
		Harness.stop();
	}

	@Test
	public void launcherOpensItsScreen() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertNotNull("no launcher activity in the manifest", launch);
		// setup() takes the activity through create, start and resume, which is when a launcher
		// activity would start its next screen.
		Activity launcher = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// Returns the intent the launcher passed to startActivity, or null if it started none, in
		// which case the assertion names the launcher.
		Intent next = shadowOf(launcher).getNextStartedActivity();
		assertNotNull(launcher.getClass().getName() + " opened no screen", next);
		Activity screen = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		Harness.waitFor(() -> true);

		View decor = screen.getWindow().getDecorView();
		// The decor view's size comes from the layout done by setup(). A zero width or height
		// would make createBitmap throw instead of writing an empty image.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The relative path resolves against the working directory, and the target directory must
		// already exist or the stream fails to open.
		File png = new File("target/start-screen.png");
		try (OutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("[start] " + launcher.getClass().getName() + " -> screen up: "
				+ screen.getClass().getName() + " (" + png.getAbsolutePath() + ")");
	}
}
