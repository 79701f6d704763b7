/*
 * Loads a drawable from the application image cache by path on a background thread, then places it
 * on the UI thread according to the target's kind. A RelativeLayout target gets it as the screen
 * background; any other target gets it added to editView as an image with the border color stored
 * under color_code_border.
 */
package goln.company.photoeffect;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

final class BackgroundLoadTask extends AsyncTask {

    final ActivityMain mainActivity;
    Drawable background;
    View targetView;
    String imagePath;

    public BackgroundLoadTask(ActivityMain activity, View targetView, String path) {
        this.mainActivity = activity;
        this.targetView = targetView;
        imagePath = path;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        background = mainActivity.application.getImageCache().getDrawable(imagePath);
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Only the target's type is checked; in this branch the background goes to
        // mainActivity.rootLayout.
        if (targetView instanceof RelativeLayout) {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                mainActivity.rootLayout.setBackgroundDrawable(background);
            } else {
                mainActivity.rootLayout.setBackground(background);
            }
        } else {
            int borderColor = mainActivity.prefs.getInt("color_code_border", 0);
            mainActivity.editView.addImage(background, mainActivity, borderColor, false);
            // Reset the border color to 0 so it applies to this image only.
            mainActivity.prefs.putInt("color_code_border", 0);
        }

        super.onPostExecute(result);
    }
}
