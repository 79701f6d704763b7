package com.jess.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Scrolling state: touch mode v (-1 rest, 0 down, 3 scroll, 4 fling), first position G, touched
 * position s, rows of ay columns and az pixels, ab pixels scrolled into the first row.
 */
public abstract class TwoWayAbsListView extends TwoWayAdapterView {

	int v = -1, G, s = -1, ay = 1, az = 1, ab;
	final int aw, ax;
	VelocityTracker ad;
	OnItemClickListener onItemClickListener;
	final s ae;

	TwoWayAbsListView(Context c, AttributeSet a) {
		super(c, a);
		ViewConfiguration f = ViewConfiguration.get(c);
		aw = f.getScaledMinimumFlingVelocity();
		ax = f.getScaledMaximumFlingVelocity();
		ae = new s(this);
	}

	/** Lays the children out again from position g (a row start), ab pixels into its row. */
	abstract void c(int g);

	@Override
	void rememberSyncState() {
		nextSelectedPosition = G;
		needSync = true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		return ae.a(e);
	}
}
