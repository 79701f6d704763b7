/*
 * Checks two startup paths. With storage mounted, ActivityMain opens on its base toolbar and Save
 * button, the image cache exists, and the loading ProgressDialog has been shown and already closed
 * once setup() returns. With an application whose external cache directory is null, onCreate must
 * still set up a photoeffect folder in the internal cache and an image cache.
 */
package goln.company.photoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Environment;
import android.view.View;

import goln.company.photoeffect.base.PhotoEffectApplication;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void appStartsOnTheMainScreenAndTheLoadingDialogClosesWhenTheAdAnswers() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();

		assertNotNull(PhotoEffectApplication.getInstance().getImageCache());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.horizontalBase).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.lnSave).getVisibility());
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof ProgressDialog);
		assertTrue(ShadowDialog.getShownDialogs().contains(loading));
		// The dialog was shown while the activity was created and closed during setup's looper
		// run.
		assertFalse(loading.isShowing());
	}

	@Test
	@Config(application = NoExternalCacheDir.class)
	public void withStorageMountedButNoExternalCacheDirTheAppStartsOnTheInternalCache() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PhotoEffectApplication app = PhotoEffectApplication.getInstance();
		// Robolectric created the application before the test body set storage as mounted, so
		// onCreate is run again under that state.
		app.onCreate();
		assertTrue(new File(app.getCacheDir(), "photoeffect").isDirectory());
		assertNotNull(app.getImageCache());
	}

	/** A device whose platform gives no external cache directory. */
	public static class NoExternalCacheDir extends PhotoEffectApplication {
		@Override
		public File getExternalCacheDir() {
			return null;
		}
	}
}
