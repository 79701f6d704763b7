/*
 * Hands its 1-based background group number (1 Halloween, 2 Noel) to selectBackgroundGroup when
 * its group button is tapped.
 */
package goln.company.photoeffect;

import android.view.View;

final class BackgroundClickListener implements View.OnClickListener {
    final ActivityMain mainActivity;
    private final int index;

    BackgroundClickListener(ActivityMain activity, int selectedIndex) {
        this.mainActivity = activity;
        this.index = selectedIndex;
    }

    @Override
    public final void onClick(View v) {
        mainActivity.selectBackgroundGroup(index);
    }
}
