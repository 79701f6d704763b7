package goln.company.photoeffect.customview;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import goln.company.photoeffect.ActivityMain;
import goln.company.photoeffect.ActivityShare;
import goln.company.photoeffect.R;
import goln.company.photoeffect.util.GalleryImageSaver;
import goln.company.photoeffect.util.ScreenHelper;

/**
 * Saves ActivityMain's root layout to the gallery, then opens ActivityShare with the saved path
 * and finishes the current activity. A failed save says so and leaves the editor open.
 */
final class SaveFileTask extends AsyncTask {
	final SaveDialog dialog;
	ProgressDialog progressDialog;

	SaveFileTask(SaveDialog dialog) {
		super();
		this.dialog = dialog;
	}

	private Void saveFile() {
		try {
			// fileName is replaced by the returned path, which is null when the file could not be
			// written; an exception leaves it null too.
			dialog.fileName = GalleryImageSaver.saveViewToGallery(
					dialog.fileName, ((ActivityMain) dialog.activity).rootLayout, dialog.activity);
		} catch (Exception exception) {
			dialog.fileName = null;
			Log.e("Save file", "Save file failed:" + exception.getMessage());
		}
		return null;
	}

	protected final Object doInBackground(Object[] objects) {
		return saveFile();
	}

	protected final void onPostExecute(Object obj) {
		progressDialog.dismiss();
		progressDialog = null;
		if (dialog.fileName == null) {
			Toast.makeText(dialog.activity, dialog.activity.getString(R.string.save_failed), Toast.LENGTH_LONG).show();
			return;
		}
		((ActivityMain) dialog.activity).application.getImageCache().clear();
		Intent intent = new Intent();
		intent.setClass(dialog.activity, ActivityShare.class);
		// The path travels through a static field, not the intent, so set it before startActivity.
		ActivityShare.imagePath = dialog.fileName;
		dialog.activity.startActivity(intent);
		dialog.activity.finish();
		// Applied after finish so leaving this screen shows no transition.
		ScreenHelper.disableTransition(dialog.activity);
		dialog.prefs.putInt("color_code_border", 0);
		super.onPostExecute(obj);
	}

	protected final void onPreExecute() {
		// Guards against showing a second progress dialog.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(dialog.activity);
			progressDialog.setMessage(dialog.activity.getString(R.string.saving));
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
		}
		super.onPreExecute();
	}
}
