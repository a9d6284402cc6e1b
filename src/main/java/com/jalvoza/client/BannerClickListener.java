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

  BannerClickListener(MallActivity paramMallActivity, String paramString1, String paramString2, String paramString3)
  {
    this.activity = paramMallActivity;
    this.url = paramString1;
    this.title = paramString2;
    this.targetActivityName = paramString3;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.recordStatistic(this.activity.activity, R.id.tab1_banners);
    Intent localIntent = new Intent();
    localIntent.putExtra("url", this.url);
    localIntent.putExtra("title", this.title);
    this.activity.navigate(this.activity.activity, localIntent, "com.jalvoza.client", "com.jalvoza.client.SubPageActivity", this.targetActivityName);
  }
}
