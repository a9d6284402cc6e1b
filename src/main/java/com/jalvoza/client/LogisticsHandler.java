/*
 * Applies the result of a logistics lookup on the UI thread, keyed by msg.what: 1 shows the loaded
 * logisticsList in the detail view, 0 shows an empty-result toast, -1 shows the error module with
 * a reload button, and any other code is ignored. Each handled case first dismisses the loading
 * dialog.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalvoza.adapter.MultiTypeListAdapter;
import com.jalvoza.model.LinearLayoutForListView;

@SuppressLint({"HandlerLeak"})
class LogisticsHandler extends Handler
{
  final MallLogisticsActivity activity;

  LogisticsHandler(MallLogisticsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  @SuppressLint({"SimpleDateFormat"})
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default:
      return;
    case 1:
      this.activity.loadingDialog.dismiss();
      MultiTypeListAdapter localMultiTypeListAdapter = new MultiTypeListAdapter(this.activity.context, this.activity.logisticsList, 0, new String[0], new int[0]);
      ((LinearLayoutForListView)this.activity.findViewById(R.id.my_listview)).setAdapter(localMultiTypeListAdapter, 0);
      this.activity.findViewById(R.id.errormodule).setVisibility(View.GONE);
      this.activity.findViewById(R.id.logistics_detail).setVisibility(View.VISIBLE);
      return;
    case 0:
      this.activity.loadingDialog.dismiss();
      this.activity.showToast("暂无内容！");
      return;
    // Case -1 falls out of the switch into the error path below; the reload listener receives this
    // handler so it can reach the activity.
    case -1:
    }
    this.activity.loadingDialog.dismiss();
    this.activity.findViewById(R.id.btn_reload).setOnClickListener(new ReloadClickListener(this));
    this.activity.findViewById(R.id.errormodule).setVisibility(View.VISIBLE);
    this.activity.findViewById(R.id.logistics_detail).setVisibility(View.GONE);
  }
}
