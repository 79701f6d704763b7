package goln.company.photoeffect.customview;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * onOk receives a color and applies it to the text field; cancel changes nothing.
 */
final class ColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	final AddTextDialog dialog;

	ColorPickListener(AddTextDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onOk(AmbilWarnaDialog picker, int color) {
		dialog.textEdit.setTextColor(color);
	}

	@Override
	public final void onCancel(AmbilWarnaDialog picker) {
	}
}
