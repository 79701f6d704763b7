/*
 * Applies a color picked in the color dialog as the plain background of rootLayout, dropping any
 * image background first, unless the color is the Integer.MAX_VALUE sentinel. OK always closes the
 * background panel and clears its flag; Cancel does nothing, so the panel stays as it was.
 */
package goln.company.photoeffect;

import yuku.ambilwarna.AmbilWarnaDialog;

final class ColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final ActivityMain mainActivity;

    ColorPickerListener(ActivityMain activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void onOk(AmbilWarnaDialog picker, int color) {
        if (color != Integer.MAX_VALUE) {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                mainActivity.rootLayout.setBackgroundDrawable(null);
            } else {
                mainActivity.rootLayout.setBackground(null);
            }
            mainActivity.rootLayout.setBackgroundResource(0);
            mainActivity.rootLayout.setBackgroundColor(color);
        }

        mainActivity.backgroundOpen = false;
        mainActivity.closeBackgroundPanel();
    }

    @Override
    public final void onCancel(AmbilWarnaDialog picker) {
    }
}
