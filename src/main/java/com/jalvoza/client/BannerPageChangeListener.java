/*
 * Keeps the banner dots in step with the ViewPager; only page selection is handled, storing the
 * new position in the shared atomic bannerIndex that the auto-scroll task reads.
 */
package com.jalvoza.client;

import android.support.v4.view.ViewPager;

final class BannerPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final MallActivity activity;

  BannerPageChangeListener(MallActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onPageScrollStateChanged(int state)
  {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  @Override
  public void onPageSelected(int position)
  {
    this.activity.bannerIndex.getAndSet(position);
    // Afterwards the dot at position shows the red image and every other dot the plain one;
    // position must be a valid index into bannerDots.
    for (int i = 0; i < this.activity.bannerDots.length; i++)
    {
      this.activity.bannerDots[position].setImageResource(R.drawable.dot_red);
      if (position != i)
        this.activity.bannerDots[i].setImageResource(R.drawable.dot);
    }
  }
}
