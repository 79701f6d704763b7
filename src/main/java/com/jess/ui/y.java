package com.jess.ui;

import android.database.DataSetObserver;
import android.os.Parcelable;

final class y extends DataSetObserver
{
	final TwoWayAdapterView a;
	private Parcelable b = null;

	y(TwoWayAdapterView view) {
		super();
		this.a = view;
	}

	public final void onChanged()
	{
		a.R = true;
		a.Z = a.W;
		a.W = a.t().getCount();
		// Saved state is restored only when ids are stable and the count went from zero to
		// positive.
		if(a.t().hasStableIds() && b != null && a.Z == 0 && a.W > 0)
		{
			a.onRestoreInstanceState(b);
			b = null;
		} else
		{
			a.y();
		}
		a.v();
		a.requestLayout();
	}

	public final void onInvalidated()
	{
		a.R = true;
		if(a.t().hasStableIds())
			b = a.onSaveInstanceState();
		a.Z = a.W;
		a.W = 0;
		a.U = -1;
		// 0x8000000000000000L is Long.MIN_VALUE.
		a.V = 0x8000000000000000L;
		a.S = -1;
		a.T = 0x8000000000000000L;
		a.L = false;
		a.w();
		a.v();
		a.requestLayout();
	}
}
