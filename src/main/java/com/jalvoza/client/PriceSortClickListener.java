/*
 * Handles a tap on the price sort tab: tab three's text and background are highlighted and
 * sortField becomes PRICE. The price direction stored in priceOrder is flipped and shown with the
 * pressed arrow image. Paging then restarts at page one, the scroll view is hidden and rewound,
 * and the list is reloaded. Unlike the add-time tab, this listener does not check
 * MallViewGroup.expanded.
 */
package com.jalvoza.client;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvoza.model.MyScrollView;

class PriceSortClickListener implements android.view.View.OnClickListener {
	final MallPhoneActivity activity;

	private final TextView tabText1;
	private final TextView tabText2;
	private final TextView tabText3;
	private final TextView tabText4;
	private final RelativeLayout tabBackground1;
	private final RelativeLayout tabBackground2;
	private final RelativeLayout tabBackground3;
	private final RelativeLayout tabBackground4;

	PriceSortClickListener(MallPhoneActivity activity, TextView tabText1, TextView tabText2, TextView tabText3,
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
		tabText1.setTextColor(android.graphics.Color.parseColor("#7E7E7E"));
		tabText2.setTextColor(android.graphics.Color.parseColor("#7E7E7E"));
		tabText3.setTextColor(android.graphics.Color.parseColor("#0696F0"));
		tabText4.setTextColor(android.graphics.Color.parseColor("#7E7E7E"));

		tabBackground1.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		tabBackground2.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		tabBackground3.setBackgroundResource(com.jalvoza.client.R.drawable.tab_selector);
		tabBackground4.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		((ImageView) activity.contentView.findViewById(com.jalvoza.client.R.id.price_asc))
				.setImageResource(com.jalvoza.client.R.drawable.product_detail_stretch_up);
		((ImageView) activity.contentView.findViewById(com.jalvoza.client.R.id.price_desc))
				.setImageResource(com.jalvoza.client.R.drawable.product_detail_stretch_down);
		// Page 1 makes ListResultHandler clear the old rows before showing the newly sorted ones.
		activity.pageNo = 1;
		activity.sortField = "PRICE";
		// Toggle: after the add-time tab has set priceOrder to desc, this tap gives asc with the
		// up arrow pressed, and the next tap gives desc with the down arrow pressed. Any value
		// other than "desc" counts as ascending and leads to desc; priceOrder must not be null.
		if (activity.priceOrder.equals("desc")) {
			((ImageView) activity.contentView.findViewById(com.jalvoza.client.R.id.price_asc))
					.setImageResource(com.jalvoza.client.R.drawable.product_detail_stretch_up_push);
			((ImageView) activity.contentView.findViewById(com.jalvoza.client.R.id.price_desc))
					.setImageResource(com.jalvoza.client.R.drawable.product_detail_stretch_down);
			// sortOrder carries the direction into the next query, and priceOrder remembers it for
			// the next tap.
			activity.sortOrder = "asc";activity.priceOrder = "asc";
		} else {
			((ImageView) activity.contentView.findViewById(com.jalvoza.client.R.id.price_asc))
					.setImageResource(com.jalvoza.client.R.drawable.product_detail_stretch_up);
			((ImageView) activity.contentView.findViewById(com.jalvoza.client.R.id.price_desc))
					.setImageResource(com.jalvoza.client.R.drawable.product_detail_stretch_down_push);
			activity.sortOrder = "desc";activity.priceOrder = "desc";
		}
		// Hidden until ListResultHandler shows it again; the footer is shown for the new paging
		// run.
		activity.contentView.findViewById(com.jalvoza.client.R.id.my_scrollview).setVisibility(View.GONE);
		activity.contentView.findViewById(com.jalvoza.client.R.id.more).setVisibility(View.VISIBLE);
		((MyScrollView) activity.contentView.findViewById(com.jalvoza.client.R.id.my_scrollview)).scrollTo(0, 0);
		activity.refreshList();
	}
}
