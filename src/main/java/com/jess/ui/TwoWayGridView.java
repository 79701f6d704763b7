package com.jess.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Vertically scrolling grid: the adapter's views in rows of as many columns as fit.
 */
public class TwoWayGridView extends TwoWayAbsListView {

	private int aq = 1;

	public TwoWayGridView(Context c, AttributeSet a) {
		super(c, a);
	}

	/** Sets the item click callback. */
	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	@Override
	protected void onMeasure(int w, int h) {
		setMeasuredDimension(getDefaultSize(0, w), getDefaultSize(0, h));
	}

	@Override
	protected void onLayout(boolean ch, int l, int t, int r, int b) {
		if (dataChanged) {
			removeAllViewsInLayout();
			if (needSync)
				firstPosition = nextSelectedPosition;
			else
				firstPosition = firstRowOffset = 0;
			dataChanged = needSync = false;
		}
		if (itemCount > 0) {
			View c = getChildCount() > 0 ? getChildAt(0) : e(0);
			aq = Math.max(1, c.getMeasuredWidth());
			numColumns = Math.max(1, (getWidth() - getPaddingLeft() - getPaddingRight()) / aq);
			rowHeight = Math.max(1, c.getMeasuredHeight());
		}
		touchHandler.trackMotionScroll(0, 0);
	}

	@Override
	void layoutChildrenFrom(int g) {
		View[] o = new View[getChildCount()];
		for (int i = 0; i < o.length; i++)
			o[i] = getChildAt(i);
		removeAllViewsInLayout();
		int f = firstPosition;
		firstPosition = g;
		for (int p = g, y = getPaddingTop() - firstRowOffset; p < itemCount && y < getHeight() - getPaddingBottom(); y += rowHeight)
			for (int k = 0, x = getPaddingLeft(); k < numColumns && p < itemCount; k++, p++, x += aq) {
				View c = p >= f && p - f < o.length ? o[p - f] : e(p);
				addViewInLayout(c, -1, c.getLayoutParams(), true);
				c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
			}
		invalidate();
	}

	/** The adapter's view for position p, measured from its layout params. */
	private View e(int p) {
		View c = getAdapter().getView(p, null, this);
		ViewGroup.LayoutParams l = c.getLayoutParams();
		if (l == null)
			c.setLayoutParams(l = generateDefaultLayoutParams());
		int u = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		c.measure(getChildMeasureSpec(u, 0, l.width), getChildMeasureSpec(u, 0, l.height));
		return c;
	}
}
