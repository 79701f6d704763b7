/*
 * Decides, 40 ms after a touch lands on a flinging list, whether the finger keeps the fling going.
 * It reposts itself while the tracked velocity stays fast and points the fling's way, and
 * otherwise hands the list over to a touch scroll.
 */
package com.jess.ui;

import android.view.VelocityTracker;
import android.widget.AbsListView.OnScrollListener;

final class CheckFlywheelRunnable implements Runnable
{
	final VerticalFlingRunnable flingRunnable;

	CheckFlywheelRunnable(VerticalFlingRunnable owner) {
		this.flingRunnable = owner;
	}

	public final void run()
	{
		VelocityTracker velocityTracker = flingRunnable.touchHandler.listView.velocityTracker;
		if(velocityTracker == null)
			return;
		// Velocity in pixels per second, capped at maximumVelocity.
		velocityTracker.computeCurrentVelocity(1000, flingRunnable.touchHandler.listView.maximumVelocity);
		float velocity = -velocityTracker.getYVelocity();
		// Keep flinging while the tracked velocity stays above the minimum
		if(Math.abs(velocity) >= flingRunnable.touchHandler.listView.minimumVelocity
				&& flingRunnable.sameDirection(velocity))
		{
			flingRunnable.touchHandler.listView.postDelayed(this, 40L);
			return;
		} else
		{
			// endFling resets the mode to rest and the state to idle, so the two lines after it
			// must come after it to leave the list scrolling.
			flingRunnable.endFling();
			flingRunnable.touchHandler.listView.touchMode = TwoWayAbsListView.TOUCH_MODE_SCROLL;
			flingRunnable.touchHandler.setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
			return;
		}
	}
}
