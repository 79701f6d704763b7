/*
 * Canvas view for a stack of PhotoItems: onDraw paints them in list order, so the last item is on
 * top, and getItemAt searches from that end. Touches go to a TouchController, which calls back
 * through TouchTarget to pick an item, read its transform and write a new one. The mode bits steer
 * both getTransform here and PhotoItem.updateFrom, so the two must agree. toggleMode cycles mode
 * through 1, 2 and 0.
 */
package goln.company.photoeffect.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import goln.company.photoeffect.R;
import goln.company.photoeffect.multitouch.ItemTransform;
import goln.company.photoeffect.multitouch.TouchController;
import goln.company.photoeffect.multitouch.TouchPoint;
import goln.company.photoeffect.multitouch.TouchTarget;

import java.util.ArrayList;

public class PhotoEditView extends View implements TouchTarget {
	private ArrayList<PhotoItem> items = new ArrayList<PhotoItem>();
	private TouchController gestureHandler;
	private TouchPoint touchPoint;
	int mode;
	/**
	 * PhotoItem.draw strokes borders at borderWidth times the item's x scale and pushes each edge
	 * out by borderWidth minus borderInset, which is 4 px.
	 */
	static int borderWidth = 20;
	static int borderInset = 16;

	@Override
	public final Object getItemAt(TouchPoint touch) {
		float x = touch.getX();
		float y = touch.getY();
		PhotoItem item;
		// topmost item first
		for (int index = items.size() - 1; index >= 0; index--) {
			item = items.get(index);
			// Hit testing uses the item's unrotated bounds, so a rotated item is picked by its
			// axis-aligned box; with no hit the result is null.
			if (item.contains(x, y)) {
				return item;
			}
		}
		return null;
	}

	public PhotoEditView(Context context) {
		this(context, null);
	}

	public PhotoEditView(Context context, AttributeSet set) {
		this(context, set, 0);
	}

	public PhotoEditView(Context context, AttributeSet set, int defStyle) {
		super(context, set, defStyle);
		gestureHandler = new TouchController(this);
		touchPoint = new TouchPoint();
		mode = 1;
		setBackgroundColor(Color.TRANSPARENT);
	}

	public final void undo() {
		try {
			// On an empty list get(-1) throws, and the catch shows the empty message instead.
			items.get(items.size() - 1).release();
			items.remove(items.size() - 1);
			Toast.makeText(getContext(), getContext().getString(R.string.remove), Toast.LENGTH_SHORT).show();
		} catch (Exception exception) {
			Toast.makeText(getContext(), getContext().getString(R.string.array_empty), Toast.LENGTH_SHORT).show();
		}
	}

	public final void addImage(Drawable drawable, Context context, int borderColor, boolean isLarge) {
		try {
			items.add(new PhotoItem(this, drawable, context.getResources(), borderColor, isLarge));
			items.get(items.size() - 1).prepare(context.getResources());
		} catch (Exception exception) {
			Log.e("photo sort view", "null loadOne()");
		}
		invalidate();
	}

	@Override
	public final void selectItem(Object item, TouchPoint touch) {
		PhotoItem photoItem = (PhotoItem) item;
		touchPoint.set(touch);
		if (photoItem != null) {
			// bring the selected item to the front
			items.remove(photoItem);
			items.add(photoItem);
		}
		invalidate();
	}

	@Override
	public final void getTransform(Object item, ItemTransform state) {
		PhotoItem photoItem = (PhotoItem) item;
		// With mode bit 2 clear the single-scale flag is set and the scale is the mean of scaleX
		// and scaleY, e.g. 0.4 and 0.6 give 0.5; with it set the separate x and y flag is set
		// instead; bit 1 sets the flag paired with the angle.
		state.set(photoItem.getX(), photoItem.getY(), (mode & 2) == 0, (photoItem.getScaleX() + photoItem.getScaleY()) / 2.0F, (mode & 2) != 0, photoItem.getScaleX(), photoItem.getScaleY(), (mode & 1) != 0, photoItem.getAngle());
	}

	@Override
	public final boolean setTransform(Object item, ItemTransform state, TouchPoint touch) {
		PhotoItem photoItem = (PhotoItem) item;
		touchPoint.set(touch);
		// A move that PhotoItem rejects returns false and skips the redraw.
		boolean updated = photoItem.updateFrom(state);
		if (updated) {
			invalidate();
		}
		return updated;
	}

	public final void toggleMode() {
		mode = (mode + 1) % 3;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = items.size();
		for (int index = 0; index < count; index++) {
			items.get(index).draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureHandler.onTouchEvent(event);
	}
}
