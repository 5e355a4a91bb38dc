/*
 * Builds one ad-wall row in code; callers find its parts by the fixed ids, as
 * QuickReturnAdapterTest does with 96 and 97.
 */
package com.telrelix.PaymentSdkV2.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.PaymentSdkV2.adwall.AdwallCfgData.AdItem;

public class BaseView {

	/**
	 * One ad-wall row of the given size: the banner (id 80) or the icon (id 81) by the item's
	 * showType, with the action icon (id 96) and the price (id 97) over its lower right corner.
	 */
	public static View getBaseAdapterLayout(Context context, AdItem nativeItem, AdItem item, int screenHeight,
			int screenWidth) {
		FrameLayout layout = new FrameLayout(context);
		// Example: screenWidth 1080 and screenHeight 800 make a row 1080 wide and 800 tall.
		layout.setLayoutParams(new AbsListView.LayoutParams(screenWidth, screenHeight));

		ImageView imageView = new ImageView(context);
		// showType 1 stretches a banner over the whole row; any other value gets a square icon as
		// wide as the row is tall, 800 by 800 in that example.
		if (item.showType == 1) {
			imageView.setId(80);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			layout.addView(imageView, new FrameLayout.LayoutParams(screenWidth, screenHeight));
		} else {
			imageView.setId(81);
			layout.addView(imageView, new FrameLayout.LayoutParams(screenHeight, screenHeight));
		}

		// A LinearLayout is horizontal by default, so the price sits to the right of the action
		// icon.
		LinearLayout actionLayout = new LinearLayout(context);
		ImageView actionTypeView = new ImageView(context);
		actionTypeView.setId(96);
		actionLayout.addView(actionTypeView);
		TextView diamondNumView = new TextView(context);
		diamondNumView.setId(97);
		actionLayout.addView(diamondNumView);
		// Added last, so the FrameLayout draws it over the image.
		layout.addView(actionLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
		return layout;
	}

}
