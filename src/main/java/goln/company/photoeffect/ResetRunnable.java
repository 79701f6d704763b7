package goln.company.photoeffect;

final class ResetRunnable implements Runnable {
    final ActivityCropImage cropActivity;

    ResetRunnable(ActivityCropImage activity) {
        this.cropActivity = activity;
    }


    /**
     * Wraps applyCrop so it can be posted as a Runnable.
     */
    @Override
    public final void run() {
        cropActivity.applyCrop();
    }

}
