/*
 * Posted by FocusListener, so it runs on the UI thread after the focus event. It gets the input
 * method manager through the dialog's context and asks for the keyboard on textEdit with
 * SHOW_IMPLICIT.
 */
package goln.company.photoeffect.customview;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the soft keyboard for the text field.
 */
final class ShowKeyboardTask implements Runnable {
	final FocusListener focusListener;

	ShowKeyboardTask(FocusListener focusListener) {
		this.focusListener = focusListener;
	}

	@Override
	public final void run() {
		((InputMethodManager) focusListener.dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE))
		.showSoftInput(focusListener.dialog.textEdit, InputMethodManager.SHOW_IMPLICIT);
	}
}
