package goln.company.photoeffect;

import com.jess.ui.z;

final class BackgroundSelectListener implements z {
    final ActivityMain mainActivity;

    BackgroundSelectListener(ActivityMain activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void a(int position) {
        // The position indexes backgroundIds, and the chosen resource becomes the root background.
        mainActivity.rootLayout.setBackgroundResource(mainActivity.backgroundIds[position]);
        mainActivity.backgroundOpen = false;
        mainActivity.closeBackgroundPanel();
    }
}
