package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Unlike the BookShelf and Funny slot listeners, this sends no "title" extra, only "url" from index 1 and type
 * "openMigu".
 */
class MiguUrl1ClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // items must hold at least two entries, and the second must be a HashMap with a "url".
        Intent intent = new Intent();
        intent.putExtra("url", (String) ((HashMap) items.get(1)).get("url"));
        intent.putExtra("type", "openMigu");
        homeView.openActivityWith(context, intent, "com.jalvoza.client", "com.jalvoza.client.SubPageActivity", "0");
    }

    private final Context context;
    private final ArrayList items;
    final HomeTabPage homeView;

    MiguUrl1ClickListener(HomeTabPage homeView,ArrayList items, Context context) {
        this.homeView = homeView;
        this.items = items;
        this.context = context;
    }
}
