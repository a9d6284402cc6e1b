/*
 * Receives result codes posted to the payment screen's handler and updates the activity's views by
 * switching on msg.what. Codes 100, 101 and 102 each dismiss the loading dialog first. 100 then
 * binds the order details, 101 shows msg.obj as a toast and finishes the activity, and 102 shows
 * the error panel. Code 200 falls out of the switch to show the charge advert with msg.obj as text
 * and leaves the dialog open. Any other code is ignored.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.jalvoza.andong.home.AlipayPage;

@SuppressLint("HandlerLeak")
class AlipayHandler extends Handler {
    /**
     * Held so each message can reach the activity's dialog, context, content view, intent and
     * extra parameter.
     */
    final AlipayMobileActivity activity;

    AlipayHandler(AlipayMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                return;
            case 100:
                this.activity.loadingDialog.dismiss();
                AlipayPage.getInstance().bindOrderDetails(this.activity.context, this.activity.findContentView(), this.activity.intent, this.activity.extraParam);
                return;
            case 101:
                this.activity.loadingDialog.dismiss();
                this.activity.showToast(String.valueOf(msg.obj));
                ((Activity) this.activity.context).finish();
                return;
            case 102:
                this.activity.loadingDialog.dismiss();
                AlipayPage.getInstance().showErrorPanel(this.activity.context, this.activity.findContentView());
                return;
            case 200:
        }
        AlipayPage.getInstance().showChargeAdvert(this.activity.context, this.activity.findContentView(), this.activity.intent, String.valueOf(msg.obj));
    }
}
