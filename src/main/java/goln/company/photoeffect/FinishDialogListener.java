/*
 * Closes the crop screen when any button of the dialog it is attached to is pressed; the which
 * argument is not checked.
 */
package goln.company.photoeffect;

import android.content.DialogInterface;

final class FinishDialogListener implements DialogInterface.OnClickListener {
    final ActivityCropImage cropActivity;

    FinishDialogListener(ActivityCropImage activity) {
        this.cropActivity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        cropActivity.finish();
    }

}
