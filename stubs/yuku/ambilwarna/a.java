// Stand-in for the colour picker dialog: red, green and blue sliders over a swatch; OK hands the colour on.
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class a implements SeekBar.OnSeekBarChangeListener {
	private final AlertDialog dialog;
	private final View swatch;
	private final SeekBar[] bars = new SeekBar[3];
	private int color;

	public a(Context context, int initialColor, final i listener) {
		color = initialColor | 0xFF000000;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		swatch = new View(context);
		swatch.setBackgroundColor(color);
		layout.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT, 120);
		for (int k = 0; k < 3; k++) {
			bars[k] = new SeekBar(context);
			bars[k].setMax(255);
			bars[k].setProgress(color >> (16 - 8 * k) & 0xFF);
			bars[k].setOnSeekBarChangeListener(this);
			layout.addView(bars[k]);
		}
		dialog = new AlertDialog.Builder(context).setView(layout)
				.setPositiveButton("OK", (d, which) -> listener.a(color))
				.setNegativeButton("Cancel", null).create();
	}

	public void c() {
		dialog.show();
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		color = Color.rgb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
		swatch.setBackgroundColor(color);
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
	}
}
