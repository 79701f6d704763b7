package goln.company.photoeffect.customview;

/**
 * a(int) receives a color and applies it to the text field.
 */
final class ColorPickListener implements yuku.ambilwarna.i {
	final AddTextDialog dialog;

	ColorPickListener(AddTextDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void a(int color) {
		dialog.textEdit.setTextColor(color);
	}
}
