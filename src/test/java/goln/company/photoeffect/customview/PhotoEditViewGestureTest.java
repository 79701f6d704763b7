/*
 * Checks how PhotoEditView responds to one- and two-finger gestures. Before each test it builds
 * the main screen, adds two 200 by 200 bitmap items and reads the view's private item list by
 * reflection; index 1 is the item on top. send() builds raw multi-pointer MotionEvents, and drag()
 * and twoFingers() use it to play whole gestures around an item's centre. Scale and angle are then
 * read back from the item itself.
 */
package goln.company.photoeffect.customview;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import goln.company.photoeffect.ActivityMain;
import goln.company.photoeffect.R;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditViewGestureTest {
	PhotoEditView view;
	List<PhotoItem> items;

	@Before
	public void start() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ActivityMain a = Robolectric.buildActivity(ActivityMain.class).setup().get();
		view = a.findViewById(R.id.textView1);
		for (int i = 0; i < 2; i++) {
			view.addImage(new BitmapDrawable(a.getResources(), Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)), a, 0, false);
		}
		Field f = PhotoEditView.class.getDeclaredField("items");
		f.setAccessible(true);
		// This is the view's own list, not a copy, so later reads show live positions and
		// transforms.
		items = (List<PhotoItem>) f.get(view);
	}

	// Fingers i = 0, 1 at (p[2i], p[2i+1]).
	void send(int action, float... p) {
		// Two coordinates per finger, so an event with four numbers carries two pointers, with ids
		// 0 and 1.
		int n = p.length / 2;
		PointerProperties[] pp = new PointerProperties[n];
		PointerCoords[] pc = new PointerCoords[n];
		for (int i = 0; i < n; i++) {
			pp[i] = new PointerProperties();
			pp[i].id = i;
			pc[i] = new PointerCoords();
			pc[i].x = p[2 * i];
			pc[i].y = p[2 * i + 1];
		}
		// The pointer-array form of obtain is needed for events with more than one finger.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	void drag(PhotoItem t, float dx, float dy) {
		float x = t.getX(), y = t.getY();
		send(MotionEvent.ACTION_DOWN, x, y);
		send(MotionEvent.ACTION_MOVE, x + dx, y + dy);
		send(MotionEvent.ACTION_UP, x + dx, y + dy);
	}

	// Two fingers 40 px apart across the top item's center go to a (dx, dy) offset from it each.
	PhotoItem twoFingers(float dx, float dy) {
		PhotoItem t = items.get(1);
		float x = t.getX(), y = t.getY();
		send(MotionEvent.ACTION_DOWN, x - 20, y);
		// 0x105 is ACTION_POINTER_DOWN for pointer index 1, and 0x106 below is the matching
		// ACTION_POINTER_UP.
		send(0x105, x - 20, y, x + 20, y);
		// The fingers end 2 times the length of (dx, dy) apart. With (40, 0) they move from 40 to
		// 80 px apart, which doubles the scale; with (0, 20) they stay 40 px apart but turn from
		// horizontal to vertical, which is a quarter turn.
		send(MotionEvent.ACTION_MOVE, x - dx, y - dy, x + dx, y + dy);
		send(0x106, x - dx, y - dy, x + dx, y + dy);
		send(MotionEvent.ACTION_UP, x - dx, y - dy);
		return t;
	}

	@Test
	public void oneFingerDragsTopItemOnly() {
		PhotoItem other = items.get(0), top = items.get(1);
		float ox = other.getX(), oy = other.getY(), x = top.getX(), y = top.getY();
		drag(top, 15, -25);
		assertEquals(x + 15, top.getX(), 1e-3);
		assertEquals(y - 25, top.getY(), 1e-3);
		assertEquals(ox, other.getX(), 0);
		assertEquals(oy, other.getY(), 0);
		// a drag that would leave under 100 px on screen is refused
		drag(top, 5000, 0);
		// The refused drag leaves x where the first drag put it.
		assertEquals(x + 15, top.getX(), 1e-3);
	}

	@Test
	public void spreadingScalesUp() {
		float s = items.get(1).getScaleX();
		PhotoItem t = twoFingers(40, 0);
		assertEquals(2 * s, t.getScaleX(), 1e-3);
		assertEquals(2 * s, t.getScaleY(), 1e-3);
		assertEquals(0, t.getAngle(), 1e-3);
	}

	@Test
	public void turningRotatesInMode1Only() {
		PhotoItem t = twoFingers(0, 20);
		assertEquals(Math.PI / 2, t.getAngle(), 1e-3);
		// mode sits in this package, so it is set directly; the same quarter turn in mode 0 leaves
		// the angle at pi/2.
		view.mode = 0;
		twoFingers(0, 20);
		assertEquals(Math.PI / 2, t.getAngle(), 1e-3);
	}
}
