/*
 * Runs the status query off the UI thread and reports to the handler. It first sends what=0 to
 * mark the start, then sends one message carrying the result code.
 */
package com.jalvoza.gprs;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

class ServiceStateTask implements Runnable {

    Message message;
    final NotifySettings settings;
    private final Handler handler;
    private final Context context;

    ServiceStateTask(NotifySettings owner, Handler handler,
                     Context context) {

        this.settings = owner;
        this.handler = handler;
        this.context = context;

        message = null;
    }

    @Override
    public void run() {

        message = handler.obtainMessage();
        message.what = 0;
        handler.sendMessage(message);

        int result = settings.queryServiceStatus(context);

        // queryServiceStatus returns only 100, -1 or -100, so the final branch forwards -100.
        if (result == 100) {
            message = handler.obtainMessage();
            message.what = 100;
        } else if (result == -1) {
            message = handler.obtainMessage();
            message.what = -1;
        } else {
            message = handler.obtainMessage();
            message.what = -100;
        }

        handler.sendMessage(message);

    }

}
