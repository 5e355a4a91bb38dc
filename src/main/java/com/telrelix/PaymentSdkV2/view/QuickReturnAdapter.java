/*
 * Adapts a list of ad items into rows for an Android list view, drawing each row's image, action
 * icon and price. setData must run before the list asks for views: it stores the ad and native
 * lists, starts a zeroed show counter per ad and sizes rows by orientation. getView builds or
 * reuses a row through getConvertView, counts the showing and starts an async image load. A failed
 * load removes that ad and its counter and refreshes the list, so positions shift during a
 * session.
 */
package com.telrelix.PaymentSdkV2.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelix.PaymentSdkV2.adwall.AdwallCfgData.AdItem;
import com.telrelix.PaymentSdkV2.common.Constant;
import com.telrelix.PaymentSdkV2.util.ImageUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class QuickReturnAdapter extends BaseAdapter {
	private final static String TAG = QuickReturnAdapter.class.getSimpleName();

	private ArrayList<AdItem> mAdItems = null;
	private ArrayList<AdItem> mNativeItems = null;
	/**
	 * Holds how many times getView has drawn each position, kept index-aligned with mAdItems.
	 */
	private ArrayList<Integer> mShowTimesList = new ArrayList<Integer>();
	private int screenHeight;
	private int screenWidth;
	
	private int screenOrientation = Configuration.ORIENTATION_UNDEFINED;
	/**
	 * Collects image names, each being the URL with the absUrl prefix removed, for ads drawn at
	 * least twice.
	 */
	private Set<String> countSet = new HashSet<String>();

	private ImageLoader mImageLoader = ImageLoader.getInstance();
	/**
	 * RGB_565 uses two bytes per pixel instead of four, which trades alpha and colour depth for
	 * memory.
	 */
	private DisplayImageOptions mDisplayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();

	public QuickReturnAdapter(Context context, int orient) {
		screenOrientation = orient;
	}

	public void setData(ArrayList<AdItem> adItemList, ArrayList<AdItem> nativeItemList, int screenHeight, int screenWidth) {
		mAdItems = adItemList;
		mNativeItems = nativeItemList;
		// Appends one zero per ad, so the counters line up with mAdItems by index.
		for (int i = 0; i < mAdItems.size(); i++) {
			mShowTimesList.add(0);
		}

		// For orient 0, a 1920x1080 screen gives rows of 960 high and 1080*97/200 = 523 wide after
		// truncation. Any value besides 0 or 1 leaves the sizes unchanged.
		switch (screenOrientation) {
		case 0:
			this.screenHeight = screenHeight / 2;
			this.screenWidth = (int) (screenWidth * 97f / 200);
			break;
		case 1:
			this.screenHeight = screenHeight;
			this.screenWidth = screenWidth;
			break;
		}
	}
	
	public Set<String> getShowCountImageName() {
		return countSet;
	}

	@Override
	public int getCount() {
		return mAdItems == null ? 0 : mAdItems.size();
	}

	@Override
	public AdItem getItem(int position) {
		return mAdItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		final AdItem item = getItem(position);

		if (convertView == null) {
			convertView = getConvertView(parent.getContext(), position);
			mHolder = (ViewHolder) convertView.getTag();
		} else {
			mHolder = (ViewHolder) convertView.getTag();
			// Row layouts and their image ids differ by showType, so a recycled row of another
			// type is rebuilt instead of reused.
			if (mHolder.adapterLayoutType != item.showType) {
				convertView = getConvertView(parent.getContext(), position);
				mHolder = (ViewHolder) convertView.getTag();
			}
		}

		int showTimes = mShowTimesList.get(position);
				
		String imageUrl = "";
		switch (item.showType) {
		case 1:
			imageUrl = item.bannerUrl;
			// The first showing only moves the counter from 0 to 1, so a name is recorded from the
			// second showing on. substring requires the URL to be at least as long as absUrl.
			if (showTimes >= 1) {
				countSet.add(item.bannerUrl.substring(item.absUrl.length()));
			}
			break;
		case 2:
			imageUrl = item.iconUrl;
			if (showTimes >= 1) {
				countSet.add(item.iconUrl.substring(item.absUrl.length()));
			}
			break;
		}
		
		mShowTimesList.set(position, ++showTimes);

		// A showType other than 1 or 2 leaves the URL empty, so no image load starts for that row.
		if (!imageUrl.equals("")) {
			displayImage(convertView, position, mHolder.backgroundView, imageUrl);
		}
		String typeImagePath = "";
		switch (item.actionType) {
		case 1:
			typeImagePath = "imgs/ui/adwall_action_watch_img.png";
			break;
		case 2:
			typeImagePath = "imgs/ui/adwall_action_share_img.png";
			break;
		case 3:
			typeImagePath = "imgs/ui/adwall_action_earn_img.png";
			break;
		}
		mHolder.actionTypeView.setImageDrawable(ImageUtil.getDrawableFromAssetsFile(parent.getContext(), typeImagePath));
		mHolder.diamondNumView.setText(String.valueOf(item.price));
		return convertView;
	}

	private View getConvertView(Context context, int position) {
		ViewHolder mHolder = new ViewHolder();
		View convertView;
		final AdItem item = getItem(position);

		// A native item is paired with the ad at the same position, and ads beyond the native list
		// get null.
		if (position < mNativeItems.size()) {
			convertView = BaseView.getBaseAdapterLayout(context, mNativeItems.get(position), item, screenHeight, screenWidth);
		} else {
			convertView = BaseView.getBaseAdapterLayout(context, null, item, screenHeight, screenWidth);
		}
		
		switch (item.showType) {
		case 1:
			mHolder.backgroundView = convertView.findViewById(80);
			break;
		case 2:
			mHolder.backgroundView = convertView.findViewById(81);
			break;
		}
		mHolder.actionTypeView = convertView.findViewById(96);
		mHolder.diamondNumView = convertView.findViewById(97);
		mHolder.adapterLayoutType = item.showType;
		convertView.setTag(mHolder);
		return convertView;
	}

	class ViewHolder {
		ImageView backgroundView;
		ImageView actionTypeView;
		TextView diamondNumView;
		int adapterLayoutType;
	}

	private void displayImage(final View parent, final int position, final ImageView imageView, final String imageUrl) {
		final AdItem item = getItem(position);
		mImageLoader.displayImage(imageUrl, imageView, mDisplayImageOptions, new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {
				// The whole row stays hidden until its image arrives.
				parent.setVisibility(View.GONE);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				if (Constant.isDebug) {
					Log.e(TAG, " onLoadingFailed: " + imageUrl);
				}
				// A failed image drops its ad and that ad's show counter, wherever earlier drops have
				// moved them, and the list refreshes.
				int index = mAdItems.indexOf(item);
				// indexOf is needed because earlier removals shift positions, and a negative index
				// means a repeat failure whose ad is already gone.
				if (index >= 0) {
					mAdItems.remove(index);
					mShowTimesList.remove(index);
					notifyDataSetChanged();
				}
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				parent.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		});
	}
}
