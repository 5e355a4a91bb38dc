/*
 * AdItem is a plain holder for one ad-wall entry, filled and read through public fields.
 */
package com.telrelix.PaymentSdkV2.adwall;

public class AdwallCfgData {

	public static class AdItem {
		/** 1 banner, 2 icon. */
		public int showType;
		/** 1 watch, 2 share, 3 earn. */
		public int actionType;
		public int price;
		public String bannerUrl;
		public String iconUrl;
		/** The prefix that the image URLs share. */
		public String absUrl;
	}

}
