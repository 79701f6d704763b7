/*
 * One image on the PhotoEditView canvas, described by a center, x and y scale, an angle in radians
 * and the axis-aligned bounds derived from them. place is the only method that writes these. It
 * rejects any transform that would leave too little of the item on screen and keeps the old one in
 * force. prepare must run before the item is drawn or touched, since it reads the drawable's size
 * and sets the first transform; later calls reuse the current transform. draw rotates the canvas
 * about the center of the bounds and adds an optional border.
 */
package goln.company.photoeffect.customview;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;

import goln.company.photoeffect.multitouch.ItemTransform;

final class PhotoItem {
	PhotoEditView view;
	private Drawable drawable;
	private int width;
	private int height;
	private int screenWidth;
	private int screenHeight;
	private float x;
	private float y;
	private float scaleX;
	private float scaleY;
	private float angle;
	private float left;
	private float top;
	private float right;
	private float bottom;
	private boolean firstLoad;
	private int borderColor;
	private boolean large;

	public PhotoItem(PhotoEditView view, Drawable drawable2, Resources resources, int borderColor2, boolean isLarge) {
		borderColor = 0;
		large = false;
		this.view = view;
		drawable = drawable2;
		firstLoad = true;
		borderColor = borderColor2;
		large = isLarge;
		updateScreenSize(resources);
	}

	// Applies the transform only if at least 100px of the item stays on screen.
	private boolean place(float posX, float posY, float scaleX2, float scaleY2, float angle2) {
		// Half sizes use integer division before scaling, e.g. width 960 at scale 0.4 gives 192,
		// so a center at 500 spans 308 to 692.
		float halfWidth = (width / 2) * scaleX2;
		float halfHeight = (height / 2) * scaleY2;
		float px1 = posX - halfWidth;
		float py1 = posY - halfHeight;
		float px2 = posX + halfWidth;
		float py2 = posY + halfHeight;
		boolean flag1;
		// The transform is accepted only when right and bottom are at least 100 and left and top
		// are at most the screen size minus 100; otherwise nothing changes and false is returned.
		if (px1 > screenWidth - 100F || px2 < 100F || py1 > screenHeight - 100F || py2 < 100F) {
			flag1 = false;
		} else {
			x = posX;
			y = posY;
			scaleX = scaleX2;
			scaleY = scaleY2;
			angle = angle2;
			left = px1;
			top = py1;
			right = px2;
			bottom = py2;
			flag1 = true;
		}
		return flag1;
	}

	private void updateScreenSize(Resources resources) {
		DisplayMetrics displaymetrics = resources.getDisplayMetrics();
		// The longer side is the width in landscape and the height in portrait, e.g. 1080x1920
		// becomes 1920x1080 in landscape.
		screenWidth = resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Math
				.max(displaymetrics.widthPixels,
						displaymetrics.heightPixels) : Math.min(
				displaymetrics.widthPixels, displaymetrics.heightPixels);
		screenHeight = resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Math
				.min(displaymetrics.widthPixels,
						displaymetrics.heightPixels) : Math.max(
				displaymetrics.widthPixels, displaymetrics.heightPixels);
	}

	public final void release() {
		drawable = null;
	}

	public final void prepare(Resources resources) {
		updateScreenSize(resources);
		width = drawable.getIntrinsicWidth();
		height = drawable.getIntrinsicHeight();
		float newX = 0.0F;
		float newY = 0.0F;
		float newScaleX = 0.0F;
		float newScaleY = 0.0F;
		if (firstLoad) {
			// The random center lies between 100 and the screen size minus 100, so for an image
			// with a positive size the first place call always passes its margin test.
			newX = 100F + (float) (Math.random() * (screenWidth - 200F));
			newY = 100F + (float) (Math.random() * (screenHeight - 200F));
			// 0.1 of the longer screen side over the longer image side, plus 0.2. A 1920 screen
			// and a 960 image give 0.4, and a large item triples that to 1.2.
			newScaleX = (float) (0.1D
					* ((float) Math.max(screenWidth, screenHeight) / (float) Math
							.max(width, height)) + 0.2D);
			if (large) {
				newScaleX *= 3F;
			}
			firstLoad = false;
			newScaleY = newScaleX;
		} else {
			newX = x;
			newY = y;
			newScaleX = scaleX;
			newScaleY = scaleY;
			// Later calls keep the old transform but move the center to 100 when the right edge is
			// under 100, or to the width minus 100 when the left edge is past that.
			if (right < 100F) {
				newX = 100F;
			} else if (left > screenWidth - 100F) {
				newX = screenWidth - 100F;
			}
			if (bottom > 100F) {
				newY = 100F;
			} else if (top > screenHeight - 100F) {
				newY = screenHeight - 100F;
			}
		}
		// Every prepare resets the angle to zero.
		place(newX, newY, newScaleX, newScaleY, 0.0F);
	}

	public final void draw(Canvas canvas) {
		canvas.save();
		float centerX = (right + left) / 2.0F;
		float centerY = (bottom + top) / 2.0F;
		Log.e("Position", "W:" + width + "H:" + height + " X:" + centerX
				+ " Y:" + centerY);
		if (drawable != null) {
			drawable.setBounds((int) left, (int) top, (int) right, (int) bottom);
			canvas.translate(centerX, centerY);
			// The angle is in radians and Canvas.rotate takes degrees, e.g. PI/2 becomes 90.
			canvas.rotate(angle * 180.0F / (float) Math.PI);
			canvas.translate(-centerX, -centerY);
			drawable.draw(canvas);
			// A border color of 0 means no border.
			if (borderColor != 0) {
				Paint paint = new Paint();
				paint.setColor(borderColor);
				paint.setStrokeWidth(PhotoEditView.borderWidth * scaleX);
				paint.setStyle(Paint.Style.STROKE);
				paint.setShadowLayer(8F, 5F, 5F, borderColor);
				// The rectangle is drawn on the rotated canvas, so the border turns with the
				// image.
				canvas.drawRect(
						(float) ((int) left - PhotoEditView.borderWidth + PhotoEditView.borderInset),
						(float) ((int) top - PhotoEditView.borderWidth + PhotoEditView.borderInset),
						(float) ((int) right + PhotoEditView.borderWidth - PhotoEditView.borderInset),
						(float) ((int) bottom + PhotoEditView.borderWidth - PhotoEditView.borderInset), paint);
			}
		}
		canvas.restore();
	}

	public final boolean contains(float pointX, float pointY) {
		// Inclusive test on the unrotated bounds.
		return pointX >= left && pointX <= right && pointY >= top
				&& pointY <= bottom;
	}

	public final boolean updateFrom(ItemTransform state) {
		// Mode bit 2 selects the separate x and y scales, otherwise the single scale is used for
		// both; the result is whatever place returns.
		return place(
				state.getX(),
				state.getY(),
				(view.mode & 2) != 0 ? state.getScaleX() : state.getScale(),
				(view.mode & 2) != 0 ? state.getScaleY() : state.getScale(), state.getAngle());
	}

	public final float getX() {
		return x;
	}

	public final float getY() {
		return y;
	}

	public final float getScaleX() {
		return scaleX;
	}

	public final float getScaleY() {
		return scaleY;
	}

	public final float getAngle() {
		return angle;
	}
}
