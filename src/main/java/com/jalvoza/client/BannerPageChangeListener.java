package com.jalvoza.client;

import android.support.v4.view.ViewPager;

final class BannerPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final MallActivity activity;

  BannerPageChangeListener(MallActivity paramMallActivity)
  {
    this.activity = paramMallActivity;
  }

  @Override
  public void onPageScrollStateChanged(int paramInt)
  {
  }

  @Override
  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
  }

  @Override
  public void onPageSelected(int paramInt)
  {
    this.activity.bannerIndex.getAndSet(paramInt);
    for (int i = 0; i < this.activity.bannerDots.length; i++)
    {
      this.activity.bannerDots[paramInt].setImageResource(R.drawable.dot_red);
      if (paramInt != i)
        this.activity.bannerDots[i].setImageResource(R.drawable.dot);
    }
  }
}
