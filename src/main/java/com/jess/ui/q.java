package com.jess.ui;

import android.widget.Scroller;

/**
 * A fling of an s's list: Scroller c, flywheel check d.
 */
abstract class q implements Runnable {

	final Scroller c;
	Runnable d;
	private final s e;

	q(s o) {
		e = o;
		c = new Scroller(o.d.getContext());
	}

	/** Checks, on a touch during the fling, whether the finger keeps it going. */
	abstract void a();

	/** Starts a fling at i pixels per second. */
	abstract void a(int i);

	/** Ends the fling. */
	final void b() {
		c.forceFinished(true);
		e.d.removeCallbacks(this);
		e.d.removeCallbacks(d);
		e.d.touchMode = TwoWayAbsListView.TOUCH_MODE_REST;
		e.b(0);
	}

	/** True when f points the way the fling goes. */
	final boolean a(float f) {
		return f > 0 == c.getFinalY() > c.getStartY();
	}
}
