/*
 * Brings the text field's style in line with both boxes when italic changes: checked gives ITALIC
 * or BOLD_ITALIC, unchecked gives BOLD or, with bold also clear, the dialog's base typeface.
 */
package goln.company.photoeffect.customview;

import android.graphics.Typeface;
import android.widget.CompoundButton;

final class ItalicListener implements CompoundButton.OnCheckedChangeListener {
	final AddTextDialog dialog;

	ItalicListener(AddTextDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
		if (checked) {
			if (dialog.boldBox.isChecked()) {
				dialog.textEdit.setTypeface(dialog.textEdit.getTypeface(), Typeface.BOLD_ITALIC);
			} else {
				dialog.textEdit.setTypeface(dialog.textEdit.getTypeface(), Typeface.ITALIC);
			}
		} else if (dialog.boldBox.isChecked()) {
			dialog.textEdit.setTypeface(dialog.textEdit.getTypeface(), Typeface.BOLD);
		} else {
			dialog.textEdit.setTypeface(dialog.typeface);
		}
	}
}
