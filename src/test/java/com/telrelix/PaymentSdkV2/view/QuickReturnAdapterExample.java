/*
 * Prints each ad's fate: dropped, or its row's visibility, action icon and price. ImageLoader is
 * initialised first and destroyed last, so each run starts it fresh.
 */
package com.telrelix.PaymentSdkV2.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telrelix.PaymentSdkV2.adwall.AdwallCfgData.AdItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The ad-wall list as its caller would use it: a ListView with QuickReturnAdapter and three ads, one
 * of whose images is missing. Run by the README's ad-wall command.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickReturnAdapterExample {

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));

		ArrayList<AdItem> items = new ArrayList<AdItem>(Arrays.asList(
				QuickReturnAdapterTest.item(1, 1, "adwall_action_watch_img.png"),
				QuickReturnAdapterTest.item(2, 3, "missing.png"),
				QuickReturnAdapterTest.item(2, 2, "adwall_action_share_img.png")));
		// Kept apart from items so the report still covers the ad that gets dropped.
		ArrayList<AdItem> ads = new ArrayList<AdItem>(items);
		QuickReturnAdapter adapter = new QuickReturnAdapter(activity, 1);
		// Row height 600 and width 1080; orientation 1 keeps that size.
		adapter.setData(items, new ArrayList<AdItem>(), 600, 1080);
		ListView listView = new ListView(activity);
		listView.setAdapter(adapter);

		// Each layout binds the rows; the loader's callbacks arrive on the main looper, and a dropped
		// ad makes the next layout bind the rows again.
		for (int i = 0; i < 100 && (adapter.getCount() != 2 || listView.getChildAt(1).getVisibility() != View.VISIBLE); i++) {
			// 1800 is three 600-pixel rows, so every row is laid out without scrolling.
			listView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
			listView.layout(0, 0, 1080, 1800);
			shadowOf(Looper.getMainLooper()).idle();
			// The sleep lets the loader's background threads finish before the next idle.
			Thread.sleep(50);
		}

		for (AdItem item : ads) {
			// The adapter keeps the list it was given, and drops a failed ad from it.
			int position = items.indexOf(item);
			System.out.print((item.showType == 1 ? item.bannerUrl : item.iconUrl) + ": ");
			if (position < 0) {
				System.out.println("dropped");
				continue;
			}
			// Child index matches position because nothing scrolls and all rows fit.
			View row = listView.getChildAt(position);
			System.out.println((row.getVisibility() == View.VISIBLE ? "visible" : "hidden") + ", action icon "
					+ (((ImageView) row.findViewById(96)).getDrawable() != null ? "set" : "none") + ", price "
					+ ((TextView) row.findViewById(97)).getText());
		}
		// Names are added on a position's second bind, which the repeated layouts supply.
		System.out.println("getShowCountImageName(): " + adapter.getShowCountImageName());
		ImageLoader.getInstance().destroy();
	}
}
