/*
 * Shows its drawables exactly as StickerAdapter does and adds no behaviour.
 */
package goln.company.photoeffect.adapter;

import android.content.Context;

/**
 * The background picker's cells.
 */
public class BackgroundAdapter extends StickerAdapter {

	public BackgroundAdapter(Context context, int[] drawableIds) {
		super(context, drawableIds);
	}
}
