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
		if (l.ad == null)
			l.ad = VelocityTracker.obtain();
		l.ad.addMovement(m);
		int y = (int) m.getY();
		switch (m.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			e = f = y;
			if (l.v == 4) {
				g.a();
				break;
			}
			l.v = 0;
			l.s = -1;
			for (int k = l.getChildCount() - 1; k >= 0; k--) {
				View c = l.getChildAt(k);
				if (m.getX() >= c.getLeft() && m.getX() < c.getRight() && y >= c.getTop() && y < c.getBottom()) {
					l.s = l.G + k;
					a = c.getTop();
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (l.v < 1 && Math.abs(y - e) > c) {
				l.v = 3;
				b(1);
			} else if (l.v == 3)
				a(y - e, y - f);
			f = y;
			break;
		case MotionEvent.ACTION_UP:
			if (l.v == 0 && l.s >= 0 && l.onItemClickListener != null)
				l.onItemClickListener.onItemClick(l.s);
			if (l.v == 3) {
				l.ad.computeCurrentVelocity(1000, l.ax);
				int w = (int) -l.ad.getYVelocity();
				if (Math.abs(w) > l.aw) {
					b(2);
					g.a(w);
				}
			}
			// falls through
		case MotionEvent.ACTION_CANCEL:
			if (l.v != 4) {
				l.v = -1;
				b(0);
			}
			l.ad.recycle();
			l.ad = null;
		}
		return true;
	}

	/**
	 * Scrolls the content by j pixels (down when positive) within its ends; true when an end
	 * stopped it.
	 */
	boolean a(int i, int j) {
		TwoWayAbsListView l = d;
		int n = l.ay, r = l.az;
		int o = l.G / n * r + l.ab - j;
		int m = Math.max(0, (l.itemCount + n - 1) / n * r - l.getHeight() + l.getPaddingTop() + l.getPaddingBottom());
		int k = Math.max(0, Math.min(m, o));
		l.ab = k % r;
		l.c(k / r * n);
		return k != o;
	}

	/** Scroll state: 0 idle, 1 touch scroll, 2 fling. */
	void b(int k) {
		h = k;
	}
}
