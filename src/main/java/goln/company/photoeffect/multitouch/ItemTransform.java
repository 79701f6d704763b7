package goln.company.photoeffect.multitouch;

/**
 * An item's center, scale and angle in radians, and which of scale, per-axis scale and angle a
 * two-finger gesture may change.
 */
public class ItemTransform {
	float x;
	float y;
	float scale;
	float scaleX;
	float scaleY;
	float angle;
	boolean updateScale;
	boolean updateScaleXY;
	boolean updateAngle;

	public void set(float x, float y, boolean updateScale, float scale, boolean updateScaleXY, float scaleX, float scaleY, boolean updateAngle, float angle) {
		this.x = x;
		this.y = y;
		this.updateScale = updateScale;
		this.scale = scale;
		this.updateScaleXY = updateScaleXY;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.updateAngle = updateAngle;
		this.angle = angle;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getScale() {
		return scale;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public float getAngle() {
		return angle;
	}
}
