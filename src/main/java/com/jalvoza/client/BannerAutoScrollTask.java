/*
 * Drives the banner carousel in a loop: while the activity's firstLoad flag is set it sends the
 * current bannerIndex to dataHandler and advances it, otherwise it sleeps two seconds per pass.
 */
package com.jalvoza.client;

class BannerAutoScrollTask
  implements Runnable
{
  final MallActivity activity;

  BannerAutoScrollTask(MallActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    while (true)
    {
      if (this.activity.firstLoad)
      {
        this.activity.dataHandler.sendEmptyMessage(this.activity.bannerIndex.get());
        this.activity.advanceBanner();
      }
      else
      {
        try
        {
          Thread.sleep(2000L);
        }
        catch (InterruptedException localInterruptedException)
        {
          // Restores the interrupt flag and leaves the loop, which is the loop's one return.
          Thread.currentThread().interrupt();
          return;
        }
      }
    }
  }
}
