/*
 * Adds the drawable cached under photo_effect_cache to editView with border 0 and the last flag
 * true; loadCachedImage runs it on a new thread.
 */
package goln.company.photoeffect;

final class LoadCacheRunnable implements Runnable {
    final ActivityMain mainActivity;

    LoadCacheRunnable(ActivityMain activity) {
        this.mainActivity = activity;
    }


    @Override
    public final void run() {
        mainActivity.editView.addImage(mainActivity.application.getImageCache().getDrawable("photo_effect_cache"), mainActivity, 0, true);
    }

}
