package goln.company.photoeffect.multitouch;

/**
 * A place on the view: one finger, or the midpoint of two.
 */
public class TouchPoint {
	float x;
	float y;

	void set(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void set(TouchPoint touch) {
		set(touch.x, touch.y);
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
