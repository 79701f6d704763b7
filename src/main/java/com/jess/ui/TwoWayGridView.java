/*
 * Lays adapter views out as a vertically scrolling grid. onLayout keeps or resets the first
 * position after a data change and sizes every column and row from one measured view. It then lets
 * trackMotionScroll clamp the scroll and call layoutChildrenFrom. That method reuses views that
 * are still in range and asks the adapter for the rest.
 */
package com.jess.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Vertically scrolling grid: the adapter's views in rows of as many columns as fit.
 */
public class TwoWayGridView extends TwoWayAbsListView {

	private int columnWidth = 1;

	public TwoWayGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Sets the item click callback. */
	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (dataChanged) {
			removeAllViewsInLayout();
			// needSync comes from rememberSyncState, so a changed data set restarts at the
			// previous firstPosition; otherwise the grid goes back to the top.
			if (needSync)
				firstPosition = nextSelectedPosition;
			else
				firstPosition = firstRowOffset = 0;
			dataChanged = needSync = false;
		}
		if (itemCount > 0) {
			// Every cell is sized from this one view. For example, a 50-pixel child in a 200-pixel
			// grid with no padding gives 4 columns.
			View child = getChildCount() > 0 ? getChildAt(0) : obtainView(0);
			columnWidth = Math.max(1, child.getMeasuredWidth());
			numColumns = Math.max(1, (getWidth() - getPaddingLeft() - getPaddingRight()) / columnWidth);
			rowHeight = Math.max(1, child.getMeasuredHeight());
		}
		// A zero delta clamps the current scroll to the new count and size, then lays the children
		// out.
		touchHandler.trackMotionScroll(0, 0);
	}

	@Override
	void layoutChildrenFrom(int first) {
		View[] oldChildren = new View[getChildCount()];
		for (int i = 0; i < oldChildren.length; i++)
			oldChildren[i] = getChildAt(i);
		removeAllViewsInLayout();
		int oldFirst = firstPosition;
		firstPosition = first;
		// The first row starts firstRowOffset above the top padding, and rows stop at the bottom
		// padding, so the rows at either edge can be drawn cut.
		for (int position = first, y = getPaddingTop() - firstRowOffset;
				position < itemCount && y < getHeight() - getPaddingBottom(); y += rowHeight)
			for (int column = 0, x = getPaddingLeft(); column < numColumns && position < itemCount;
					column++, position++, x += columnWidth) {
				// Old child i held position oldFirst + i. For example, with oldFirst 4 and first
				// 8, position 8 reuses oldChildren[4].
				View child = position >= oldFirst && position - oldFirst < oldChildren.length
						? oldChildren[position - oldFirst] : obtainView(position);
				addViewInLayout(child, -1, child.getLayoutParams(), true);
				child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			}
		invalidate();
	}

	/** The adapter's view for position, measured from its layout params. */
	private View obtainView(int position) {
		View child = getAdapter().getView(position, null, this);
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null)
			child.setLayoutParams(params = generateDefaultLayoutParams());
		// An unspecified parent spec lets an exact layout size, such as 50 x 50, pass through as
		// the child's size.
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(getChildMeasureSpec(unspecified, 0, params.width),
				getChildMeasureSpec(unspecified, 0, params.height));
		return child;
	}
}
