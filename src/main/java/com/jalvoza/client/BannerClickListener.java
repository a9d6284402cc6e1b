/*
 * Opens a banner's target page: on click it records a statistic under the banner view id, packs
 * the banner's url and title into an Intent and hands it to the activity's navigate method with
 * the sub-page activity name and the stored target name.
 */
package com.jalvoza.client;

import android.content.Intent;
import android.view.View;

class BannerClickListener
  implements View.OnClickListener
{
  final MallActivity activity;
  private final String url;
  private final String title;
  private final String targetActivityName;

  BannerClickListener(MallActivity activity, String url, String title, String targetActivityName)
  {
    this.activity = activity;
    this.url = url;
    this.title = title;
    this.targetActivityName = targetActivityName;
  }

  @Override
  public void onClick(View v)
  {
    this.activity.recordStatistic(this.activity.activity, R.id.tab1_banners);
    Intent localIntent = new Intent();
    localIntent.putExtra("url", this.url);
    localIntent.putExtra("title", this.title);
    this.activity.navigate(this.activity.activity, localIntent, "com.jalvoza.client", "com.jalvoza.client.SubPageActivity", this.targetActivityName);
  }
}
