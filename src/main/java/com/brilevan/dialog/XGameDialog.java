/*
 * Base for game dialogs: the constructor casts its context to Activity, so any other context
 * throws ClassCastException, and subclasses supply showing and closing.
 */
package com.brilevan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * A game dialog shown over the activity that gives it its context.
 */
public abstract class XGameDialog extends Dialog {
	protected Activity mActivity;

	public XGameDialog(Context context) {
		super(context);
		mActivity = (Activity) context;
	}

	public abstract void showDialog(Object param);

	public abstract void closeDialog();

}
