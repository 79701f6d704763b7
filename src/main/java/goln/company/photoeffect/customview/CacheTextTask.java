/*
 * Renders the AddTextDialog text field into a bitmap off the UI thread and stores it in the
 * application's image cache. Back on the UI thread it notifies the dialog's listener and dismisses
 * the dialog.
 */
package goln.company.photoeffect.customview;

import android.graphics.Bitmap;
import android.os.AsyncTask;

final class CacheTextTask extends AsyncTask {
	final AddTextDialog dialog;
	Bitmap bitmap;

	CacheTextTask(AddTextDialog dialog) {
		super();
		bitmap = null;
		this.dialog = dialog;
	}

	private Void cacheText() {
		try {
			// Builds the view's drawing cache so getDrawingCache can return the rendered text.
			dialog.textEdit.buildDrawingCache();
			if (dialog.textEdit.getDrawingCache() != null) {
				// Any failure leaves bitmap null, and onPostExecute then adds nothing.
				bitmap = Bitmap.createBitmap(dialog.textEdit.getDrawingCache());
				if (bitmap != null) {
					dialog.app.getImageCache().putBitmap("photo_effect_cache", bitmap);
				}
			}
		} catch (Exception exception) {
			bitmap = null;
		}
		return null;
	}

	protected final Object doInBackground(Object objects[]) {
		return cacheText();
	}

	protected final void onPostExecute(Object obj) {
		try {
			if (bitmap != null) {
				// The listener is called only when a bitmap was made.
				dialog.listener.loadCachedImage();
			}
			dialog.dismiss();
		} catch (Exception exception) {
		}
		super.onPostExecute(obj);
	}
}
