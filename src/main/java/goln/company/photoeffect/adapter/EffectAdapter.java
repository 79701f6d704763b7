/*
 * Adds nothing to StickerAdapter; its cells are built identically.
 */
package goln.company.photoeffect.adapter;

import android.content.Context;

/**
 * The effect picker's cells.
 */
public class EffectAdapter extends StickerAdapter {

	public EffectAdapter(Context context, int[] drawableIds) {
		super(context, drawableIds);
	}
}
