/*
 * Dialog for composing a text overlay: the user types text and picks a font, bold and italic
 * styles and a color, each applied at once to the EditText. Helper classes in this package hold
 * the dialog and read or write its package-private fields: the font listener sets typeface, and
 * the style listeners fall back to it. Pressing OK with nonempty text starts CacheTextTask. That
 * task copies the field into a bitmap in the application's image cache, calls listener and
 * dismisses the dialog.
 */
package goln.company.photoeffect.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import goln.company.photoeffect.R;
import goln.company.photoeffect.adapter.FontAdapter;
import goln.company.photoeffect.base.EffectResources;
import goln.company.photoeffect.base.PhotoEffectApplication;
import goln.company.photoeffect.util.ScreenHelper;

import yuku.ambilwarna.AmbilWarnaDialog;

public final class AddTextDialog extends Dialog implements View.OnClickListener {
	Context context;
	private ImageView colorButton;
	private Spinner fontSpinner;
	/**
	 * Base font from the spinner; the bold and italic listeners restore it when both boxes are
	 * cleared.
	 */
	Typeface typeface;
	private FontAdapter fontAdapter;
	CheckBox italicBox;
	CheckBox boldBox;
	private Button okButton;
	private Button cancelButton;
	EditText textEdit;
	PhotoEffectApplication app;
	/**
	 * Set by the host before OK; dismiss clears it.
	 */
	public TextAddedListener listener;

	public AddTextDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public void dismiss() {
		listener = null;
		ScreenHelper.recycleDialogViews(this);
		super.dismiss();
	}

	@Override
	public void onBackPressed() {
		dismiss();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imgColor:
			// The picker starts at white rather than the current text color, and ColorPickListener
			// applies the chosen color.
			new AmbilWarnaDialog(context, context.getResources().getColor(R.color.white), new ColorPickListener(this)).show();
			break;
		case R.id.btOk:
			// With empty text OK does nothing and the dialog stays open.
			if (textEdit.getText().toString().length() > 0) {
				new CacheTextTask(this).execute(new Void[0]);
			}
			break;
		case R.id.btCancel:
			dismiss();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FEATURE_NO_TITLE must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		app = PhotoEffectApplication.getInstance();
		setContentView(ScreenHelper.getScreenDimenResource(R.array.dialog_addtext));
		italicBox = (CheckBox) findViewById(R.id.cbItalic);
		boldBox = (CheckBox) findViewById(R.id.cbBold);
		cancelButton = (Button) findViewById(R.id.btCancel);
		okButton = (Button) findViewById(R.id.btOk);
		colorButton = (ImageView) findViewById(R.id.imgColor);
		textEdit = (EditText) findViewById(R.id.etText);
		fontSpinner = (Spinner) findViewById(R.id.spFont);
		// FontSelectListener indexes the same fontFiles array by spinner position, so both must
		// use one order.
		fontAdapter = new FontAdapter(context, EffectResources.fontFiles);
		fontAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		fontSpinner.setAdapter(fontAdapter);
		fontSpinner.setOnItemSelectedListener(new FontSelectListener(this));
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		colorButton.setOnClickListener(this);
		// Registered before requestFocus so that this focus change posts the keyboard request.
		textEdit.setOnFocusChangeListener(new FocusListener(this));
		textEdit.requestFocus();
		italicBox.setOnCheckedChangeListener(new ItalicListener(this));
		boldBox.setOnCheckedChangeListener(new BoldListener(this));
	}
}
