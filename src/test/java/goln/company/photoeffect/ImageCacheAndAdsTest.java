/*
 * Covers two flows across screens. In the first, the crop screen stores a bitmap for an image path
 * with SaveImageRunnable, a BackgroundLoadTask for that path puts the same bitmap on the main
 * screen's background, and after the exit dialog's OK the same load finds nothing. In the second,
 * the loading dialogs of the main and share screens stay up until the main looper runs, and only
 * then does the share screen's ad view get its request.
 */
package goln.company.photoeffect;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;

import goln.company.photoeffect.customview.ExitDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheAndAdsTest {

	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void pictureTheCropScreenStoresReachesTheMainScreenUntilExit() throws Exception {
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		String path = "/sdcard/picked.png";
		// Tasks run in order, so this one also waits for the cache to open its disk part.
		assertNull(load(main, path).background);
		// Runs the task's result step on the main looper; get() above only waits for the
		// background part.
		shadowOf(Looper.getMainLooper()).idle();

		ActivityCropImage crop = Robolectric.buildActivity(ActivityCropImage.class).create().get();
		crop.imagePath = path;
		crop.currentBitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
		// As in the app, on a thread of its own: the cache does no disk work on the main thread.
		Thread save = new Thread(new SaveImageRunnable(crop));
		save.start();
		save.join();
		load(main, path);
		shadowOf(Looper.getMainLooper()).idle();
		// The same bitmap object, not a decoded copy, reaches the background.
		assertSame(crop.currentBitmap, ((BitmapDrawable) main.rootLayout.getBackground()).getBitmap());

		ExitDialog exit = new ExitDialog(main);
		exit.show();
		exit.findViewById(R.id.buttonOK).performClick();
		assertTrue(main.isFinishing());
		// After the exit, the cache no longer gives the picture for that path.
		assertNull(load(main, path).background);
	}

	private static BackgroundLoadTask load(ActivityMain main, String path) throws Exception {
		BackgroundLoadTask task = new BackgroundLoadTask(main, main.rootLayout, path);
		// execute().get() blocks the test thread until the background work ends.
		task.execute().get();
		return task;
	}

	@Test
	public void loadingDialogsCloseWhenTheAdAnswersAndShareThenLoadsItsBanner() {
		// create() only, without resume, so the dialog can be checked before the looper runs.
		Robolectric.buildActivity(ActivityMain.class).create();
		Dialog mainLoading = ShadowDialog.getLatestDialog();
		ActivityShare share = Robolectric.buildActivity(ActivityShare.class).create().get();
		Dialog shareLoading = ShadowDialog.getLatestDialog();
		assertTrue(mainLoading.isShowing());
		assertTrue(shareLoading.isShowing());
		// No ad request yet, because it is only made after the looper runs.
		assertNull(share.adView.request);

		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(mainLoading.isShowing());
		assertFalse(shareLoading.isShowing());
		assertSame(share.adRequest, share.adView.request);
	}
}
