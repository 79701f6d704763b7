package com.jess.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * A TwoWayAdapterView whose rows scroll under a drag and fling on a fast release.
 */
public abstract class TwoWayAbsListView extends TwoWayAdapterView {

	static final int TOUCH_MODE_REST = -1;
	static final int TOUCH_MODE_DOWN = 0;
	static final int TOUCH_MODE_SCROLL = 3;
	static final int TOUCH_MODE_FLING = 4;

	int touchMode = TOUCH_MODE_REST, firstPosition, motionPosition = -1;
	/** firstRowOffset: pixels of the first row scrolled out above the top. */
	int numColumns = 1, rowHeight = 1, firstRowOffset;
	final int minimumVelocity, maximumVelocity;
	VelocityTracker velocityTracker;
	OnItemClickListener onItemClickListener;
	final TouchHandler touchHandler;

	TwoWayAbsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		minimumVelocity = configuration.getScaledMinimumFlingVelocity();
		maximumVelocity = configuration.getScaledMaximumFlingVelocity();
		touchHandler = new TouchHandler(this);
	}

	/**
	 * Lays the children out again from position first (a row start), firstRowOffset pixels into its
	 * row.
	 */
	abstract void layoutChildrenFrom(int first);

	@Override
	void rememberSyncState() {
		nextSelectedPosition = firstPosition;
		needSync = true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return touchHandler.onTouchEvent(event);
	}
}
