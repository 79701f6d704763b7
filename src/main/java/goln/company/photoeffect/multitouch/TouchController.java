package goln.company.photoeffect.multitouch;

import android.view.MotionEvent;

/**
 * Turns MotionEvents into moves of the target's items: one finger drags, two fingers also scale by
 * their spread and turn by their angle. Each change of finger count restarts from the item's
 * current transform.
 */
public class TouchController {
	private TouchTarget target;
	private Object item;
	private ItemTransform start = new ItemTransform();
	private ItemTransform now = new ItemTransform();
	private TouchPoint point = new TouchPoint();
	// Where the gesture started: midpoint, spans, distance and angle of the fingers.
	private float x0;
	private float y0;
	private float dx0;
	private float dy0;
	private float d0;
	private float a0;

	public TouchController(TouchTarget target) {
		this.target = target;
	}

	// A span of under 10px counts as 10, so fingers that meet never scale to 0 or divide by 0.
	private static float span(double d) {
		return (float) Math.max(Math.abs(d), 10);
	}

	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		int up = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
		// The first two fingers that stay down.
		int[] fingers = new int[2];
		int count = 0;
		for (int i = 0; i < event.getPointerCount() && count < 2; i++) {
			if (i != up) {
				fingers[count++] = i;
			}
		}
		float x = event.getX(fingers[0]);
		float y = event.getY(fingers[0]);
		float dx = 0;
		float dy = 0;
		if (count == 2) {
			dx = event.getX(fingers[1]) - x;
			dy = event.getY(fingers[1]) - y;
			x += dx / 2;
			y += dy / 2;
		}
		point.set(x, y);
		float a = (float) Math.atan2(dy, dx);
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			item = null;
			target.selectItem(null, point);
		} else if (action == MotionEvent.ACTION_MOVE) {
			if (item != null) {
				ItemTransform s = start;
				now.set(s.x + x - x0, s.y + y - y0,
						s.updateScale, s.updateScale ? s.scale * span(Math.hypot(dx, dy)) / d0 : s.scale,
						s.updateScaleXY, s.updateScaleXY ? s.scaleX * span(dx) / dx0 : s.scaleX,
						s.updateScaleXY ? s.scaleY * span(dy) / dy0 : s.scaleY,
						s.updateAngle, s.updateAngle ? s.angle + a - a0 : s.angle);
				target.setTransform(item, now, point);
			}
		} else {
			if (action == MotionEvent.ACTION_DOWN) {
				item = target.getItemAt(point);
				target.selectItem(item, point);
			}
			if (item != null) {
				target.getTransform(item, start);
			}
			x0 = x;
			y0 = y;
			dx0 = span(dx);
			dy0 = span(dy);
			d0 = span(Math.hypot(dx, dy));
			a0 = a;
		}
		return true;
	}
}
