/*
 * Interprets touches on a TwoWayAbsListView and keeps the list's touchMode field as its state. A
 * down finds the child under the finger and its adapter position. Moves past the touch slop switch
 * to scrolling, and after that each move shifts the rows by its step. An up on an unmoved down
 * reports a click. An up while scrolling starts a fling when the vertical velocity exceeds the
 * minimum. trackMotionScroll is shared with the fling runnable and the grid's layout pass.
 */
package com.jess.ui;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView.OnScrollListener;

/**
 * Touch handler of a TwoWayAbsListView: a tap calls its OnItemClickListener, a drag scrolls, a
 * fast release flings.
 */
final class TouchHandler {

	final TwoWayAbsListView listView;
	int motionViewTop;
	private int motionY, lastY, scrollState;
	private final int touchSlop;
	private final VerticalFlingRunnable flingRunnable;

	TouchHandler(TwoWayAbsListView listView) {
		this.listView = listView;
		touchSlop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
		flingRunnable = new VerticalFlingRunnable(this);
	}

	boolean onTouchEvent(MotionEvent event) {
		if (listView.velocityTracker == null)
			listView.velocityTracker = VelocityTracker.obtain();
		listView.velocityTracker.addMovement(event);
		int y = (int) event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			motionY = lastY = y;
			// A down during a fling is handed to the fling's flywheel check, and touchMode stays
			// FLING.
			if (listView.touchMode == TwoWayAbsListView.TOUCH_MODE_FLING) {
				flingRunnable.flywheelTouch();
				break;
			}
			listView.touchMode = TwoWayAbsListView.TOUCH_MODE_DOWN;
			listView.motionPosition = -1;
			// The loop runs backwards, so when bounds overlap the hit child with the smallest
			// index is the one kept.
			for (int i = listView.getChildCount() - 1; i >= 0; i--) {
				View child = listView.getChildAt(i);
				if (event.getX() >= child.getLeft() && event.getX() < child.getRight()
						&& y >= child.getTop() && y < child.getBottom()) {
					listView.motionPosition = listView.firstPosition + i;
					motionViewTop = child.getTop();
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// touchMode < 1 covers REST (-1) and DOWN (0). The slop keeps small jitters from
			// counting as a drag.
			if (listView.touchMode < 1 && Math.abs(y - motionY) > touchSlop) {
				listView.touchMode = TwoWayAbsListView.TOUCH_MODE_SCROLL;
				setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
			} else if (listView.touchMode == TwoWayAbsListView.TOUCH_MODE_SCROLL)
				trackMotionScroll(y - motionY, y - lastY);
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
			if (listView.touchMode == TwoWayAbsListView.TOUCH_MODE_DOWN && listView.motionPosition >= 0
					&& listView.onItemClickListener != null)
				listView.onItemClickListener.onItemClick(listView.motionPosition);
			if (listView.touchMode == TwoWayAbsListView.TOUCH_MODE_SCROLL) {
				listView.velocityTracker.computeCurrentVelocity(1000, listView.maximumVelocity);
				// Negated so that a finger moving up gives a positive velocity, the same direction
				// in which a negative incrementalDelta scrolls toward later rows.
				int velocity = (int) -listView.velocityTracker.getYVelocity();
				if (Math.abs(velocity) > listView.minimumVelocity) {
					setScrollState(OnScrollListener.SCROLL_STATE_FLING);
					flingRunnable.start(velocity);
				}
			}
			// falls through
		case MotionEvent.ACTION_CANCEL:
			// Reached from UP as well as CANCEL. After an up that started a fling, the mode and
			// scroll state are left as FLING.
			if (listView.touchMode != TwoWayAbsListView.TOUCH_MODE_FLING) {
				listView.touchMode = TwoWayAbsListView.TOUCH_MODE_REST;
				setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
			}
			// The tracker is recycled on each up and cancel, and the next event obtains a fresh
			// one.
			listView.velocityTracker.recycle();
			listView.velocityTracker = null;
		}
		return true;
	}

	/**
	 * Scrolls the content by incrementalDelta pixels (down when positive) within its ends; true
	 * when an end stopped it.
	 */
	boolean trackMotionScroll(int delta, int incrementalDelta) {
		int columns = listView.numColumns, rowHeight = listView.rowHeight;
		// Target scroll in pixels from the top. Example: 4 columns, rowHeight 50, firstPosition 4,
		// offset 10 and incrementalDelta -20 give 50+10+20 = 80. With 30 items, maxScroll is 8*50
		// - 120 = 280, so scroll stays 80, the offset becomes 30 and the layout starts at position
		// 4.
		int target = listView.firstPosition / columns * rowHeight + listView.firstRowOffset
				- incrementalDelta;
		int maxScroll = Math.max(0, (listView.itemCount + columns - 1) / columns * rowHeight
				- listView.getHeight() + listView.getPaddingTop() + listView.getPaddingBottom());
		int scroll = Math.max(0, Math.min(maxScroll, target));
		// Requires numColumns and rowHeight of at least 1. The fields start at 1 and the grid
		// clamps them to 1.
		listView.firstRowOffset = scroll % rowHeight;
		listView.layoutChildrenFrom(scroll / rowHeight * columns);
		return scroll != target;
	}

	/** Records the scroll state, one of OnScrollListener's SCROLL_STATE_ values. */
	void setScrollState(int state) {
		scrollState = state;
	}
}
