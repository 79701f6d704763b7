package goln.company.photoeffect.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The font spinner's entries: one row per font file name.
 */
public class FontAdapter extends ArrayAdapter<String> {

	public FontAdapter(Context context, String[] fontFiles) {
		super(context, android.R.layout.simple_spinner_item, fontFiles);
	}
}
