package com.jess.ui;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch handler of a TwoWayAbsListView: a tap calls its OnItemClickListener, a drag scrolls, a
 * fast release flings.
 */
final class s {

	final TwoWayAbsListView d;
	/** Top of the touched child. */
	int a;
	private int e, f, h;
	private final int c;
	private final u g;

	s(TwoWayAbsListView l) {
		d = l;
		c = ViewConfiguration.get(l.getContext()).getScaledTouchSlop();
		g = new u(this);
	}

	boolean a(MotionEvent m) {
		TwoWayAbsListView l = d;
		if (l.velocityTracker == null)
			l.velocityTracker = VelocityTracker.obtain();
		l.velocityTracker.addMovement(m);
		int y = (int) m.getY();
		switch (m.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			e = f = y;
			if (l.touchMode == TwoWayAbsListView.TOUCH_MODE_FLING) {
				g.a();
				break;
			}
			l.touchMode = TwoWayAbsListView.TOUCH_MODE_DOWN;
			l.motionPosition = -1;
			for (int k = l.getChildCount() - 1; k >= 0; k--) {
				View c = l.getChildAt(k);
				if (m.getX() >= c.getLeft() && m.getX() < c.getRight() && y >= c.getTop() && y < c.getBottom()) {
					l.motionPosition = l.firstPosition + k;
					a = c.getTop();
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (l.touchMode < 1 && Math.abs(y - e) > c) {
				l.touchMode = TwoWayAbsListView.TOUCH_MODE_SCROLL;
				b(1);
			} else if (l.touchMode == TwoWayAbsListView.TOUCH_MODE_SCROLL)
				a(y - e, y - f);
			f = y;
			break;
		case MotionEvent.ACTION_UP:
			if (l.touchMode == TwoWayAbsListView.TOUCH_MODE_DOWN && l.motionPosition >= 0
					&& l.onItemClickListener != null)
				l.onItemClickListener.onItemClick(l.motionPosition);
			if (l.touchMode == TwoWayAbsListView.TOUCH_MODE_SCROLL) {
				l.velocityTracker.computeCurrentVelocity(1000, l.maximumVelocity);
				int w = (int) -l.velocityTracker.getYVelocity();
				if (Math.abs(w) > l.minimumVelocity) {
					b(2);
					g.a(w);
				}
			}
			// falls through
		case MotionEvent.ACTION_CANCEL:
			if (l.touchMode != TwoWayAbsListView.TOUCH_MODE_FLING) {
				l.touchMode = TwoWayAbsListView.TOUCH_MODE_REST;
				b(0);
			}
			l.velocityTracker.recycle();
			l.velocityTracker = null;
		}
		return true;
	}

	/**
	 * Scrolls the content by j pixels (down when positive) within its ends; true when an end
	 * stopped it.
	 */
	boolean a(int i, int j) {
		TwoWayAbsListView l = d;
		int n = l.numColumns, r = l.rowHeight;
		int o = l.firstPosition / n * r + l.firstRowOffset - j;
		int m = Math.max(0, (l.itemCount + n - 1) / n * r - l.getHeight() + l.getPaddingTop() + l.getPaddingBottom());
		int k = Math.max(0, Math.min(m, o));
		l.firstRowOffset = k % r;
		l.layoutChildrenFrom(k / r * n);
		return k != o;
	}

	/** Scroll state: 0 idle, 1 touch scroll, 2 fling. */
	void b(int k) {
		h = k;
	}
}
