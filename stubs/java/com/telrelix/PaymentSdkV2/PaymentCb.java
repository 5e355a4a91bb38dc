package com.telrelix.PaymentSdkV2;

/**
 * Stand-in for the billing SDK's callback: resultCode 1 is paid, and cbParam[0] is the shop id.
 */
public interface PaymentCb {
	void PaymentResult(int resultCode, String[] cbParam);
}
