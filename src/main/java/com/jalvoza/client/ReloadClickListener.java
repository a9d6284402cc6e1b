/*
 * Retries the logistics lookup from the error screen, reading ORDER_NO from the intent that
 * started the activity and passing it to loadLogistics.
 */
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
    Intent localIntent = this.handler.activity.getIntent();
    this.handler.activity.loadLogistics(localIntent.getStringExtra("ORDER_NO"));
  }
}
