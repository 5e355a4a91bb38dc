package com.ltad.core;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK: it shows no ads and logs each call with its argument.
 */
public class Adunion {
	private static final String TAG = "Adunion";
	private static final Adunion INSTANCE = new Adunion();

	public static Adunion getInstance(Context context) {
		return INSTANCE;
	}

	public void showInterstitialAd(String place) {
		Log.i(TAG, "showInterstitialAd " + place);
	}

	public void showBannerAd(int position) {
		Log.i(TAG, "showBannerAd " + position);
	}

	public void closeBannerAd() {
		Log.i(TAG, "closeBannerAd");
	}

	public void linkTo(String place) {
		Log.i(TAG, "linkTo " + place);
	}

	public void destroyBannerAd() {
		Log.i(TAG, "destroyBannerAd");
	}

	public void destroyPromotion() {
		Log.i(TAG, "destroyPromotion");
	}
}
