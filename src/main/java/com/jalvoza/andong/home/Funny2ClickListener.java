package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Opens the entry at index 2 of items in SubPageActivity. The list must hold more than 2 entries,
 * and that entry must be a HashMap with "title" and "url".
 */
class Funny2ClickListener implements View.OnClickListener {

    /**
     * items is the list reference passed to the constructor and is read on each click, so later
     * changes to the list show here.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("title", (String) ((HashMap) items.get(2)).get("title"));
        intent.putExtra("url", (String) ((HashMap) items.get(2)).get("url"));
        homeView.openActivityWith(context, intent, "com.jalvoza.client", "com.jalvoza.client.SubPageActivity", "0");
    }

    private final Context context;
    private final ArrayList items;
    final HomeTabPage homeView;

    Funny2ClickListener(HomeTabPage homeView,ArrayList items, Context context) {
        this.homeView = homeView;
        this.items = items;
        this.context = context;
    }
}
