/*
 * Stores the crop screen's current bitmap in the application image cache, keyed by the activity's
 * imagePath.
 */
package goln.company.photoeffect;

final class SaveImageRunnable implements Runnable {
    final ActivityCropImage cropActivity;

    SaveImageRunnable(ActivityCropImage activity) {
        this.cropActivity = activity;
    }


    @Override
    public final void run() {
        cropActivity.app.getImageCache().putBitmap(cropActivity.imagePath, cropActivity.currentBitmap);
    }
}
