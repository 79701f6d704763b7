package goln.company.photoeffect.customview;

import android.view.inputmethod.InputMethodManager;

/**
 * Shows the soft keyboard for the text field. 1 is InputMethodManager.SHOW_IMPLICIT.
 */
final class ShowKeyboardTask implements Runnable {
	final FocusListener focusListener;

	ShowKeyboardTask(FocusListener focusListener) {
		this.focusListener = focusListener;
	}

	@Override
	public final void run() {
		((InputMethodManager) focusListener.dialog.context.getSystemService("input_method"))
		.showSoftInput(focusListener.dialog.textEdit, 1);
	}
}
