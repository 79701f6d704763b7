package com.jess.ui;

import android.view.VelocityTracker;
import android.widget.AbsListView.OnScrollListener;

final class v implements Runnable
{
	final u a;

	v(u owner) {
		this.a = owner;
	}

	public final void run()
	{
		// With no tracker there is no velocity to read, so nothing is reposted.
		VelocityTracker velocitytracker = ((TwoWayAbsListView)a.b.listView).velocityTracker;
		if(velocitytracker == null)
			return;
		// Velocity in pixels per second, capped at maximumVelocity.
		velocitytracker.computeCurrentVelocity(1000, a.b.listView.maximumVelocity);
		float f = -velocitytracker.getYVelocity();
		// Keep flinging while the tracked velocity stays above the minimum
		if(Math.abs(f) >= a.b.listView.minimumVelocity && a.a(f))
		{
			a.b.listView.postDelayed(this, 40L);
			return;
		} else
		{
			a.b();
			a.b.listView.touchMode = TwoWayAbsListView.TOUCH_MODE_SCROLL;
			a.b.setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
			return;
		}
	}
}
