/*
 * Handles the buy-again button by opening MallPhoneActivity through the activity's navigate helper
 * with an Intent whose type extra is "1" and a final argument of "0".
 */
package com.jalvoza.client;

import android.content.Intent;
import android.view.View;

class BuyAgainClickListener
  implements View.OnClickListener
{
  final MallMyOrderActivity activity;

  BuyAgainClickListener(MallMyOrderActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    Intent localIntent = new Intent();
    localIntent.putExtra("type", "1");
    this.activity.navigate(this.activity.context, localIntent, "com.jalvoza.client", "com.jalvoza.client.MallPhoneActivity", "0");
  }
}
