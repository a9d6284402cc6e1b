/*
 * Click handler that builds an Intent carrying a title, type "openMigu" and a fixed web URL, then
 * asks HomeTabPage.openActivityWith to start an activity in an external package. If that call
 * throws any Exception, the same Intent goes to com.jalvoza.client.SubPageActivity instead, and
 * any exception from that second call propagates.
 */
package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class MiguMusicClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("title", "咪咕音乐");
        intent.putExtra("type", "openMigu");
        intent.putExtra("url", "http://m.10086.cn/wireless/html5/index.html#home");
        try {
            homeView.openActivityWith(context, intent, "cmccwm.mobilemusic","cmccwm.mobilemusic.ui.activity.PreSplashActivityMigu",  "0");
        } catch (Exception e) {
            homeView.openActivityWith(context, intent, "com.jalvoza.client", "com.jalvoza.client.SubPageActivity", "0");  
        }
        
    }

    private final Context context;
    final HomeTabPage homeView;

    MiguMusicClickListener(HomeTabPage homeView,Context context) {
        this.homeView = homeView;
        this.context = context;
    }
}
