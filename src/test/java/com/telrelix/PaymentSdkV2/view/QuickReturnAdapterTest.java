/*
 * Binds rows by calling getView directly, with a fresh ImageLoader per test reading images from
 * assets. Image results arrive on the main looper, so tests poll it in loops capped at 100 rounds
 * of 50 ms.
 */
package com.telrelix.PaymentSdkV2.view;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telrelix.PaymentSdkV2.adwall.AdwallCfgData.AdItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class QuickReturnAdapterTest {
	private static final String ABS_URL = "assets://imgs/ui/";
	private final Context mContext = RuntimeEnvironment.getApplication();
	private final ListView mListView = new ListView(mContext);

	@Before
	public void initImageLoader() {
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(mContext));
	}

	@After
	public void destroyImageLoader() {
		ImageLoader.getInstance().destroy();
	}

	/**
	 * Banner and icon URLs both name the same asset; price is 10 per actionType, so type 1 shows
	 * "10".
	 */
	static AdItem item(int showType, int actionType, String image) {
		AdItem item = new AdItem();
		item.showType = showType;
		item.actionType = actionType;
		item.price = 10 * actionType;
		item.absUrl = ABS_URL;
		item.bannerUrl = ABS_URL + image;
		item.iconUrl = ABS_URL + image;
		return item;
	}

	/**
	 * setData takes the row height 800, then the width 1080, with a fresh empty second list.
	 */
	private QuickReturnAdapter adapter(int orientation, AdItem... items) {
		QuickReturnAdapter adapter = new QuickReturnAdapter(mContext, orientation);
		adapter.setData(new ArrayList<AdItem>(asList(items)), new ArrayList<AdItem>(), 800, 1080);
		return adapter;
	}

	@Test
	public void loadedImageShowsItsRowAndFailedOnesDropTheirItems() throws Exception {
		AdItem banner = item(1, 1, "adwall_action_watch_img.png");
		QuickReturnAdapter adapter = adapter(1, item(2, 2, "missing.png"), banner, item(1, 3, "lost.png"));
		// Starts the failing load for position 0 and waits until its result is queued, without
		// running it.
		adapter.getView(0, null, mListView);
		for (int i = 0; i < 100 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			Thread.sleep(50);
		}
		// The first failure is queued before the last row is bound, so it is handled first.
		adapter.getView(2, null, mListView);
		// Idles until both failed items are removed and only the banner is left.
		for (int i = 0; i < 100 && adapter.getCount() != 1; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals(1, adapter.getCount());
		// The survivor is the original object, not a copy.
		assertSame(banner, adapter.getItem(0));

		// A first bind shows the row GONE until its image loads and records no show-count name.
		View row = adapter.getView(0, null, mListView);
		assertTrue(adapter.getShowCountImageName().isEmpty());
		assertEquals(View.GONE, row.getVisibility());
		for (int i = 0; i < 100 && row.getVisibility() != View.VISIBLE; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals(View.VISIBLE, row.getVisibility());
		assertEquals("10", ((TextView) row.findViewById(97)).getText().toString());
	}

	@Test
	public void orientationZeroHalvesTheRowAndOneKeepsIt() {
		// Orientation 0 halves the height, 800 to 400; the width is checked against the fixed 523.
		View row = adapter(0, item(3, 1, "")).getView(0, null, mListView);
		assertEquals(400, row.getLayoutParams().height);
		assertEquals(523, row.getLayoutParams().width);

		// Orientation 1 keeps the 800 by 1080 given to setData.
		row = adapter(1, item(3, 1, "")).getView(0, null, mListView);
		assertEquals(800, row.getLayoutParams().height);
		assertEquals(1080, row.getLayoutParams().width);
	}

	@Test
	public void actionIconFollowsTheActionType() {
		// actionType 1 to 3 each get an icon; 4 gets none.
		QuickReturnAdapter adapter = adapter(1, item(3, 1, ""), item(3, 2, ""), item(3, 3, ""), item(3, 4, ""));
		HashSet<Integer> colours = new HashSet<Integer>();
		for (int position = 0; position < 3; position++) {
			ImageView icon = adapter.getView(position, null, mListView).findViewById(96);
			// Compares top-left pixels; three distinct values mean three different icon images.
			colours.add(((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0));
		}
		assertEquals(3, colours.size());
		assertNull(((ImageView) adapter.getView(3, null, mListView).findViewById(96)).getDrawable());
	}

	@Test
	public void showCountNamesComeFromTheSecondBindOfAPosition() {
		QuickReturnAdapter adapter = adapter(1, item(1, 1, "adwall_action_watch_img.png"),
				item(2, 2, "adwall_action_share_img.png"));
		// First binds of positions 0 and 1 record no names.
		View row = adapter.getView(0, null, mListView);
		adapter.getView(1, null, mListView);
		assertTrue(adapter.getShowCountImageName().isEmpty());

		// Rebinding 0 with its old row as convertView, and 1 afresh, records both file names
		// without the absUrl prefix.
		adapter.getView(0, row, mListView);
		adapter.getView(1, null, mListView);
		assertEquals(new HashSet<String>(asList("adwall_action_watch_img.png", "adwall_action_share_img.png")),
				adapter.getShowCountImageName());
	}
}
