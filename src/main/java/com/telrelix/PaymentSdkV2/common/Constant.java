/*
 * One mutable static debug switch, false unless code sets it.
 */
package com.telrelix.PaymentSdkV2.common;

public class Constant {
	public static boolean isDebug = false;
}
