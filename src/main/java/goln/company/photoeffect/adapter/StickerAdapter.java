/*
 * Feeds a grid one ImageView per drawable id. The view is reused when the grid passes an ImageView
 * back, and a new one is made otherwise. Each cell is a fixed square whose size depends on screen
 * density.
 */
package goln.company.photoeffect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Grid cells that show the given drawables, one square ImageView each, in array order.
 */
public class StickerAdapter extends BaseAdapter {
	private final Context context;
	private final int[] drawableIds;

	public StickerAdapter(Context context, int[] drawableIds) {
		this.context = context;
		this.drawableIds = drawableIds;
	}

	@Override
	public int getCount() {
		return drawableIds.length;
	}

	@Override
	public Object getItem(int position) {
		return drawableIds[position];
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A convertView that is not an ImageView is ignored, and a new cell is made.
		ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		// 64 dp in pixels; a density of 2.0 gives a 128-pixel square.
		int size = (int) (64 * context.getResources().getDisplayMetrics().density);
		cell.setLayoutParams(new ViewGroup.LayoutParams(size, size));
		cell.setScaleType(ImageView.ScaleType.FIT_CENTER);
		cell.setImageResource(drawableIds[position]);
		return cell;
	}
}
