package goln.company.photoeffect.customview;

import android.widget.CompoundButton;

final class ItalicListener implements CompoundButton.OnCheckedChangeListener {
	final AddTextDialog dialog;

	ItalicListener(AddTextDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
		// Typeface style values are 1 bold, 2 italic and 3 bold-italic. With both boxes clear, the
		// stored base font returns.
		if (checked) {
			if (dialog.boldBox.isChecked()) {
				dialog.textEdit.setTypeface(dialog.textEdit.getTypeface(), 3);
			} else {
				dialog.textEdit.setTypeface(dialog.textEdit.getTypeface(), 2);
			}
		} else if (dialog.boldBox.isChecked()) {
			dialog.textEdit.setTypeface(dialog.textEdit.getTypeface(), 1);
		} else {
			dialog.textEdit.setTypeface(dialog.typeface);
		}
	}
}
