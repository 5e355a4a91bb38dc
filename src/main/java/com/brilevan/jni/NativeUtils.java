/*
 * Purchase outcomes go to the game by shop index, and player input as a string.
 */
package com.brilevan.jni;

/**
 * Calls from Java into the native game (libcocos2dcpp), which Hsod2 loads.
 */
public class NativeUtils {

	public static native void iapResultSuccess(int shopIndex);

	public static native void iapResultFailed(int shopIndex);

	public static native void inputString(String text);

}
