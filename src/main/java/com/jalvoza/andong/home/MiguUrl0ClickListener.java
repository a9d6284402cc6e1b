package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Unlike the BookShelf and Funny slot listeners, this sends no "title" extra, only "url" from index 0 and type
 * "openMigu".
 */
class MiguUrl0ClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // items must hold at least one entry, and it must be a HashMap with a "url".
        Intent intent = new Intent();
        intent.putExtra("url", (String) ((HashMap) items.get(0)).get("url"));
        intent.putExtra("type", "openMigu");
        homeView.openActivityWith(context, intent, "com.jalvoza.client", "com.jalvoza.client.SubPageActivity", "0");
    }

    private final Context context;
    private final ArrayList items;
    final HomeTabPage homeView;

    MiguUrl0ClickListener(HomeTabPage homeView,ArrayList items, Context context) {
        this.homeView = homeView;
        this.items = items;
        this.context = context;
    }
}
