/*
 * Robolectric tests of TwoWayGridView that use real layout passes and dispatched touch events.
 * They cover the first layout and a tap, a drag followed by a fling to the end, and the grid's
 * response to data-changed and invalidated notifications. Each cell is tagged with its position,
 * so a test can read which positions are on screen.
 */
package com.jess.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TwoWayGridViewTest {

	private TwoWayGridView grid;
	/**
	 * getCount reads count, so a test can change it before notifying. A tapped value of -1 means
	 * no click has been reported.
	 */
	private int count = 30, tapped = -1;
	private long time;
	// Cells of 50 x 50 pixels, each tagged with its position.
	private final BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return count;
		}

		public Object getItem(int p) {
			return p;
		}

		public long getItemId(int p) {
			return p;
		}

		public View getView(int p, View convert, ViewGroup parent) {
			View cell = new View(parent.getContext());
			cell.setLayoutParams(new ViewGroup.LayoutParams(50, 50));
			cell.setTag(p);
			return cell;
		}
	};

	@Before
	public void setUp() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		grid = new TwoWayGridView(activity, null);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(p -> tapped = p);
		// 200 x 120 pixels: rows of 4 cells, 3 rows in view (the third one cut).
		activity.setContentView(grid, new ViewGroup.LayoutParams(200, 120));
		// Runs the pending layout, so children exist before each test starts.
		shadowOf(getMainLooper()).idle();
	}

	private void touch(int action, int x, int y) {
		// Event times advance by 10 ms each, so the velocity tracker sees motion over time.
		MotionEvent e = MotionEvent.obtain(0, time += 10, action, x, y, 0);
		grid.dispatchTouchEvent(e);
		e.recycle();
	}

	private int lastShown() {
		return (Integer) grid.getChildAt(grid.getChildCount() - 1).getTag();
	}

	@Test
	public void showsTheFirstRowsAndATapReportsTheCellUnderIt() {
		assertEquals(0, grid.firstPosition);
		assertEquals(12, grid.getChildCount());
		assertEquals(11, lastShown());
		View cell = grid.getChildAt(6);
		assertEquals(6, cell.getTag());
		// Cell 6 sits in row 1, column 2: left is 2*50 = 100 and top is 1*50 = 50.
		assertEquals(100, cell.getLeft());
		assertEquals(50, cell.getTop());

		// (125, 75) lies inside cell 6's bounds of 100..150 by 50..100.
		touch(MotionEvent.ACTION_DOWN, 125, 75);
		touch(MotionEvent.ACTION_UP, 125, 75);
		assertEquals(6, tapped);
	}

	@Test
	public void aDragScrollsAndAFastReleaseFlingsToTheEnd() {
		touch(MotionEvent.ACTION_DOWN, 100, 110);
		// Once a move passes the touch slop, later 20-pixel steps scroll the grid and bring row 1
		// to the top.
		for (int y = 90; y >= 10; y -= 20)
			touch(MotionEvent.ACTION_MOVE, 100, y);
		assertEquals(4, grid.firstPosition);
		assertEquals(-1, tapped);

		touch(MotionEvent.ACTION_UP, 100, 10);
		assertEquals(TwoWayAbsListView.TOUCH_MODE_FLING, grid.touchMode);
		// Each round lets 16 ms pass so the Scroller advances, then runs one posted frame; the
		// loop stops after 1000 rounds.
		for (int i = 0; i < 1000 && grid.touchMode == TwoWayAbsListView.TOUCH_MODE_FLING; i++) {
			SystemClock.sleep(16);
			shadowOf(getMainLooper()).runOneTask();
		}
		assertEquals(TwoWayAbsListView.TOUCH_MODE_REST, grid.touchMode);
		// 8 rows of 50 in 120 pixels: the end shows rows 6 to 8.
		assertEquals(20, grid.firstPosition);
		assertEquals(29, lastShown());
		assertEquals(-30, grid.getChildAt(0).getTop());
	}

	@Test
	public void aDataChangeLaysTheGridOutForTheNewCount() {
		// needSync keeps firstPosition at 0, and 6 cells fill one row of 4 and one row of 2.
		count = 6;
		adapter.notifyDataSetChanged();
		shadowOf(getMainLooper()).idle();
		assertEquals(6, grid.getChildCount());
		assertEquals(5, lastShown());

		// Invalidation sets itemCount to 0, so the layout removes every child and adds none.
		adapter.notifyDataSetInvalidated();
		shadowOf(getMainLooper()).idle();
		assertEquals(0, grid.getChildCount());
	}
}
