/*
 * Reads one asset as a Drawable; try-with-resources closes the stream on every path, and an
 * IOException from opening or reading yields null.
 */
package com.telrelix.PaymentSdkV2.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {

	/** The asset as a Drawable, or null when there is no such asset. */
	public static Drawable getDrawableFromAssetsFile(Context context, String fileName) {
		try (InputStream in = context.getAssets().open(fileName)) {
			return Drawable.createFromStream(in, fileName);
		} catch (IOException e) {
			return null;
		}
	}

}
