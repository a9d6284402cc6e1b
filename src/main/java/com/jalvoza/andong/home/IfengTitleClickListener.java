/*
 * Delegates every click to HomeTabPage.openIfengPage with the Context passed in at construction,
 * without reading the clicked View.
 */
package com.jalvoza.andong.home;

import android.content.Context;
import android.view.View;

class IfengTitleClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        homeView.openIfengPage(context);
    }

    private final Context context;
    final HomeTabPage homeView;

    IfengTitleClickListener(HomeTabPage homeView,Context context) {
        this.homeView = homeView;
        this.context = context;
    }
}
