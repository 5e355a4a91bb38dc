package com.telrelix.PaymentSdkV2;

/**
 * Stand-in for the billing SDK's charge request: the shop id to charge.
 */
public class PaymentParam {
	final int shopIndex;

	public PaymentParam(int shopIndex) {
		this.shopIndex = shopIndex;
	}
}
