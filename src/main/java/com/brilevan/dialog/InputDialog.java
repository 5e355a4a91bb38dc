/*
 * Shows a full-screen, transparent dialog with no title, holding a text field and a confirm
 * button. Confirming shows the typed text in a toast, passes it to native code through
 * NativeUtils.inputString and closes the dialog. The back key and outside touches cannot close it,
 * so the confirm button is the only way out.
 */
package com.brilevan.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.Cat.Sky.ZombieFire.gametop.R;
import com.brilevan.jni.NativeUtils;

public class InputDialog extends XGameDialog {

	public InputDialog(Context context) {
		super(context);
	}

	@Override
	public void showDialog(Object param) {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// requestFeature must run before setContentView, because Android rejects it once content
		// has been added.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(mActivity).inflate(
				R.layout.dialog_input, null);
		setContentView(view);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		show();

		final EditText AutoCompleteTextView_input = view
				.findViewById(R.id.AutoCompleteTextView_input);
		Button Button_yes = view.findViewById(R.id.Button_yes);
		Button_yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(mActivity, AutoCompleteTextView_input.getText(),
						Toast.LENGTH_LONG).show();

				// The text is passed as typed, including an empty string.
				NativeUtils.inputString(AutoCompleteTextView_input.getText()
						.toString());
				closeDialog();
			}
		});
	}

	@Override
	public void closeDialog() {
		dismiss();
	}

}
