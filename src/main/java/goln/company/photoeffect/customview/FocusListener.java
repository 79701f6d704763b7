/*
 * Reacts to any focus change of the text field, gained or lost, by posting a ShowKeyboardTask to
 * run after the current event.
 */
package goln.company.photoeffect.customview;

import android.view.View;

final class FocusListener implements View.OnFocusChangeListener {
	final AddTextDialog dialog;

	FocusListener(AddTextDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		dialog.textEdit.post(new ShowKeyboardTask(this));
	}
}
