package com.jalvoza.client;

import android.content.Intent;
import android.view.View;

class ReloadClickListener
  implements View.OnClickListener
{
  final LogisticsHandler handler;

  ReloadClickListener(LogisticsHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public void onClick(View v)
  {
    MallLogisticsActivity localMallLogisticsActivity = this.handler.activity;
    Intent localIntent = this.handler.activity.getIntent();
    localMallLogisticsActivity.loadLogistics(localIntent.getStringExtra("ORDER_NO"));
  }
}
