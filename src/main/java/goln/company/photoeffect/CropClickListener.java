/*
 * Handles a tap on one of ActivityCropImage's filter buttons. Index 1 puts the original bitmap in
 * both views and makes it current, after recycling the previous current one. Any other index needs
 * an original bitmap: it shows a progress dialog, stored on the activity for CropImageHandler to
 * dismiss, and starts ApplyFilterThread, which applies filter index - 1 (index 3 gives
 * applyFilter(2)).
 */
package goln.company.photoeffect;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

final class CropClickListener implements View.OnClickListener {
    final ActivityCropImage cropActivity;
    private final int index;

    CropClickListener(ActivityCropImage activity, int selectedIndex) {
        this.cropActivity = activity;
        this.index = selectedIndex;
    }

    @Override
    public final void onClick(View v) {
        if (index - 1 != 0) {
            if (cropActivity.originalBitmap != null) {
                cropActivity.progressDialog = ProgressDialog.show(cropActivity,
                        "", "", true);
                ApplyFilterThread filterThread = new ApplyFilterThread(this,
                        index);
                filterThread.start();

            } else {
                Toast.makeText(cropActivity.getApplicationContext(), "Please select an image", Toast.LENGTH_LONG).show();
            }
        } else {
            cropActivity.mainView.setImageBitmap(cropActivity.originalBitmap);

            cropActivity.cropView.setImageBitmap(cropActivity.originalBitmap);
            cropActivity.recycle(cropActivity.currentBitmap);
            cropActivity.currentBitmap = cropActivity.originalBitmap;
        }

    }

}
