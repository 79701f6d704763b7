/*
 * Drives a vertical fling frame by frame. start seeds a Scroller with the release velocity and
 * posts this runnable. Each run reads the scroller's new Y, turns the change since the last frame
 * into a scroll through the TouchHandler, and reposts until the scroller stops or
 * trackMotionScroll returns true. flywheelTouch hands a touch during the fling to a
 * CheckFlywheelRunnable.
 */
package com.jess.ui;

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
    final void start(int initialVelocity)
    {
        int initialY;
        // A negative velocity moves Y down from Integer.MAX_VALUE and a positive one up from 0, so
        // the scroller's 0..MAX_VALUE bounds never cut the fling short.
        if(initialVelocity < 0)
            initialY = Integer.MAX_VALUE;
        else
            initialY = 0;
        lastFlingY = initialY;
        scroller.fling(0, initialY, 0, initialVelocity, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);
        touchHandler.listView.touchMode = TwoWayAbsListView.TOUCH_MODE_FLING;
        touchHandler.listView.post(this);
    }
    
    public final void run()
    {
        switch (touchHandler.listView.touchMode) {
        default:
            break;

        case TwoWayAbsListView.TOUCH_MODE_FLING:
            // With no items or no children there is nothing to scroll, and getChildAt below would
            // return null.
            if(touchHandler.listView.itemCount == 0 || touchHandler.listView.getChildCount() == 0)
            {
                endFling();
                return;
            }
            int lastIndex = 0;
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            // Distance moved since the last frame, clamped to the visible height
            int delta = lastFlingY - y;
            if(delta > 0)
            {
                // A positive delta anchors motionPosition and motionViewTop on the first child,
                // and any other delta anchors them on the last.
                touchHandler.listView.motionPosition = touchHandler.listView.firstPosition;
                touchHandler.motionViewTop = touchHandler.listView.getChildAt(0).getTop();
                // The cap is one pixel less than the padded height: height 800 with 10 px of
                // padding on each side allows at most 779 px per frame.
                delta = Math.min((touchHandler.listView.getHeight() - touchHandler.listView.getPaddingBottom())
                        - touchHandler.listView.getPaddingTop() - 1, delta);
            } else
            {
                lastIndex = touchHandler.listView.getChildCount() - 1;
                touchHandler.listView.motionPosition = touchHandler.listView.firstPosition + lastIndex;
                touchHandler.motionViewTop = touchHandler.listView.getChildAt(lastIndex).getTop();
                delta = Math.max(-(((touchHandler.listView.getHeight() - touchHandler.listView.getPaddingBottom())
                        - touchHandler.listView.getPaddingTop()) - 1), delta);
            }
            // Repost only while the scroller still runs and trackMotionScroll returns false.
            if(!touchHandler.trackMotionScroll(delta, delta) && more)
            {
                touchHandler.listView.invalidate();
                lastFlingY = y;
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
