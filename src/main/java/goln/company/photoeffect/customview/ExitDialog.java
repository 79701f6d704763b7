/*
 * Exit confirmation with three buttons, handled in onClick. OK and vote both set
 * ActivityMain.showLoadingDialog, zero the stored border color, dismiss and finish the hosting
 * activity. OK also calls ScreenHelper.clearCache for the app and activity contexts and clears the
 * image loader memory cache and the application image cache. Vote first tries to open this app's
 * store listing. Cancel and back only dismiss.
 */
package goln.company.photoeffect.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.nostra13.universalimageloader.core.ImageLoader;

import goln.company.photoeffect.ActivityMain;
import goln.company.photoeffect.R;
import goln.company.photoeffect.base.PhotoEffectApplication;
import goln.company.photoeffect.util.PrefsStore;
import goln.company.photoeffect.util.ScreenHelper;

public final class ExitDialog extends Dialog implements View.OnClickListener {
	PrefsStore prefs;
	private Activity activity;
	private Button voteButton;
	private Button okButton;
	private Button cancelButton;

	public ExitDialog(Context context) {
		super(context);
		// The context must be an Activity, and OK further needs an ActivityMain for its cast.
		activity = (Activity) context;
		prefs = new PrefsStore(context);
	}

	@Override
	public void dismiss() {
		// Button references are dropped before the views are recycled and the dialog closes.
		okButton = null;
		cancelButton = null;
		voteButton = null;
		ScreenHelper.recycleDialogViews(this);
		super.dismiss();
	}

	@Override
	public void onBackPressed() {
		dismiss();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.buttonOK:
			ActivityMain.showLoadingDialog = true;
			prefs.putInt("color_code_border", 0);
			dismiss();
			ScreenHelper.recycleActivityViews(activity);
			ScreenHelper.clearCache(PhotoEffectApplication.getAppContext());
			ScreenHelper.clearCache(activity);
			activity.finish();
			// finish only asks for the activity to close, so these cache clears still run after
			// it.
			ImageLoader.getInstance().clearMemoryCache();
			((ActivityMain) activity).application.getImageCache().clear();
			break;
		case R.id.buttonCancel:
			dismiss();
			break;
		case R.id.btnVote:
			ActivityMain.showLoadingDialog = true;
			prefs.putInt("color_code_border", 0);
			dismiss();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The market scheme with this app's package name targets its store listing.
			intent.setData(Uri.parse("market://details?id=" + activity.getApplicationContext().getPackageName()));
			// Without an app store nothing opens the listing, and the app still closes.
			try {
				activity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
			ScreenHelper.recycleActivityViews(activity);
			activity.finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A transparent window background leaves only the layout's own drawing visible.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(ScreenHelper.getScreenDimenResource(R.array.dialog_exit));
		cancelButton = (Button) findViewById(R.id.buttonCancel);
		okButton = (Button) findViewById(R.id.buttonOK);
		voteButton = (Button) findViewById(R.id.btnVote);
		voteButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}
}
