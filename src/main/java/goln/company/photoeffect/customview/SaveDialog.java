/*
 * Asks for a name for the saved image, prefilled with a timestamp name and fully selected. OK
 * dismisses the dialog and removes every space from the entry. It rejects an empty name, or one
 * already in the camera directory, with a toast; otherwise it posts SaveStarter to start
 * SaveFileTask 500 ms later. fileName is shared with that task, which reads it as the requested
 * name and replaces it with the saved path or null.
 */
package goln.company.photoeffect.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import goln.company.photoeffect.ActivityMain;
import goln.company.photoeffect.R;
import goln.company.photoeffect.util.GalleryImageSaver;
import goln.company.photoeffect.util.PrefsStore;
import goln.company.photoeffect.util.ScreenHelper;

public final class SaveDialog extends Dialog implements View.OnClickListener {
	Activity activity;
	private EditText fileNameEdit;
	private Button okButton;
	private Button cancelButton;
	String fileName;
	PrefsStore prefs;
	private InputMethodManager inputManager;

	public SaveDialog(Context context) {
		super(context);
		// The context must be an Activity; SaveFileTask further casts it to ActivityMain.
		activity = (Activity) context;
		prefs = new PrefsStore(context);
	}

	@Override
	public void dismiss() {
		ScreenHelper.recycleDialogViews(this);
		inputManager = null;
		okButton = null;
		cancelButton = null;
		super.dismiss();
	}

	@Override
	public void onBackPressed() {
		dismiss();
	}

	@Override
	public void onClick(View view) {
		// Toggling flips the keyboard that onCreate forced open, before either button acts.
		inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
		switch (view.getId()) {
		case R.id.buttonOK:
			ActivityMain.showLoadingDialog = true;
			dismiss();
			fileName = fileNameEdit.getText().toString();
			fileName = fileName.trim();
			// trim and replace together remove every space, e.g. " my photo " becomes "myphoto".
			fileName = fileName.replace(" ", "");
			if (fileName.length() <= 0) {
				Toast.makeText(activity, activity.getString(R.string.please_enter_filename), Toast.LENGTH_LONG).show();
				fileName = null;
			} else {
				fileName = GalleryImageSaver.createNamedFileName(fileName);
				// The existence check uses the full name built by createNamedFileName, not the raw
				// entry.
				if (GalleryImageSaver.existsInCameraDir(fileName)) {
					Toast.makeText(activity, activity.getString(R.string.name_exist), Toast.LENGTH_LONG).show();
					fileName = null;
				} else {
					(new Handler()).postDelayed(new SaveStarter(this), 500L);
				}
			}
			break;
		case R.id.buttonCancel:
			dismiss();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(ScreenHelper.getScreenDimenResource(R.array.dialog_save));
		cancelButton = (Button) findViewById(R.id.buttonCancel);
		okButton = (Button) findViewById(R.id.buttonOK);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		fileNameEdit = (EditText) findViewById(R.id.edit_file_name);
		fileNameEdit.requestFocus();
		// A name already held is kept; otherwise the timestamp name is used without its .png
		// suffix.
		if (fileName == null) {
			fileName = GalleryImageSaver.createTimestampFileName().replace(".png", "");
		}
		fileNameEdit.setText(fileName);
		fileNameEdit.setSelection(0, fileName.length());
		inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
}
