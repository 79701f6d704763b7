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
		// With no tracker there is no velocity to read, so nothing is reposted.
		VelocityTracker velocitytracker = ((TwoWayAbsListView)flingRunnable.touchHandler.listView).velocityTracker;
		if(velocitytracker == null)
			return;
		// Velocity in pixels per second, capped at maximumVelocity.
		velocitytracker.computeCurrentVelocity(1000, flingRunnable.touchHandler.listView.maximumVelocity);
		float f = -velocitytracker.getYVelocity();
		// Keep flinging while the tracked velocity stays above the minimum
		if(Math.abs(f) >= flingRunnable.touchHandler.listView.minimumVelocity
				&& flingRunnable.sameDirection(f))
		{
			flingRunnable.touchHandler.listView.postDelayed(this, 40L);
			return;
		} else
		{
			flingRunnable.endFling();
			flingRunnable.touchHandler.listView.touchMode = TwoWayAbsListView.TOUCH_MODE_SCROLL;
			flingRunnable.touchHandler.setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
			return;
		}
	}
}
