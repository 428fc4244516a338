/*
 * Robolectric tests for MainActivity. Each test gets a freshly set-up activity and keeps its
 * controller, so tests can push the lifecycle further by hand. The helpers read the ad
 * controller's private preloading flag by reflection, fetch the newest popup window, share an
 * image and check the send intent, and press Back and then click a button of the dialog that
 * opens.
 */
package info.lanroren.flib_a;

import static android.app.AlertDialog.*;
import static android.content.Intent.*;
import static android.os.Environment.*;
import static android.view.Gravity.*;
import static android.view.KeyEvent.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.WindowManager.LayoutParams;
import android.widget.*;
import java.io.File;
import java.nio.file.Files;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private org.robolectric.android.controller.ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void launch() {
		// setup() has already run create, start and resume, so each test begins with a resumed
		// activity.
		activity = (controller = Robolectric.buildActivity(MainActivity.class).setup()).get();
	}

	private boolean preloading() {
		// This reads two private fields by name, adController and then its preloading flag, so
		// renaming either field breaks every test that uses it.
		return ReflectionHelpers.<Boolean>getField(ReflectionHelpers.getField(activity, "adController"), "preloading");
	}

	private PopupWindow popup() {
		// This returns the newest PopupWindow the application has shown, which is the ad banner
		// after ShowAd.
		return Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow();
	}

	private String shared(String imagePath) {
		activity.Share(imagePath);
		Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(ACTION_SEND + "text/plain" + "Look at my score!",
				intent.getAction() + intent.getType() + intent.getStringExtra(EXTRA_TEXT));
		// The extra is turned into a string, so a missing stream compares as "null" and does not
		// throw.
		return "" + intent.getExtras().get(EXTRA_STREAM);
	}

	private void click(int which, String label) {
		// Back must be consumed and open the quit dialog; the button is read from that newest
		// dialog.
		assertTrue(activity.onKeyDown(KEYCODE_BACK, null));
		Button button = ShadowAlertDialog.getLatestAlertDialog().getButton(which);
		assertEquals(label, button.getText());
		button.performClick();
		// Idling the main looper runs the dismissal or finish that the click posted before the
		// caller asserts.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void start() {
		assertNotNull(activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName()));
		assertTrue(Shadows.shadowOf(activity.getWindow()).getFlag(LayoutParams.FLAG_KEEP_SCREEN_ON));
		assertEquals(android.media.AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
		assertSame(activity.findViewById(android.R.id.content), activity.layout.getParent());
	}

	@Test
	public void showAd() {
		activity.ShowAd();
		LayoutParams at = (LayoutParams) popup().getContentView().getRootView().getLayoutParams();
		assertTrue(popup().isShowing() && popup().getContentView().getBackground() != null);
		// The expected string looks like "480x100 49@50": 49 is TOP (48) | CENTER_HORIZONTAL (1).
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels + "x100 " + (TOP | CENTER_HORIZONTAL) + "@50",
				at.width + "x" + at.height + " " + at.gravity + "@" + at.y);
	}

	@Test
	public void paths() {
		File files = activity.getFilesDir(), cache = activity.getCacheDir();
		// The folders are deleted first, so the getters must recreate them.
		files.delete();
		cache.delete();
		assertEquals(files + "/" + cache + "/", activity.GetFilesPath() + activity.GetCachePath());
		assertTrue(files.isDirectory() && cache.isDirectory());
	}

	@Test
	public void share() throws Exception {
		File picture = new File(activity.GetCachePath(), "shot.png");
		File copy = new File(getExternalStoragePublicDirectory(DIRECTORY_PICTURES), "screenshot.png");
		Files.write(picture.toPath(), new byte[] {7});
		// External storage is not mounted yet, so the cache file itself is shared.
		assertEquals("file://" + picture, shared(picture.getPath()));
		ShadowEnvironment.setExternalStorageState(MEDIA_MOUNTED);
		// Once storage is mounted, the image is copied to the public Pictures folder and the copy
		// is shared.
		assertEquals("file://" + copy, shared(picture.getPath()));
		assertArrayEquals(new byte[] {7}, Files.readAllBytes(copy.toPath()));
		// A path to a file that does not exist is shared as it is.
		assertEquals("file:///none", shared("/none"));
	}

	@Test
	public void backKey() {
		// Keys other than Back are not consumed and open no dialog.
		assertFalse(activity.onKeyDown(KEYCODE_A, null) || ShadowAlertDialog.getLatestAlertDialog() != null);
		click(BUTTON_NEGATIVE, "Cancel");
		// Cancel closes the dialog without finishing the activity.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing() || activity.isFinishing());
		click(BUTTON_POSITIVE, "Quit App");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pauseResume() {
		controller.pause();
		assertFalse(preloading());
		controller.resume();
		assertTrue(preloading());
	}

	@Test
	public void destroy() {
		activity.ShowAd();
		controller.pause().stop().destroy();
		assertFalse(popup().isShowing());
		// Destroying the activity also kills the app's own process.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
