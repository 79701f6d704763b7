/*
 * Drives ActivityMain under Robolectric through clicks, synthetic touches and key events, then
 * checks views, toasts, dialogs and the intents the activity starts. Before each test, start()
 * mounts external storage, sets the loading-dialog flag, builds the activity into the shared field
 * a and idles the main looper. The click and tap helpers idle the looper after acting, so posted
 * work has run before any assertion. until() polls a condition while idling, so background saves
 * and text rendering can finish. Save tests work in DCIM/Camera on the emulated storage and follow
 * the started ActivityShare intent.
 */
package goln.company.photoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import goln.company.photoeffect.base.EffectResources;
import goln.company.photoeffect.customview.ExitDialog;
import goln.company.photoeffect.customview.PhotoEditView;
import goln.company.photoeffect.util.GalleryImageSaver;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The main screen driven as a user would: its buttons, grids, dialogs, save and share. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {
	/**
	 * The activity under test; start() replaces it before each test, and the back-button test
	 * calls start() again to get a fresh one.
	 */
	ActivityMain a;

	@Before
	public void start() {
		// Storage must read as mounted before the activity is built; one save test later switches
		// it to removed to reach the no-storage message.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A static flag outlives any single activity, so it is set again before every build.
		ActivityMain.showLoadingDialog = true;
		// setup() runs the activity through create, start, resume and visible, so its views have a
		// layout and tap() can read cell coordinates.
		a = Robolectric.buildActivity(ActivityMain.class).setup().get();
		idle();
	}

	static void idle() {
		// Moves the paused main looper's clock one second ahead and runs every task due by then,
		// including delayed posts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	// Waits for the app's background work (tasks, threads) as the screen's loop goes on.
	static void until(BooleanSupplier done) throws InterruptedException {
		// At most 250 tries of 20 ms plus an idle each, so about five seconds. A timeout returns
		// quietly, and the caller's assertions report the failure.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle();
		}
	}

	View v(int id) {
		return a.findViewById(id);
	}

	void click(int id) {
		v(id).performClick();
		idle();
	}

	String toast(int id) {
		click(id);
		// This is the latest toast shown so far, so it can be an earlier one if the click showed
		// none.
		return ShadowToast.getTextOfLatestToast();
	}

	String s(int id) {
		return a.getString(id);
	}

	// A finger tap on the grid's second cell.
	void tap(int grid) {
		// The grid must be laid out with at least two children; the touch lands 5 px inside the
		// second cell's top-left corner.
		View g = v(grid), c = ((ViewGroup) g).getChildAt(1);
		float x = c.getLeft() + 5, y = c.getTop() + 5;
		// Down at time 0 and up at time 9 ms at the same point, so the grid sees a short tap
		// rather than a scroll.
		g.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		g.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	static int res(View v) {
		// The drawable resource the background was inflated from, as recorded by Robolectric; a
		// ColorDrawable set from code has no such id.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	// Opens the background panel's colour picker, touches the middle of the hue bar and the top
	// right corner of the square (full saturation and brightness) and presses OK: cyan.
	void pickCyan() {
		click(R.id.lnBackground);
		click(R.id.lnColor);
		// The colour picker is shown as an AlertDialog, which gives access to its OK button and to
		// the picker's own views by id.
		AlertDialog d = (AlertDialog) dialog();
		View hue = d.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
		View square = d.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
		hue.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, hue.getHeight() / 2f, 0));
		square.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, square.getWidth(), 0, 0));
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * Opens the save dialog, types the name and presses OK. Its result is the latest toast, while
	 * the save itself may still be running, so callers that need the outcome follow with until().
	 */
	String save(String name) {
		click(R.id.lnSave);
		Dialog d = dialog();
		((EditText) d.findViewById(R.id.edit_file_name)).setText(name);
		d.findViewById(R.id.buttonOK).performClick();
		idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void stickerPickAddsOneItemAndClosesThePanel() {
		click(R.id.lnSticker);
		assertEquals(View.GONE, v(R.id.horizontalBase).getVisibility());
		assertEquals(View.VISIBLE, v(R.id.horizontalSticker).getVisibility());
		// Switches the sticker set; the assertSame checks that the activity's list is now the
		// Halloween one.
		click(R.id.lnSticker2);
		assertSame(EffectResources.halloweenStickers, a.stickerIds);
		tap(R.id.gridSticker);
		assertFalse(a.stickerOpen);
		assertEquals(View.GONE, v(R.id.gridSticker).getVisibility());
		assertEquals(View.VISIBLE, v(R.id.horizontalBase).getVisibility());
		// The first delete removes the sticker and the second finds the list empty, which proves
		// the tap added exactly one item.
		assertEquals(s(R.string.remove), toast(R.id.lnDelete));
		assertEquals(s(R.string.array_empty), toast(R.id.lnDelete));
	}

	@Test
	public void backgroundPickSetsThePictureAndTheColourPickerAPlainColour() {
		click(R.id.lnBackground);
		tap(R.id.gridBackground);
		// Cell index 1 maps to the second Halloween background.
		assertEquals(R.drawable.bg_halloween_02, res(a.rootLayout));
		assertEquals(View.GONE, v(R.id.gridBackground).getVisibility());
		pickCyan();
		// The picked colour replaces the picture with a plain ColorDrawable of opaque cyan.
		assertEquals(0xFF00FFFF, ((ColorDrawable) a.rootLayout.getBackground()).getColor());
		assertEquals(View.GONE, v(R.id.horizontalBackground).getVisibility());
	}

	@Test
	public void effectPickSetsTheOverlay() {
		click(R.id.lnEffect);
		tap(R.id.gridEffect);
		assertEquals(R.drawable.efftect_02, res(a.effectImage));
		assertFalse(a.effectOpen);
		assertEquals(View.GONE, v(R.id.gridEffect).getVisibility());
	}

	@Test
	public void addTextNeedsTextThenAddsItsPictureToTheCanvas() throws Exception {
		click(R.id.lnAddText);
		Dialog d = dialog();
		// With no text typed, OK keeps the dialog open, and the next delete confirms that nothing
		// was added.
		d.findViewById(R.id.btOk).performClick();
		idle();
		assertTrue(d.isShowing());
		assertEquals(s(R.string.array_empty), toast(R.id.lnDelete));
		EditText t = d.findViewById(R.id.etText);
		t.setText("Hi");
		((Spinner) d.findViewById(R.id.spFont)).setSelection(3);
		idle();
		// Ticking bold restyles the edit field itself, which is what the next assertion reads.
		d.findViewById(R.id.cbBold).performClick();
		idle();
		assertEquals(Typeface.BOLD, t.getTypeface().getStyle());
		d.findViewById(R.id.btOk).performClick();
		// The polling condition presses delete on every try, so the loop ends only when a delete
		// actually removed the text item.
		until(() -> s(R.string.remove).equals(toast(R.id.lnDelete)));
		assertEquals(s(R.string.remove), ShadowToast.getTextOfLatestToast());
		assertFalse(d.isShowing());
		// The text's picture is in the cache, which is read off the main thread.
		Object[] text = new Object[1];
		Thread t2 = new Thread(() -> text[0] = a.application.getImageCache().getDrawable("photo_effect_cache"));
		t2.start();
		t2.join();
		assertNotNull(text[0]);
	}

	@Test
	public void deleteRemovesItemsOneByOneAndTheCentreKeyChangesTheGestureMode() throws Exception {
		click(R.id.lnSticker);
		tap(R.id.gridSticker);
		click(R.id.lnSticker);
		tap(R.id.gridSticker);
		assertEquals(s(R.string.remove), toast(R.id.lnDelete));
		assertEquals(s(R.string.remove), toast(R.id.lnDelete));
		assertEquals(s(R.string.array_empty), toast(R.id.lnDelete));
		// mode is private here, so it is read by reflection.
		Field mode = PhotoEditView.class.getDeclaredField("mode");
		mode.setAccessible(true);
		assertEquals(1, mode.getInt(a.editView));
		// onKeyDown returns true when it consumes the centre key, and the mode moves from 1 to 2.
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)));
		assertEquals(2, mode.getInt(a.editView));
	}

	@Test
	public void saveRefusesAnEmptyOrTakenNameAndNeedsStorage() throws Exception {
		// A name made only of a space counts as no name.
		assertEquals(s(R.string.please_enter_filename), save(" "));
		// createNamedFileName gives the file name the app would write for "x"; creating that file
		// first makes the name count as taken.
		File f = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + GalleryImageSaver.createNamedFileName("x"));
		f.getParentFile().mkdirs();
		f.createNewFile();
		assertEquals(s(R.string.name_exist), save("x"));
		// A refused name opens no share screen.
		assertEquals(null, shadowOf(a).getNextStartedActivity());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// With storage removed, the Save button answers with a toast straight away, before any
		// name dialog.
		assertEquals(s(R.string.sdcarNotFound), toast(R.id.lnSave));
	}

	@Test
	public void aFailedSaveSaysSoAndKeepsTheEditorOpen() throws Exception {
		File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
		camera.getParentFile().mkdirs();
		camera.createNewFile(); // a file where the folder goes: no PNG can be written there
		save("y");
		// The wait ends on either outcome, so a save that wrongly succeeds fails fast instead of
		// timing out.
		until(() -> a.isFinishing() || s(R.string.save_failed).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals(s(R.string.save_failed), ShadowToast.getTextOfLatestToast());

		camera.delete();
		// A new View has never been measured, so its size is 0 by 0, and saveViewToGallery returns
		// null for it.
		assertNull(GalleryImageSaver.saveViewToGallery("u.png", new View(a), a)); // not yet measured
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void saveWritesTheCanvasAsPngAndOpensShareShowingIt() throws Exception {
		pickCyan();
		save("new");
		until(a::isFinishing);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(ActivityShare.class.getName(), i.getComponent().getClassName());
		// The save hands the file path to the share screen through this static field.
		String path = ActivityShare.imagePath;
		assertTrue(path.endsWith("/DCIM/Camera/" + GalleryImageSaver.createNamedFileName("new")));
		Bitmap b = BitmapFactory.decodeFile(path);
		assertEquals(a.rootLayout.getWidth(), b.getWidth());
		// The top-left pixel shows the cyan background set by pickCyan().
		assertEquals(0xFF00FFFF, b.getPixel(0, 0));
		// Building ActivityShare from the same intent checks that it can load and show the saved
		// file.
		ActivityShare share = Robolectric.buildActivity(ActivityShare.class, i).setup().get();
		assertNotNull(((ImageView) share.findViewById(R.id.mainImg)).getDrawable());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void shareStartsChoosersForTheFileAndBackReturnsWithoutLoadingDialog() throws Exception {
		// A 4 by 4 PNG in the cache directory; imagePath is set before ActivityShare is built,
		// since the screen reads it when it starts.
		File f = new File(a.getCacheDir(), "s.png");
		try (FileOutputStream o = new FileOutputStream(f)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		Uri u = Uri.fromFile(f);
		ActivityShare.imagePath = f.getPath();
		ActivityShare share = Robolectric.buildActivity(ActivityShare.class).setup().get();
		share.findViewById(R.id.lnShareImage).performClick();
		// Sharing wraps an ACTION_SEND carrying the file's Uri inside a chooser; the gallery
		// button wraps an ACTION_VIEW for the same Uri.
		Intent c = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, c.getAction());
		Intent in = c.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, in.getAction());
		assertEquals(u, in.getParcelableExtra(Intent.EXTRA_STREAM));
		share.findViewById(R.id.lnShareGallery).performClick();
		in = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_VIEW, in.getAction());
		assertEquals(u, in.getData());
		// Back starts ActivityMain and finishes the share screen.
		share.onBackPressed();
		Intent back = shadowOf(share).getNextStartedActivity();
		assertEquals(ActivityMain.class.getName(), back.getComponent().getClassName());
		assertTrue(share.isFinishing());
		int shown = ShadowDialog.getShownDialogs().size();
		// Building ActivityMain from the back intent must show no new dialog, so the count of
		// shown dialogs stays the same.
		Robolectric.buildActivity(ActivityMain.class, back).setup();
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void backClosesAnOpenPanelFirstThenAsksBeforeLeaving() {
		click(R.id.lnEffect);
		// The first back only closes the open panel, and no exit dialog appears.
		a.onBackPressed();
		assertEquals(View.GONE, v(R.id.horizontalEffect).getVisibility());
		assertEquals(View.VISIBLE, v(R.id.horizontalBase).getVisibility());
		assertFalse(dialog() instanceof ExitDialog);
		a.onBackPressed();
		Dialog d = dialog();
		assertTrue(d instanceof ExitDialog && d.isShowing());
		d.findViewById(R.id.buttonCancel).performClick();
		assertFalse(d.isShowing());
		assertFalse(a.isFinishing());
		a.onBackPressed();
		// Vote opens the store page for this package and finishes the activity.
		dialog().findViewById(R.id.btnVote).performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("market://details?id=goln.company.photoeffect", i.getDataString());
		assertTrue(a.isFinishing());
		start();
		// With this check on, starting an intent that no activity can handle throws, as on a
		// device without a store; vote must still finish the activity.
		shadowOf(a.getApplication()).checkActivities(true); // no app store on this device
		a.onBackPressed();
		dialog().findViewById(R.id.btnVote).performClick();
		assertTrue(a.isFinishing());
		start();
		a.onBackPressed();
		// OK in the exit dialog finishes without starting anything.
		dialog().findViewById(R.id.buttonOK).performClick();
		assertTrue(a.isFinishing());
	}
}
