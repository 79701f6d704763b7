/*
 * Dismisses the crop screen's progress dialog, first locking the crop box to a 3:5 aspect ratio
 * when the choose_background setting is on, so background crops keep one fixed shape.
 */
package goln.company.photoeffect;

import android.app.ProgressDialog;

final class DismissDialogRunnable implements Runnable {
    final ActivityCropImage cropActivity;
    private final ProgressDialog dialog;

    DismissDialogRunnable(ActivityCropImage activity, ProgressDialog dialog) {
        this.cropActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {

        if (cropActivity.settings.getBoolean("choose_background")) {
            cropActivity.cropView.setAspectRatio(3, 5);
            cropActivity.cropView.lockAspectRatio();
        }
        dialog.dismiss();
    }

}
