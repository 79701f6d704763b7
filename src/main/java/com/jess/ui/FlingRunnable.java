package com.jess.ui;

import android.widget.AbsListView.OnScrollListener;
import android.widget.Scroller;

/**
 * A fling of a TouchHandler's list.
 */
abstract class FlingRunnable implements Runnable {

	final Scroller scroller;
	Runnable checkFlywheel;
	private final TouchHandler touchHandler;

	FlingRunnable(TouchHandler touchHandler) {
		this.touchHandler = touchHandler;
		scroller = new Scroller(touchHandler.listView.getContext());
	}

	/** Checks, on a touch during the fling, whether the finger keeps it going. */
	abstract void flywheelTouch();

	/** Starts a fling at initialVelocity pixels per second. */
	abstract void start(int initialVelocity);

	/** Ends the fling. */
	final void endFling() {
		scroller.forceFinished(true);
		touchHandler.listView.removeCallbacks(this);
		touchHandler.listView.removeCallbacks(checkFlywheel);
		touchHandler.listView.touchMode = TwoWayAbsListView.TOUCH_MODE_REST;
		touchHandler.setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** True when velocity points the way the fling goes. */
	final boolean sameDirection(float velocity) {
		return velocity > 0 == scroller.getFinalY() > scroller.getStartY();
	}
}
