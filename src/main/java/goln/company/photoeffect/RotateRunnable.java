/*
 * Rotates the crop screen's image by -90 degrees as a Runnable; any exception from the rotation is
 * dropped.
 */
package goln.company.photoeffect;

final class RotateRunnable implements Runnable {
    final ActivityCropImage cropActivity;

    RotateRunnable(ActivityCropImage activity) {
        this.cropActivity = activity;
    }


    @Override
    public final void run() {
        try {
            cropActivity.cropView.rotateImage(-90);
        } catch (Exception e) {
        }
    }
}
