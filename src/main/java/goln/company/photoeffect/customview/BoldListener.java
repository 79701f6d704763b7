/*
 * Brings the text field's style in line with both boxes when bold changes: checked gives BOLD or
 * BOLD_ITALIC, unchecked gives ITALIC or, with italic also clear, the dialog's base typeface.
 */
package goln.company.photoeffect.customview;

import android.graphics.Typeface;
import android.widget.CompoundButton;

final class BoldListener implements CompoundButton.OnCheckedChangeListener {
	final AddTextDialog dialog;

	BoldListener(AddTextDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
		if (checked) {
			if (dialog.italicBox.isChecked()) {
				dialog.textEdit.setTypeface(dialog.textEdit.getTypeface(), Typeface.BOLD_ITALIC);
			} else {
				dialog.textEdit.setTypeface(dialog.textEdit.getTypeface(), Typeface.BOLD);
			}
		} else if (dialog.italicBox.isChecked()) {
			dialog.textEdit.setTypeface(dialog.textEdit.getTypeface(), Typeface.ITALIC);
		} else {
			dialog.textEdit.setTypeface(dialog.typeface);
		}
	}
}
