/*
 * Pauses and resumes the banner auto-scroll by toggling the activity's firstLoad flag, which the
 * scroll task polls.
 */
package com.jalvoza.client;

import android.view.MotionEvent;
import android.view.View;

class MallTouchListener
  implements View.OnTouchListener
{
  final MallActivity activity;

  MallTouchListener(MallActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
    // banner auto-scrolling pauses while the finger is down or moving
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
    case MotionEvent.ACTION_MOVE:
      this.activity.firstLoad = false;
      break;
    case MotionEvent.ACTION_UP:
      this.activity.firstLoad = true;
      break;
    default:
      this.activity.firstLoad = true;
      break;
    }
    // Returning false leaves the event unconsumed, so the touched view still handles it normally.
    return false;
  }
}
