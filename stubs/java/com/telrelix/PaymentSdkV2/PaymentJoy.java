/*
 * getInstance wraps each given context in a new object, and startCharge needs that context to
 * implement PaymentCb because it calls it back before returning.
 */
package com.telrelix.PaymentSdkV2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the billing SDK. Nothing is ever paid: startCharge answers unpaid (code 2) to the
 * PaymentCb that its activity is. Each call is logged.
 */
public class PaymentJoy {
	private static final String TAG = "PaymentJoy";
	private final Context mContext;

	private PaymentJoy(Context context) {
		mContext = context;
	}

	public static PaymentJoy getInstance(Context context) {
		return new PaymentJoy(context);
	}

	public static void onCreate(Activity activity) {
		Log.i(TAG, "onCreate");
	}

	public static void onStart() {
		Log.i(TAG, "onStart");
	}

	public static void onStop() {
		Log.i(TAG, "onStop");
	}

	public static void onDestroy() {
		Log.i(TAG, "onDestroy");
	}

	public void startCharge(PaymentParam param) {
		Log.i(TAG, "startCharge " + param.shopIndex + ": unpaid");
		((PaymentCb) mContext).PaymentResult(2, new String[] { String.valueOf(param.shopIndex) });
	}

	public boolean isHasMoreGame() {
		Log.i(TAG, "isHasMoreGame true");
		return true;
	}

	public void preEntryMenu(Activity activity) {
		Log.i(TAG, "preEntryMenu");
	}

	public void preEntryShare(Activity activity, String title, String content, String url, Object image) {
		Log.i(TAG, "preEntryShare " + title + " " + content);
	}
}
