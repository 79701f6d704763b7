package goln.company.photoeffect;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import goln.company.photoeffect.util.ScreenHelper;

/**
 * Handles the message sent when ApplyFilterThread finishes. It puts filteredBitmap in both views,
 * then releases the bitmaps they showed before, and closes the progress dialog.
 */
final class CropImageHandler extends Handler {
    final ActivityCropImage cropActivity;

    CropImageHandler(ActivityCropImage activity) {
        this.cropActivity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (cropActivity.mainView != null) {
            // The main view's old image is released before the filtered bitmap replaces it.
            ScreenHelper.recycleImageView(cropActivity.mainView);
        }
        cropActivity.mainView.setImageBitmap(cropActivity.filteredBitmap);
        cropActivity.cropView.setImageBitmap(cropActivity.filteredBitmap);
        cropActivity.recycle((Bitmap) msg.obj);
        cropActivity.recycle(cropActivity.currentBitmap);
        cropActivity.currentBitmap = cropActivity.filteredBitmap;
        cropActivity.progressDialog.dismiss();
    }
}
