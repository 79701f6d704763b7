package goln.company.photoeffect;

import com.jess.ui.z;

final class EffectSelectListener implements z {
    final ActivityMain mainActivity;

    EffectSelectListener(ActivityMain activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void a(int position) {
        // The effect becomes the background of effectImage; the edit view is left unchanged.
        mainActivity.effectImage.setBackgroundResource(mainActivity.effectIds[position]);
        mainActivity.effectOpen = false;
        mainActivity.closeEffectPanel();
    }
}
