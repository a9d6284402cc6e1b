/*
 * Handles a tap on the about-us view: with no network it shows a toast, otherwise it calls
 * UpdateChecker.check with the activity context and true, at most once per time the activity's
 * resumed flag is set.
 */
package com.jalvoza.client;

import android.view.View;

import com.jalvoza.net2.WebApi;
import com.jalvoza.util.UpdateChecker;

class AboutUsClickListener implements View.OnClickListener
{
    final AboutUsActivity activity;

    AboutUsClickListener(AboutUsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        if(!WebApi.isNetworkConnected(activity.context2))
        {
            activity.showToast("\u7F51\u7EDC\u4E0D\u7ED9\u529B!");
        } else
        {
            if(activity.resumed)
            {
                // Clearing resumed before the check makes further taps do nothing until something
                // sets the flag back to true.
                activity.resumed = false;
                UpdateChecker.getInstance().check(activity.context2, true);
            }
        }
    }
}
