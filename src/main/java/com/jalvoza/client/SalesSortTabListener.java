/*
 * Switches the product list to the SALES sort when its tab is clicked. The listener restyles the
 * four tab labels and backgrounds and puts both price arrows back to their plain images. It then
 * stores the new sort state in the activity: page 1, sortField "SALES", sortOrder "desc" and
 * priceOrder "desc". Before refreshList is called, the scroll view is hidden and scrolled to the
 * top and the "more" view is shown. The refreshed list therefore starts from the first page in
 * descending sales order.
 */
package com.jalvoza.client;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvoza.model.MyScrollView;

class SalesSortTabListener implements View.OnClickListener {
    final MallPhoneActivity activity;
    private final TextView tabText1;
    private final TextView tabText2;
    private final TextView tabText3;
    private final TextView tabText4;
    private final RelativeLayout tabLayout1;
    private final RelativeLayout tabLayout2;
    private final RelativeLayout tabLayout3;
    private final RelativeLayout tabLayout4;

    SalesSortTabListener(MallPhoneActivity activity, TextView tabText1, TextView tabText2, TextView tabText3, TextView tabText4, RelativeLayout tabLayout1, RelativeLayout tabLayout2, RelativeLayout tabLayout3, RelativeLayout tabLayout4) {
        this.activity = activity;
        this.tabText1 = tabText1;
        this.tabText2 = tabText2;
        this.tabText3 = tabText3;
        this.tabText4 = tabText4;
        this.tabLayout1 = tabLayout1;
        this.tabLayout2 = tabLayout2;
        this.tabLayout3 = tabLayout3;
        this.tabLayout4 = tabLayout4;
    }

    @Override
    public void onClick(View v) {
        // Only the third label gets the highlight colour. The others are set to grey.
        this.tabText1.setTextColor(Color.parseColor("#7E7E7E"));
        this.tabText2.setTextColor(Color.parseColor("#7E7E7E"));
        this.tabText3.setTextColor(Color.parseColor("#0696F0"));
        this.tabText4.setTextColor(Color.parseColor("#7E7E7E"));
        // Resource id 0 clears the first tab's background. The second tab gets the selector
        // drawable, and the last two become transparent.
        this.tabLayout1.setBackgroundResource(0);
        this.tabLayout2.setBackgroundResource(R.drawable.tab_selector);
        this.tabLayout3.setBackgroundColor(Color.TRANSPARENT);
        this.tabLayout4.setBackgroundColor(Color.TRANSPARENT);
        ((ImageView) this.activity.contentView.findViewById(R.id.price_asc)).setImageResource(R.drawable.product_detail_stretch_up);
        ((ImageView) this.activity.contentView.findViewById(R.id.price_desc)).setImageResource(R.drawable.product_detail_stretch_down);
        // pageNo must be back at 1 before refreshList. Otherwise the request would ask for a later
        // page of the new ordering.
        this.activity.pageNo = 1;
        this.activity.sortField = "SALES";
        this.activity.sortOrder = "desc";
        this.activity.priceOrder = "desc";
        // The list is hidden and the "more" view shown while the new page loads, and the scroll
        // offset is reset so the new list opens at the top.
        this.activity.contentView.findViewById(R.id.my_scrollview).setVisibility(View.GONE);
        this.activity.contentView.findViewById(R.id.more).setVisibility(View.VISIBLE);
        ((MyScrollView) this.activity.contentView.findViewById(R.id.my_scrollview)).scrollTo(0, 0);
        this.activity.refreshList();
    }
}
