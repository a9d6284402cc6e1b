package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Unlike the BookShelf and Funny slot listeners, this sends no "title" extra, only "url" from index 2 and type
 * "openMigu".
 */
class MiguUrl2ClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // items must hold at least three entries, and the third must be a HashMap with a "url".
        Intent intent = new Intent();
        intent.putExtra("url", (String) ((HashMap) items.get(2)).get("url"));
        intent.putExtra("type", "openMigu");
        homeView.openActivityWith(context, intent, "com.jalvoza.client", "com.jalvoza.client.SubPageActivity", "0");
    }

    private final Context context;
    private final ArrayList items;
    final HomeTabPage homeView;

    MiguUrl2ClickListener(HomeTabPage homeView,ArrayList items, Context context) {
        this.homeView = homeView;
        this.items = items;
        this.context = context;
    }
}
