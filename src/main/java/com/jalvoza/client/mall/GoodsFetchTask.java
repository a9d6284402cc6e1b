/*
 * Runs on the background thread that MallDataManager.requestData starts. It posts the goods query
 * that the owner's buildGoodsParams builds. When the reply parses with X_RESULTCODE "0", it
 * replaces the shared-preferences file INFO1_TAB1_MALL with the raw reply and sends message 10001
 * to the handler. Any other outcome sends nothing.
 */
package com.jalvoza.client.mall;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.jalvoza.net2.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/** 异步获取商品数据的内部任务 */
class GoodsFetchTask implements Runnable {
    final MallDataManager owner;
    private final Context context;
    private final Handler handler;

    GoodsFetchTask(MallDataManager owner, Context ctx, Handler h) {
        this.owner = owner;
        this.context = ctx;
        this.handler = h;
    }

    @Override
    public void run() {
        String url = "http://wap.shop.example/appservice/appLocalITF/ITF_EMP_GOODS_QUERY.jsp";
        // 15000 is the timeout passed to HttpUtil.httpPost, with UTF-8 as the charset; the
        // parameters come from the owner, so changing buildGoodsParams changes what gets cached.
        String data = HttpUtil.httpPost(context, url, owner.buildGoodsParams(), 15000, "UTF-8", false);

        // A reply containing this marker string counts as a failed call and is dropped before JSON
        // parsing, so the handler gets no message at all.
        if (!data.contains("\u6267\u884c\u5f02\u5e38")) {// 标识：调用接口时发生异常
            Message msg = handler.obtainMessage();
            try {
                JSONObject json = new JSONObject(data);
                String x_resultCode = json.getString("X_RESULTCODE");
                if (x_resultCode.equals("0")) {// 从服务器获取数据成功
                    SharedPreferences pref = context.getSharedPreferences("INFO1_TAB1_MALL", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    // clear removes every key in the INFO1_TAB1_MALL file, so only the latest
                    // reply remains under jsonstr.
                    editor.clear();
                    editor.putString("jsonstr", data);
                    // commit writes synchronously, so the cache is in place before the handler
                    // gets 10001 and may call getMallList.
                    editor.commit();
                    msg.what = 10001;
                    handler.sendMessage(msg);
                }
            } catch (JSONException e) {
                // 数据格式错误时不缓存也不通知
            }
        }
    }
}
