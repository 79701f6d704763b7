package com.jess.ui;

import android.widget.AbsListView.OnScrollListener;
import android.widget.Scroller;

/**
 * A fling of a TouchHandler's list: Scroller c, flywheel check d.
 */
abstract class q implements Runnable {

	final Scroller c;
	Runnable d;
	private final TouchHandler e;

	q(TouchHandler o) {
		e = o;
		c = new Scroller(o.listView.getContext());
	}

	/** Checks, on a touch during the fling, whether the finger keeps it going. */
	abstract void a();

	/** Starts a fling at i pixels per second. */
	abstract void a(int i);

	/** Ends the fling. */
	final void b() {
		c.forceFinished(true);
		e.listView.removeCallbacks(this);
		e.listView.removeCallbacks(d);
		e.listView.touchMode = TwoWayAbsListView.TOUCH_MODE_REST;
		e.setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** True when f points the way the fling goes. */
	final boolean a(float f) {
		return f > 0 == c.getFinalY() > c.getStartY();
	}
}
