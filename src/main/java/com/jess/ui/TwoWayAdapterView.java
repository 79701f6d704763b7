package com.jess.ui;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ListAdapter;

/**
 * A view group that shows the items of a ListAdapter and follows changes to its data.
 */
public abstract class TwoWayAdapterView extends ViewGroup {

	boolean dataChanged, needSync;
	int itemCount, oldItemCount;
	int selectedPosition = -1, nextSelectedPosition = -1, oldSelectedPosition = -1;
	long selectedRowId = Long.MIN_VALUE, nextSelectedRowId = Long.MIN_VALUE;
	ListAdapter adapter;
	AdapterDataSetObserver dataSetObserver;

	TwoWayAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	final ListAdapter getAdapter() {
		return adapter;
	}

	/** Sets the adapter and watches its data through an AdapterDataSetObserver. */
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null)
			this.adapter.unregisterDataSetObserver(dataSetObserver);
		this.adapter = adapter;
		if (adapter != null)
			adapter.registerDataSetObserver(dataSetObserver = new AdapterDataSetObserver(this));
		oldItemCount = itemCount;
		itemCount = adapter == null ? 0 : adapter.getCount();
		dataChanged = true;
		needSync = false;
		checkFocus();
		requestLayout();
	}

	/** Remembers where the list stands before a data change. */
	abstract void rememberSyncState();

	final void checkFocus() {
		setFocusable(itemCount > 0);
	}

	final void checkSelectionChanged() {
		if (selectedPosition != oldSelectedPosition) {
			oldSelectedPosition = selectedPosition;
			sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		return super.onSaveInstanceState();
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(state);
	}
}
