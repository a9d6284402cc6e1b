/*
 * Closes the expanded menu and reloads the product list from page 1 with the loading dialog
 * showing. Clicks while the menu is already collapsed do nothing.
 */
package com.jalvoza.client;

import android.view.View;

import com.jalvoza.andong.MallViewGroup;
import com.jalvoza.model.MyScrollView;

class MenuCloseListener implements View.OnClickListener {
    final MallPhoneActivity activity;

    MenuCloseListener(MallPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // MallViewGroup.expanded is a static flag also read and written by MenuToggleListener and
        // PhoneMenuReceiver. It must be cleared together with each collapse call, or later clicks
        // would act on the wrong state.
        if (MallViewGroup.expanded) {
            this.activity.mainViewGroup.collapse();
            MallViewGroup.expanded = false;
            this.activity.contentView.findViewById(R.id.my_scrollview).setVisibility(View.GONE);
            this.activity.contentView.findViewById(R.id.more).setVisibility(View.VISIBLE);
            ((MyScrollView) this.activity.contentView.findViewById(R.id.my_scrollview)).scrollTo(0, 0);
            this.activity.pageNo = 1;
            this.activity.loadingDialog.show();
            this.activity.refreshList();
        }
    }
}
