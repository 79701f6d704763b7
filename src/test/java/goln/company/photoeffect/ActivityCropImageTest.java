/*
 * Robolectric tests of the crop screen opened from the main screen: filters, turning and applying
 * in crop mode, storing the result for the main screen, cancel and back, and picker answers. Each
 * open clicks a main-screen button, builds the crop activity from the intent that click started,
 * and answers the crop screen's picker request with a generated PNG or a cancel. Work done off the
 * main thread is waited for by polling, with sleeps and main-looper idles between checks.
 */
package goln.company.photoeffect;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import goln.company.photoeffect.base.PhotoEffectApplication;
import goln.company.photoeffect.util.PrefsStore;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityCropImageTest {
	ActivityController<ActivityMain> main;
	ActivityController<ActivityCropImage> ctl;
	ActivityCropImage crop;

	/** A 40x30 PNG of varied colours, as the picker would hand over. */
	static File photo(String name) throws Exception {
		// 40 x 30 = 1200 pixels.
		int[] p = new int[1200];
		// Each pixel is opaque with a fixed blue part. Red is i*5 kept to one byte, and green is
		// the column times 6, at most 39*6 = 234, so neighbouring pixels differ.
		for (int i = 0; i < p.length; i++) p[i] = 0xff0000c8 | (i * 5 & 255) << 16 | i % 40 * 6 << 8;
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			Bitmap.createBitmap(p, 40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}

	/** Opens the crop screen from the main screen's button and answers its picker with file, or cancels on null. */
	void open(int button, File file) {
		// The main activity is built and set up once per test and reused by each later open.
		if (main == null) {
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			main = Robolectric.buildActivity(ActivityMain.class).setup();
		}
		main.get().findViewById(button).performClick();
		// Built from the intent the main screen's button started.
		ctl = Robolectric.buildActivity(ActivityCropImage.class, shadowOf(main.get()).getNextStartedActivity());
		// Pauses the main screen, as happens when the crop screen covers it.
		main.pause();
		crop = ctl.setup().get();
		pick(file);
	}

	void pick(File file) {
		// Answers the request the crop screen started for a result: RESULT_OK with the file's URI,
		// or RESULT_CANCELED with no data.
		shadowOf(crop).receiveResult(shadowOf(crop).getNextStartedActivityForResult().intent,
				file == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, file == null ? null : new Intent().setData(Uri.fromFile(file)));
		// Gives posted work 500 ms of looper time.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	void click(int id) {
		crop.findViewById(id).performClick();
	}

	static void until(BooleanSupplier done) throws Exception {
		// Polls up to 1000 times at 10 ms intervals, then asserts, so a condition that never holds
		// fails the test.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** Clicks a filter button and waits for its worker thread and the handler's answer. */
	Bitmap filter(int id) throws Exception {
		Bitmap before = crop.filteredBitmap;
		click(id);
		// Done when a new filtered picture exists and is both the current bitmap and the one on
		// screen.
		until(() -> crop.filteredBitmap != before && crop.currentBitmap == crop.filteredBitmap && shown(crop.mainView) == crop.filteredBitmap);
		return shown(crop.mainView);
	}

	static Bitmap shown(ImageView v) {
		return v.getDrawable() == null ? null : ((BitmapDrawable) v.getDrawable()).getBitmap();
	}

	/** Back on the main screen: resumes it and waits for the load task it starts. */
	void resumeMain() throws Exception {
		main.resume();
		CountDownLatch done = new CountDownLatch(1);
		// The serial executor runs tasks in order, so this countdown runs only after the load task
		// queued before it. The idle then delivers that task's main-thread results.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		done.await();
		shadowOf(getMainLooper()).idle();
	}

	void fingerUp() {
		// A lone up event at (1, 1) with no down before it. The tests send it before reading
		// crop.croppedView.
		crop.cropView.pictureView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	@Test
	public void filtersShowPicturesComputedFromThePhotoAndNormalBringsItBack() throws Exception {
		open(R.id.lnAddImage, photo("a.png"));
		Bitmap photo = crop.originalBitmap;
		click(R.id.lnFilter);
		int gray = filter(R.id.lnGrayScale).getPixel(6, 0);
		// A gray pixel has equal red and blue parts.
		assertEquals(Color.red(gray), Color.blue(gray));
		assertNotEquals(photo.getPixel(6, 0), gray);

		click(R.id.lnNormal);
		assertSame(photo, shown(crop.mainView));

		// Inverting flips the RGB bits and keeps alpha. Grayscale then gives the same pixel as
		// before, so each filter starts from the photo, not from the previous filter's output.
		assertEquals(photo.getPixel(6, 0) ^ 0xffffff, filter(R.id.lnInvertColor).getPixel(6, 0));
		assertEquals(gray, filter(R.id.lnGrayScale).getPixel(6, 0));

		// The picture on screen is released only once the next filter's has replaced it.
		Bitmap onScreen = shown(crop.mainView);
		click(R.id.lnSketch);
		// Waits up to 5 seconds for the new filter result, then checks that the old picture is
		// still usable.
		for (int i = 0; i < 500 && crop.filteredBitmap == onScreen; i++) Thread.sleep(10);
		assertFalse(onScreen.isRecycled());
		until(() -> shown(crop.mainView) == crop.filteredBitmap);
		assertTrue(onScreen.isRecycled());
	}

	@Test
	public void applyAfterATurnInCropModeKeepsTheTurnedPicture() throws Exception {
		open(R.id.lnAddImage, photo("e.png"));
		click(R.id.lnCrop);
		click(R.id.lnRotate);
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
		click(R.id.lnApply);
		// A 40 x 30 photo turned a quarter turn is 30 wide.
		assertEquals(30, crop.originalBitmap.getWidth());
		assertSame(crop.originalBitmap, shown(crop.mainView));
		assertSame(crop.originalBitmap, crop.currentBitmap);

		// A crop taken before the turn is not the one applied.
		click(R.id.lnCrop);
		fingerUp();
		click(R.id.lnRotate);
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
		click(R.id.lnApply);
		// Width 40 means the second turn was applied to the turned picture, not to the crop taken
		// earlier.
		assertEquals(40, crop.originalBitmap.getWidth());
	}

	@Test
	public void aBackgroundCropKeeps3To5AndApplyInCropModeShowsIt() throws Exception {
		open(R.id.lnGallery, photo("b.png"));
		click(R.id.lnCrop);
		assertEquals(View.VISIBLE, crop.cropView.getVisibility());
		fingerUp();
		Bitmap preview = shown(crop.croppedView);
		// 18/30 is 3:5. A centred crop starts at x = (40 - 18) / 2 = 11, which the next pixel
		// check confirms.
		assertEquals(18, preview.getWidth());
		assertEquals(30, preview.getHeight());
		assertEquals(crop.originalBitmap.getPixel(11, 0), preview.getPixel(0, 0));

		click(R.id.lnRotate);
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
		// The turn clears the preview until the next finger-up.
		assertNull(shown(crop.croppedView));
		fingerUp();
		// The turned picture is 30 x 40, and 24/40 is again 3:5.
		assertEquals(24, shown(crop.croppedView).getWidth());
		assertEquals(40, shown(crop.croppedView).getHeight());

		click(R.id.lnApply);
		assertFalse(crop.cropMode);
		assertEquals(View.GONE, crop.cropView.getVisibility());
		assertSame(shown(crop.croppedView), shown(crop.mainView));
		// Applying in crop mode leaves crop mode, and the cropped preview becomes both the shown
		// picture and originalBitmap.
		assertSame(crop.originalBitmap, shown(crop.mainView));
	}

	// Asked from another thread: once its disk part is open, the cache refuses the main thread.
	static boolean cached(uk.co.senab.bitmapcache.ImageCache cache, String key) {
		// supplyAsync runs the lookup on the common pool, and join waits for its answer.
		return CompletableFuture.supplyAsync(() -> cache.getDrawable(key)).join() != null;
	}

	@Test
	public void applyStoresThePictureAndTheMainScreenUsesIt() throws Exception {
		PrefsStore prefs = new PrefsStore(RuntimeEnvironment.getApplication());
		uk.co.senab.bitmapcache.ImageCache cache = PhotoEffectApplication.getInstance().getImageCache();
		File bg = photo("bg.png");
		open(R.id.lnGallery, bg);
		click(R.id.lnApply);
		assertTrue(crop.isFinishing());
		// The picked file's path is saved under the background key.
		assertEquals(bg.getPath(), prefs.getString("bg_image_url"));
		until(() -> cached(cache, bg.getPath()));
		resumeMain();
		// Width 40 is the photo's own width.
		assertEquals(40, ((BitmapDrawable) main.get().rootLayout.getBackground()).getBitmap().getWidth());

		File sticker = photo("sticker.png");
		open(R.id.lnAddImage, sticker);
		click(R.id.lnApply);
		assertEquals(sticker.getPath(), prefs.getString("sticker_image_url"));
		until(() -> cached(cache, sticker.getPath()));
		resumeMain();
		main.get().findViewById(R.id.lnDelete).performClick();
		// Deleting once a sticker is set shows the remove text as a toast.
		assertEquals(main.get().getString(R.string.remove), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelAndBackLeaveFilterModeThenCropModeThenTheScreen() throws Exception {
		open(R.id.lnAddImage, photo("c.png"));
		click(R.id.lnFilter);
		click(R.id.lnCancel);
		assertEquals(View.GONE, crop.findViewById(R.id.hsFilter).getVisibility());
		click(R.id.lnCrop);
		crop.onBackPressed();
		assertEquals(View.GONE, crop.cropView.getVisibility());
		assertEquals(View.VISIBLE, crop.mainView.getVisibility());
		assertFalse(crop.isFinishing());
		crop.onBackPressed();
		assertTrue(crop.isFinishing());
	}

	@Test
	public void pickerAnswers() throws Exception {
		open(R.id.lnAddImage, null);
		assertTrue(crop.isFinishing());

		open(R.id.lnAddImage, new File("/missing.png"));
		// ProgressDialog is itself an AlertDialog, so it is filtered out to find the error dialog.
		Dialog d = ShadowDialog.getShownDialogs().stream().filter(x -> x instanceof AlertDialog && !(x instanceof ProgressDialog)).findFirst().get();
		assertFalse(crop.isFinishing());
		((AlertDialog) d).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// The neutral button's finish is checked after the looper runs.
		shadowOf(getMainLooper()).idle();
		assertTrue(crop.isFinishing());

		open(R.id.lnAddImage, photo("d.png"));
		click(R.id.lnOtherImage);
		pick(null);
		// Cancelling a second pick leaves the crop screen open.
		assertFalse(crop.isFinishing());
		shadowOf(crop).clearNextStartedActivities();
		ctl.recreate();
		// A recreated crop screen does not ask the picker again.
		assertNull(shadowOf(ctl.get()).getNextStartedActivityForResult());
	}
}
