/*
 * Reacts to a tap in the recommendation grid: it marks the tapped entry selected and all others
 * unselected, then either opens the filter popup or reloads goods for the entry's category, and
 * finally swaps the goods list header. Position 0 gets the full header with the sort panel and its
 * divider shown; any other position gets the half header with them hidden. The header's key and
 * height are copied with the view because the scroll listener uses them to limit how far the
 * header moves.
 */
package com.jalvoza.client;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalvoza.adapter.FilterAdapter;
import com.jalvoza.client.mall.MallDataManager;
import com.jalvoza.util.PopupHelper;

import java.util.HashMap;

class FilterItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MallActivity activity;

  FilterItemClickListener(MallActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View v, int position, long id)
  {
    for (int i = 0; i < this.activity.recommendGrid.getAdapter().getCount(); i++)
    {
      HashMap localHashMap = (HashMap)this.activity.recommendGrid.getAdapter().getItem(i);
      if (position == i)
      {
        localHashMap.put("IS_SELECTED", "1");
        // "0" opens the filter popup instead of searching
        if (((String)localHashMap.get("SEARCH_OR_SHOW")).equals("0"))
        {
          // A popup entry is not left marked selected; its options are expanded from
          // SEARCH_CONDITION_KEY into filterOptions and a new FilterAdapter is set on the popup's
          // list.
          localHashMap.put("IS_SELECTED", "0");
          new PopupHelper(this.activity.parentActivity).showPopup(this.activity.filterPopup, this.activity.mallView, 0.5F, 1, true);
          this.activity.filterOptions = MallDataManager.getInstance(this.activity.mallView).expandCondition((String)localHashMap.get("SEARCH_CONDITION_KEY"), this.activity.filterOptions);
          this.activity.filterAdapter = new FilterAdapter(this.activity.activity, this.activity.filterOptions);
          ((ListView)this.activity.filterView.findViewById(R.id.mall_filter_listview)).setAdapter(this.activity.filterAdapter);
        }
        else
        {
          // A search entry uses its SEARCH_CONDITION_KEY as the category, clears name, sort order
          // and extra filters, and restarts paging at page 1 with loading false so loadGoods
          // replaces the list.
          this.activity.categoryId = "1".equals("1") ? (String)localHashMap.get("SEARCH_CONDITION_KEY") : "";
          this.activity.goodsName = "";
          this.activity.order = "";
          this.activity.orderValue = "";
          this.activity.pageNum = 1;
          this.activity.pageStart = 0;
          this.activity.loading = false;
          this.activity.extraParams.clear();
          this.activity.loadGoods();
        }
      }
      else
      {
        localHashMap.put("IS_SELECTED", "0");
      }
    }
    if (position == 0)
    {
      // The current header has to be removed before the field is reassigned, since afterwards the
      // old view is no longer reachable through selectedHeader.
      this.activity.goodsListView.removeHeaderView(this.activity.selectedHeader);
      this.activity.selectedHeaderKey = this.activity.fullHeaderKey;
      this.activity.selectedHeaderHeight = this.activity.fullHeaderHeight;
      this.activity.selectedHeader = this.activity.fullHeader;
      this.activity.goodsListView.addHeaderView(this.activity.selectedHeader);
      this.activity.findViewById(R.id.mallOrderPanel).setVisibility(View.VISIBLE);
      this.activity.findViewById(R.id.mallOrderLine).setVisibility(View.VISIBLE);
    }
    else
    {
      this.activity.goodsListView.removeHeaderView(this.activity.selectedHeader);
      this.activity.selectedHeaderKey = this.activity.halfHeaderKey;
      this.activity.selectedHeaderHeight = this.activity.halfHeaderHeight;
      this.activity.selectedHeader = this.activity.halfHeader;
      this.activity.goodsListView.addHeaderView(this.activity.selectedHeader);
      this.activity.findViewById(R.id.mallOrderPanel).setVisibility(View.GONE);
      this.activity.findViewById(R.id.mallOrderLine).setVisibility(View.GONE);
    }
    // Redraws the grid so the IS_SELECTED changes show.
    this.activity.recommendAdapter.notifyDataSetChanged();
  }
}
