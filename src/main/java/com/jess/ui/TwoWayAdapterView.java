package com.jess.ui;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Adapter view state: data changed R, count W, old count Z, selection U/V, next selection S/T,
 * sync L.
 */
public abstract class TwoWayAdapterView extends ViewGroup {

	boolean R, L;
	int W, Z, U = -1, S = -1, X = -1;
	long V = Long.MIN_VALUE, T = Long.MIN_VALUE;
	ListAdapter Y;
	y Q;

	TwoWayAdapterView(Context c, AttributeSet a) {
		super(c, a);
	}

	final ListAdapter t() {
		return Y;
	}

	/** Sets the adapter and watches its data through a y. */
	public void a(ListAdapter a) {
		if (Y != null)
			Y.unregisterDataSetObserver(Q);
		Y = a;
		if (a != null)
			a.registerDataSetObserver(Q = new y(this));
		Z = W;
		W = a == null ? 0 : a.getCount();
		R = true;
		L = false;
		v();
		requestLayout();
	}

	/** Remembers where the list stands before a data change. */
	abstract void y();

	final void v() {
		setFocusable(W > 0);
	}

	final void w() {
		if (U != X) {
			X = U;
			sendAccessibilityEvent(4); // TYPE_VIEW_SELECTED
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		return super.onSaveInstanceState();
	}

	@Override
	protected void onRestoreInstanceState(Parcelable p) {
		super.onRestoreInstanceState(p);
	}
}
