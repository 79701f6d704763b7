package com.jess.ui;

import android.view.View;
import android.widget.Scroller;

/**
 * Fling scroller; run() advances one frame per post and acts only while the list is in
 * TOUCH_MODE_FLING.
 */
final class u extends q {

	protected int a;
	final TouchHandler b;
    
    u(TouchHandler owner)
    {
        super(owner);
        this.b = owner;
    }

    @Override
    public final void a()
    {
        if(d == null)
            d = new v(this);
        b.listView.postDelayed(d, 40L);
    }
    
    @Override
    final void a(int i)
    {
        int j;
        // Negative velocity starts at Integer.MAX_VALUE and positive at 0, leaving the fling full
        // room within the 0..MAX_VALUE bounds.
        if(i < 0)
            j = 0x7fffffff;
        else
            j = 0;
        a = j;
        c.fling(0, j, 0, i, 0, 0x7fffffff, 0, 0x7fffffff);
        b.listView.touchMode = TwoWayAbsListView.TOUCH_MODE_FLING;
        b.listView.post(this);
    }
    
    public final void run()
    {
        switch (b.listView.touchMode) {
        default:
            break;

        case TwoWayAbsListView.TOUCH_MODE_FLING:
            // With no items or no child views there is nothing to scroll, so the fling stops.
            if(b.listView.itemCount == 0 || b.listView.getChildCount() == 0)
            {
                b();
                return;
            }
            Scroller scroller = c;
            int k1 = 0;
            boolean bx = scroller.computeScrollOffset();
            int i = scroller.getCurrY();
            // Distance moved since the last frame, clamped to the visible height
            int j = a - i;
            if(j > 0)
            {
                b.listView.motionPosition = b.listView.firstPosition;
                View view3 = b.listView.getChildAt(0);
                b.motionViewTop = view3.getTop();
                // Example: height 500 with paddings 10 and 10 caps the step at 479 pixels.
                j = Math.min((b.listView.getHeight() - b.listView.getPaddingBottom()) - b.listView.getPaddingTop() - 1, j);
            } else
            {
                k1 = b.listView.getChildCount() - 1;
                b.listView.motionPosition = b.listView.firstPosition + k1;
                View view = b.listView.getChildAt(k1);
                b.motionViewTop = view.getTop();
                j = Math.max(-(((b.listView.getHeight() - b.listView.getPaddingBottom()) - b.listView.getPaddingTop()) - 1), j);
            }
            // Repost only while the scroller still runs and trackMotionScroll returns false.
            if(!b.trackMotionScroll(j, j) && bx)
            {
                b.listView.invalidate();
                a = i;
                b.listView.post(this);
                return;
            } else
            {
                b();
                return;
            }
        }
    }
    
}
