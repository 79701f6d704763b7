/*
 * Hands its 1-based sticker group number (1 emoticons, 2 Halloween, 3 Noel) to selectStickerGroup
 * when its group button is tapped.
 */
package goln.company.photoeffect;

import android.view.View;

final class StickerClickListener implements View.OnClickListener {
    final ActivityMain mainActivity;
    private final int index;

    StickerClickListener(ActivityMain activity, int selectedIndex) {
        this.mainActivity = activity;
        this.index = selectedIndex;
    }

    @Override
    public final void onClick(View v) {
        mainActivity.selectStickerGroup(index);
    }
}
