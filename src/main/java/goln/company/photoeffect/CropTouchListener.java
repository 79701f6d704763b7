package goln.company.photoeffect;

import android.view.MotionEvent;
import android.view.View;

final class CropTouchListener implements View.OnTouchListener {
    final ActivityCropImage cropActivity;

    CropTouchListener(ActivityCropImage activity) {
        this.cropActivity = activity;
    }

    /**
     * On finger-up the crop preview is refreshed from the crop box. Returning false lets the view
     * keep handling the touch.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                cropActivity.applyCrop();
                break;
        }
        return false;
    }
}
