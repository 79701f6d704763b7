/*
 * Sets the tapped effect as the background of effectImage, indexing effectIds by grid position,
 * then closes the effect panel and clears its flag.
 */
package goln.company.photoeffect;

import com.jess.ui.OnItemClickListener;

final class EffectSelectListener implements OnItemClickListener {
    final ActivityMain mainActivity;

    EffectSelectListener(ActivityMain activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        mainActivity.effectImage.setBackgroundResource(mainActivity.effectIds[position]);
        mainActivity.effectOpen = false;
        mainActivity.closeEffectPanel();
    }
}
