/*
 * Applies the tapped background to rootLayout from backgroundIds at the grid position, which lines
 * up because the grid's adapter was built from that same array, then closes the panel.
 */
package goln.company.photoeffect;

import com.jess.ui.OnItemClickListener;

final class BackgroundSelectListener implements OnItemClickListener {
    final ActivityMain mainActivity;

    BackgroundSelectListener(ActivityMain activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        mainActivity.rootLayout.setBackgroundResource(mainActivity.backgroundIds[position]);
        mainActivity.backgroundOpen = false;
        mainActivity.closeBackgroundPanel();
    }
}
