/*
 * Keeps a TwoWayAdapterView in step with its adapter's data. A change or an invalidation updates
 * the view's item counts and flags, then checks focus and requests a layout. An invalidation saves
 * instance state when ids are stable. A later change from an empty to a non-empty count restores
 * that state, in place of remembering the sync position.
 */
package com.jess.ui;

import android.database.DataSetObserver;
import android.os.Parcelable;

final class AdapterDataSetObserver extends DataSetObserver
{
	final TwoWayAdapterView adapterView;
	/**
	 * Set by onInvalidated and cleared once restored; null means there is nothing to restore.
	 */
	private Parcelable instanceState = null;

	AdapterDataSetObserver(TwoWayAdapterView view) {
		super();
		this.adapterView = view;
	}

	public final void onChanged()
	{
		adapterView.dataChanged = true;
		// oldItemCount must be taken before itemCount is overwritten, since the restore test below
		// compares the two.
		adapterView.oldItemCount = adapterView.itemCount;
		adapterView.itemCount = adapterView.getAdapter().getCount();
		// Saved state is restored only when ids are stable and the count went from zero to
		// positive.
		if(adapterView.getAdapter().hasStableIds() && instanceState != null
				&& adapterView.oldItemCount == 0 && adapterView.itemCount > 0)
		{
			adapterView.onRestoreInstanceState(instanceState);
			instanceState = null;
		} else
		{
			adapterView.rememberSyncState();
		}
		adapterView.checkFocus();
		adapterView.requestLayout();
	}

	public final void onInvalidated()
	{
		adapterView.dataChanged = true;
		if(adapterView.getAdapter().hasStableIds())
			instanceState = adapterView.onSaveInstanceState();
		adapterView.oldItemCount = adapterView.itemCount;
		adapterView.itemCount = 0;
		adapterView.selectedPosition = -1;
		adapterView.selectedRowId = Long.MIN_VALUE;
		adapterView.nextSelectedPosition = -1;
		adapterView.nextSelectedRowId = Long.MIN_VALUE;
		adapterView.needSync = false;
		adapterView.checkSelectionChanged();
		adapterView.checkFocus();
		adapterView.requestLayout();
	}
}
