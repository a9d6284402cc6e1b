/*
 * Handles a tap on the add-time sort tab of the product list. While the static
 * MallViewGroup.expanded flag is set, the tap only collapses the activity's mainViewGroup and
 * clears the flag. Otherwise it restyles the four tabs and resets both price arrows to their
 * unpressed images. It then sets the activity's query to ADD_TIME descending from page one, hides
 * and rewinds the scroll view, and reloads through refreshList.
 */
package com.jalvoza.client;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvoza.andong.MallViewGroup;
import com.jalvoza.model.MyScrollView;

class AddTimeSortClickListener implements android.view.View.OnClickListener {
	/**
	 * Activity whose view tree, paging fields and sort fields this listener changes.
	 */
	final MallPhoneActivity activity;

	private final TextView tabText1;
	private final TextView tabText2;
	private final TextView tabText3;
	private final TextView tabText4;
	private final RelativeLayout tabBackground1;
	private final RelativeLayout tabBackground2;
	private final RelativeLayout tabBackground3;
	private final RelativeLayout tabBackground4;

	AddTimeSortClickListener(MallPhoneActivity activity, TextView tabText1, TextView tabText2, TextView tabText3,
			TextView tabText4, RelativeLayout tabBackground1, RelativeLayout tabBackground2,
			RelativeLayout tabBackground3, RelativeLayout tabBackground4) {
		this.activity = activity;
		this.tabText1 = tabText1;
		this.tabText2 = tabText2;
		this.tabText3 = tabText3;
		this.tabText4 = tabText4;
		this.tabBackground1 = tabBackground1;
		this.tabBackground2 = tabBackground2;
		this.tabBackground3 = tabBackground3;
		this.tabBackground4 = tabBackground4;
	}

	@Override
	public void onClick(View v) {
		// A tap made while the group is expanded is used only to close it, so sorting needs a
		// second tap; the static flag is cleared by hand after collapse.
		if (MallViewGroup.expanded) {
			activity.mainViewGroup.collapse();
			MallViewGroup.expanded = false;
		} else {
			// Tab three's text gets the accent colour and the other tabs the muted one; the
			// backgrounds below are set separately from the text colours.
			tabText1.setTextColor(android.graphics.Color.parseColor("#7E7E7E"));
			tabText2.setTextColor(android.graphics.Color.parseColor("#7E7E7E"));
			tabText3.setTextColor(android.graphics.Color.parseColor("#0696F0"));
			tabText4.setTextColor(android.graphics.Color.parseColor("#7E7E7E"));
			tabBackground1.setBackgroundResource(com.jalvoza.client.R.drawable.tab_selector);
			tabBackground2.setBackgroundColor(android.graphics.Color.TRANSPARENT);
			tabBackground3.setBackgroundColor(android.graphics.Color.TRANSPARENT);
			tabBackground4.setBackgroundColor(android.graphics.Color.TRANSPARENT);
			((ImageView) activity.contentView.findViewById(com.jalvoza.client.R.id.price_asc))
					.setImageResource(com.jalvoza.client.R.drawable.product_detail_stretch_up);
			((ImageView) activity.contentView.findViewById(com.jalvoza.client.R.id.price_desc))
					.setImageResource(com.jalvoza.client.R.drawable.product_detail_stretch_down);
			// Paging restarts at 1, so ListResultHandler removes the old rows before adding the
			// new ones.
			activity.pageNo = 1;
			activity.sortField = "ADD_TIME";
			activity.sortOrder = "desc";
			// priceOrder is reset to desc, so the next price-tab tap, which flips away from desc,
			// starts with ascending.
			activity.priceOrder = "desc";
			// The scroll view stays hidden until ListResultHandler shows it again on result code 0
			// or 1, and the "more" footer is shown again for the new paging run.
			activity.contentView.findViewById(com.jalvoza.client.R.id.my_scrollview).setVisibility(View.GONE);
			activity.contentView.findViewById(com.jalvoza.client.R.id.more).setVisibility(View.VISIBLE);
			((MyScrollView) activity.contentView.findViewById(com.jalvoza.client.R.id.my_scrollview)).scrollTo(0, 0);
			activity.refreshList();
		}
	}
}
