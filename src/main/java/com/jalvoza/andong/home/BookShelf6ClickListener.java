package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Opens the entry at index 6 of items. The list must hold more than 6 entries, each a HashMap with
 * "title" and "url".
 */
class BookShelf6ClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // items is read on each click, so changes made to the list after construction take effect
        // here.
        Intent intent = new Intent();
        intent.putExtra("title", (String) ((HashMap) items.get(6)).get("title"));
        intent.putExtra("url", (String) ((HashMap) items.get(6)).get("url"));
        homeView.openActivityWith(context, intent, "com.jalvoza.client", "com.jalvoza.client.SubPageActivity", "0");
    }

    private final Context context;
    private final ArrayList items;
    final HomeTabPage homeView;

    BookShelf6ClickListener(HomeTabPage homeView,ArrayList items, Context context) {
        this.homeView = homeView;
        this.items = items;
        this.context = context;
    }
}
