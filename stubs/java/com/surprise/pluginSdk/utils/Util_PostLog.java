package com.surprise.pluginSdk.utils;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the statistics SDK: it sends nothing and logs each call.
 */
public class Util_PostLog {
	public static void postStatisLog(Context context) {
		Log.i("Util_PostLog", "postStatisLog " + context.getClass().getSimpleName());
	}
}
