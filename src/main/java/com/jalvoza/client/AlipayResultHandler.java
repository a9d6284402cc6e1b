/*
 * Turns payment messages delivered to this handler into feedback for the user. A message with what
 * 1 carries a raw result string, which is parsed into a status code; what 2 carries a check result
 * that is shown in a toast. Any other what value is ignored.
 */
package com.jalvoza.client;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;
import com.jalvoza.andong.home.AlipayPage;
import com.jalvoza.andong.home.PayResult;

class AlipayResultHandler extends Handler
{
  final AlipayMobileActivity activity;

  AlipayResultHandler(AlipayMobileActivity alipayMobileActivity)
  {
    this.activity = alipayMobileActivity;
  }

  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 1:
      // "9000" means the payment succeeded, "8000" that the result is still being confirmed
      String resultStatus = new PayResult((String)message.obj).resultStatus;
      if (TextUtils.equals(resultStatus, "9000"))
      {
        // The pay status view is updated before queryPayStatus runs.
        AlipayPage.getInstance().showPayStatus(activity.context, activity.findContentView(), activity.intent.getStringExtra("success_title"), activity.intent.getStringExtra("success_detail"));
        activity.queryPayStatus();
        break;
      }
        // Any status other than 9000 or 8000 falls through to the break and gives no feedback at
        // all.
        if (TextUtils.equals(resultStatus, "8000"))
          Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
      break;
    case 2:
      // message.obj is joined by string concatenation, so a null obj shows up as the text null.
      Toast.makeText(activity, "检查结果为：" + message.obj, Toast.LENGTH_SHORT).show();
      break;
    }
  }
}
