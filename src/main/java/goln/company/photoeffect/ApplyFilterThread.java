package goln.company.photoeffect;

import android.os.Message;

/**
 * Runs the filter off the UI thread. It passes index - 1 because applyFilter numbers the styles
 * after lnNormal from 1.
 */
final class ApplyFilterThread extends Thread {
    final CropClickListener clickListener;
    private final int index;

    ApplyFilterThread(CropClickListener listener, int selectedIndex) {
        this.clickListener = listener;
        this.index = selectedIndex;
    }

    @Override
    public final void run() {
        super.run();

        Message msg = Message.obtain();
        // The previous filtered bitmap may still be on screen, so it goes with the message and
        // CropImageHandler releases it once the new one has replaced it.
        msg.obj = clickListener.cropActivity.filteredBitmap;

        clickListener.cropActivity.applyFilter(index - 1);

        // CropImageHandler does not read what.
        msg.what = 1;

        clickListener.cropActivity.handler.sendMessage(msg);

    }
}
