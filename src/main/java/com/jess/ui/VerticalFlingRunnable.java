package com.jess.ui;

import android.view.View;
import android.widget.Scroller;

/**
 * Fling scroller; run() advances one frame per post and acts only while the list is in
 * TOUCH_MODE_FLING.
 */
final class VerticalFlingRunnable extends FlingRunnable {

	protected int lastFlingY;
	final TouchHandler touchHandler;
    
    VerticalFlingRunnable(TouchHandler owner)
    {
        super(owner);
        this.touchHandler = owner;
    }

    @Override
    public final void flywheelTouch()
    {
        if(checkFlywheel == null)
            checkFlywheel = new CheckFlywheelRunnable(this);
        touchHandler.listView.postDelayed(checkFlywheel, 40L);
    }
    
    @Override
    final void start(int i)
    {
        int j;
        // Negative velocity starts at Integer.MAX_VALUE and positive at 0, leaving the fling full
        // room within the 0..MAX_VALUE bounds.
        if(i < 0)
            j = 0x7fffffff;
        else
            j = 0;
        lastFlingY = j;
        scroller.fling(0, j, 0, i, 0, 0x7fffffff, 0, 0x7fffffff);
        touchHandler.listView.touchMode = TwoWayAbsListView.TOUCH_MODE_FLING;
        touchHandler.listView.post(this);
    }
    
    public final void run()
    {
        switch (touchHandler.listView.touchMode) {
        default:
            break;

        case TwoWayAbsListView.TOUCH_MODE_FLING:
            // With no items or no child views there is nothing to scroll, so the fling stops.
            if(touchHandler.listView.itemCount == 0 || touchHandler.listView.getChildCount() == 0)
            {
                endFling();
                return;
            }
            Scroller scroller = this.scroller;
            int k1 = 0;
            boolean bx = scroller.computeScrollOffset();
            int i = scroller.getCurrY();
            // Distance moved since the last frame, clamped to the visible height
            int j = lastFlingY - i;
            if(j > 0)
            {
                touchHandler.listView.motionPosition = touchHandler.listView.firstPosition;
                View view3 = touchHandler.listView.getChildAt(0);
                touchHandler.motionViewTop = view3.getTop();
                // Example: height 500 with paddings 10 and 10 caps the step at 479 pixels.
                j = Math.min((touchHandler.listView.getHeight() - touchHandler.listView.getPaddingBottom())
                        - touchHandler.listView.getPaddingTop() - 1, j);
            } else
            {
                k1 = touchHandler.listView.getChildCount() - 1;
                touchHandler.listView.motionPosition = touchHandler.listView.firstPosition + k1;
                View view = touchHandler.listView.getChildAt(k1);
                touchHandler.motionViewTop = view.getTop();
                j = Math.max(-(((touchHandler.listView.getHeight() - touchHandler.listView.getPaddingBottom())
                        - touchHandler.listView.getPaddingTop()) - 1), j);
            }
            // Repost only while the scroller still runs and trackMotionScroll returns false.
            if(!touchHandler.trackMotionScroll(j, j) && bx)
            {
                touchHandler.listView.invalidate();
                lastFlingY = i;
                touchHandler.listView.post(this);
                return;
            } else
            {
                endFling();
                return;
            }
        }
    }
    
}
