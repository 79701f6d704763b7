package goln.company.photoeffect.customview;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import goln.company.photoeffect.base.EffectResources;

/**
 * Loads the chosen font from assets by spinner position.
 */
final class FontSelectListener implements AdapterView.OnItemSelectedListener {
	final AddTextDialog dialog;

	FontSelectListener(AddTextDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
		// Kept as the base typeface so that clearing both style boxes restores it; the checked
		// styles stay on the new font.
		dialog.typeface = Typeface.createFromAsset(dialog.context.getAssets(), EffectResources.fontFiles[position]);
		dialog.textEdit.setTypeface(dialog.typeface, (dialog.boldBox.isChecked() ? Typeface.BOLD : Typeface.NORMAL) | (dialog.italicBox.isChecked() ? Typeface.ITALIC : Typeface.NORMAL));
	}

	@Override
	public final void onNothingSelected(AdapterView adapterView) {
	}
}
