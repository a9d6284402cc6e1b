package com.jalvoza.client;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class CategoryItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MallActivity activity;

  CategoryItemClickListener(MallActivity paramMallActivity)
  {
    this.activity = paramMallActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    HashMap localHashMap = (HashMap)this.activity.searchListView.getAdapter().getItem(paramInt);
    this.activity.searchEdit.setText((CharSequence)localHashMap.get("title"));
    this.activity.searchText.setText((CharSequence)localHashMap.get("title"));
    this.activity.goodsName = ((String)localHashMap.get("title"));
    this.activity.categoryId = "";
    this.activity.pageNum = 1;
    this.activity.pageStart = 0;
    this.activity.loading = false;
    this.activity.extraParams.clear();
    this.activity.searchPopup.dismiss();
    this.activity.loadGoods();
  }
}
