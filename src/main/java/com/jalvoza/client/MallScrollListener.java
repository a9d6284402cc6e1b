/*
 * Drives the mall goods list while it scrolls: it moves the shared header along with the list and,
 * when scrolling stops at the end, starts the next page load. It reaches the activity through the
 * activity field of the MallHandler it holds.
 */
package com.jalvoza.client;

import android.view.View;
import android.widget.AbsListView;

import com.jalvoza.util.NetworkUtils;

class MallScrollListener
  implements AbsListView.OnScrollListener
{
  final MallHandler holder;

  MallScrollListener(MallHandler holder)
  {
    this.holder = holder;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // totalCount keeps the index of the last visible row, e.g. first item 5 with 4 visible gives
    // 8.
    this.holder.activity.totalCount = (firstVisibleItem + visibleItemCount - 1);
    int i = this.holder.activity.getScrollOffset();
    int j = NetworkUtils.dipToPx(this.holder.activity.activity, this.holder.activity.selectedHeaderKey);
    // the header moves up with the list, but no further than its scrollable part
    if (i > -j + this.holder.activity.selectedHeaderHeight)
      i = -j + this.holder.activity.selectedHeaderHeight;
    this.holder.activity.headerView.setTranslationY(-i);
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    int i;
    // The expected last index is the adapter count plus one, taken from the list or grid adapter
    // by listType, so it matches totalCount only when the final row is on screen.
    if (this.holder.activity.listType == 1)
      i = 1 + this.holder.activity.listAdapter.getCount();
    else
      i = 1 + this.holder.activity.gridAdapter.getCount();
    // scrolling stopped on the last item: load the next page unless all pages are shown
    if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && (this.holder.activity.totalCount == i))
    {
      if (this.holder.activity.pageStart == this.holder.activity.pageNum)
        this.holder.activity.listFooter.setVisibility(View.GONE);
      else if (!this.holder.activity.hasMore)
      {
        this.holder.activity.listFooter.setVisibility(View.VISIBLE);
        this.holder.activity.pageNum = (1 + this.holder.activity.pageNum);
        this.holder.activity.loading = true;
        this.holder.activity.loadGoods();
      }
    }
  }
}
