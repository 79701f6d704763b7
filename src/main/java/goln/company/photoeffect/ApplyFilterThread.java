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

        // The previous filtered bitmap is released before a new one is produced.
        clickListener.cropActivity.recycle(clickListener.cropActivity.filteredBitmap);

        clickListener.cropActivity.applyFilter(index - 1);

        Message msg = Message.obtain();
        // what = 1 is the only field set; CropImageHandler does not read it.
        msg.what = 1;

        clickListener.cropActivity.handler.sendMessage(msg);

        clickListener.cropActivity.recycle(clickListener.cropActivity.currentBitmap);
        clickListener.cropActivity.currentBitmap = clickListener.cropActivity.filteredBitmap;

    }
}
