/*
 * Starts a new goods search from a tapped suggestion: the item's title fills both search fields
 * and becomes goodsName, category and extra filters are cleared, paging restarts at page 1 with
 * offset 0 and loading false, the popup closes and loadGoods runs.
 */
package com.jalvoza.client;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class CategoryItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MallActivity activity;

  CategoryItemClickListener(MallActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View v, int position, long id)
  {
    HashMap localHashMap = (HashMap)this.activity.searchListView.getAdapter().getItem(position);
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
