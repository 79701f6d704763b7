/*
 * Turns a tapped sticker into an image on editView: the resource id is read from stickerIds at the
 * grid position, loaded as a drawable and added with border 0, after which the sticker panel
 * closes and its flag is cleared.
 */
package goln.company.photoeffect;

import android.graphics.drawable.Drawable;

import com.jess.ui.OnItemClickListener;

final class StickerSelectListener implements OnItemClickListener {
    final ActivityMain mainActivity;

    StickerSelectListener(ActivityMain activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        final Drawable drawable = mainActivity.getResources().getDrawable(mainActivity.stickerIds[position]);
        mainActivity.editView.addImage(drawable, mainActivity, 0, false);
        mainActivity.stickerOpen = false;
        mainActivity.closeStickerPanel();
    }
}
