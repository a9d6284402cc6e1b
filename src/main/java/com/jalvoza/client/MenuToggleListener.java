/*
 * Toggles the menu on each click. The static MallViewGroup.expanded flag decides whether to expand
 * or collapse, and the flag is updated to match.
 */
package com.jalvoza.client;

import android.view.View;

import com.jalvoza.andong.MallViewGroup;
import com.jalvoza.model.MyScrollView;

class MenuToggleListener implements View.OnClickListener {
    final MallPhoneActivity activity;

    MenuToggleListener(MallPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!MallViewGroup.expanded) {
            ((MyScrollView) this.activity.contentView.findViewById(R.id.my_scrollview)).scrollTo(0, 0);
            this.activity.mainViewGroup.expand();
            MallViewGroup.expanded = true;
            return;
        }
        this.activity.mainViewGroup.collapse();
        MallViewGroup.expanded = false;
    }
}
