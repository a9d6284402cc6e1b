/*
 * Handles the submit button on one page of the present screen once the phone field passes
 * validation. Mode 0 is a two-step flow chosen by the button text: "下一步" calls loadContacts and
 * resets the code input, and "确认" checks the SMS code and submits the first selected item. Mode 1
 * orders the first selected item directly.
 */
package com.jalvoza.client;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.jalvoza.model.SalesItem;

import java.util.ArrayList;

class SubmitClickListener implements OnClickListener {
    final GprsPresentActivity activity;
    private final View view;
    private final int mode;
    private final Button button;
    private final ArrayList items;

    SubmitClickListener(GprsPresentActivity a, View v, int m, Button b, ArrayList i) {
        this.activity = a;
        view = v;
        mode = m;
        button = b;
        items = i;
    }

    @Override
    public void onClick(View v) {
        final EditText phone = (EditText) view.findViewById(R.id.mytelno);
        String str = phone.getText().toString().trim();
        // The phone check runs first in both modes; if it fails, the click does nothing more.
        if (!activity.checkPhoneNumber(phone))
            return;

        if (mode == 0) {
            if (button.getText().equals("下一步")) {
                activity.loadContacts();
                activity.codeInput.setText("请输入短信验证码");
                activity.codeRequired = false;
            }
            if (button.getText().equals("确认")) {
                if (!activity.checkSmsCode(activity.codeInput))
                    return;
                // The selected item is the first one whose detail is "Y", as set by
                // ItemSelectListener; with none selected the click does nothing.
                for (int i = 0; i < items.size(); i++) {
                    SalesItem it = (SalesItem) items.get(i);
                    if (it.getDetail().equals("Y")) {
                        // codeRequired is cleared before submitting, which also ends the countdown
                        // loop.
                        activity.codeRequired = false;
                        activity.submitRecharge(str, it.getPrice(), it.getSubtitle(), activity.codeInput.getText()
                                .toString().trim());
                        return;
                    }
                }
            }
        } else if (mode == 1) {
            for (int i = 0; i < items.size(); i++) {
                SalesItem it = (SalesItem) items.get(i);
                if (it.getDetail().equals("Y")) {
                    GprsPresentActivity.accessRequestOrder(activity, str, it.getPrice(), it.getSubtitle());
                    return;
                }
            }
        }
    }
}
