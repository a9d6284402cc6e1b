/*
 * Downloads the banner list on a worker thread and reports to the activity's uiHandler: message
 * 501 carrying the cleaned response text when the JSON's X_RESULTCODE is "0", and message -1 for a
 * "-1" response, any other result code, or unparseable JSON.
 */
package com.jalvoza.client;

import android.os.Message;

import com.jalvoza.net2.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

class BannerSearchTask
  implements Runnable
{
  final MallActivity activity;

  BannerSearchTask(MallActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    // The response is kept in the activity's bannerCode field, overwritten on each run, as well as
    // being sent as the message obj.
    this.activity.bannerCode = HttpUtil.httpGet(this.activity.activity, "http://portal.example/appservice/appLocalITF/banner_search.jsp", 20000, "UTF-8", false);
    // Line breaks are removed before parsing and before the text is passed on, so the handler
    // receives a single-line string.
    this.activity.bannerCode = this.activity.bannerCode.replace("\n", "");
    this.activity.bannerCode = this.activity.bannerCode.replace("\r", "");
    try
    {
      if (!this.activity.bannerCode.equals("-1"))
      {
        if (new JSONObject(this.activity.bannerCode).getString("X_RESULTCODE").equals("0"))
        {
          Message localMessage2 = this.activity.uiHandler.obtainMessage();
          localMessage2.what = 501;
          localMessage2.obj = this.activity.bannerCode;
          this.activity.uiHandler.sendMessage(localMessage2);
        }
        else
        {
          Message localMessage3 = this.activity.uiHandler.obtainMessage();
          localMessage3.what = -1;
          this.activity.uiHandler.sendMessage(localMessage3);
        }
      }
      else
      {
        Message localMessage1 = this.activity.uiHandler.obtainMessage();
        localMessage1.what = -1;
        this.activity.uiHandler.sendMessage(localMessage1);
      }
    }
    catch (JSONException localJSONException)
    {
      // A parse failure is logged and then reported as -1, so a malformed body leads to the same
      // message as a failed request.
      localJSONException.printStackTrace();
      Message localMessage4 = this.activity.uiHandler.obtainMessage();
      localMessage4.what = -1;
      this.activity.uiHandler.sendMessage(localMessage4);
    }
  }
}
