/*
 * Opens SubPageActivity for one read entry of MultiTypeListAdapter. The url is looked up in the
 * adapter's data by position at click time. It is sent with the extra type set to openRead, unlike
 * BusinessClickListener, which sends only the url.
 */
package com.jalvoza.adapter;

import android.content.Intent;
import android.view.View;

import java.util.Map;

/**
 * 阅读条目点击事件
 */
class ReadClickListener implements View.OnClickListener {

    final MultiTypeListAdapter activity;

    private final int position;

    ReadClickListener(MultiTypeListAdapter activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String url = (String) ((Map) activity.data.get(position)).get("url");
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.putExtra("type", "openRead");
        activity.openActivityWith(activity.context, intent,
                "com.jalvoza.client", "com.jalvoza.client.SubPageActivity", "0");
    }
}
