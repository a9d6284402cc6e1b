/*
 * Fills a share dialog with one icon and label per AppEntry and routes a tap to the matching share
 * path. The constructor registers the app with the WeChat SDK and reads the share text once.
 * getView attaches a ShareClickListener, which calls shareToWeChat, openContactPage or
 * shareByIntent and then dismisses the dialog given to the constructor.
 */
package com.jalvoza.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvoza.client.ContactActivity;
import com.jalvoza.client.LoginActivity;
import com.jalvoza.client.R;
import com.jalvoza.model.AppEntry;
import com.jalvoza.net2.WebApi;
import com.jalvoza.util.CqmcUtils;
import com.jalvoza.util.ShareDialog;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

public class ShareAdapter extends BaseAdapter {
    Context context;
    ArrayList<Object> items;
    private final String wxAppId="YOUR_WECHAT_APP_ID";
    /**
     * Created and registered in the constructor, so every WeChat send goes through this one
     * instance.
     */
    private IWXAPI api=null;
    ShareDialog dialog=null;
    /**
     * Read once at construction and used only by shareByIntent; shareToWeChat fetches the text
     * again on each call.
     */
    private String shareText=null;

    public ShareAdapter(Context context, ArrayList<Object> items,ShareDialog d) {
        this.context = context;
        this.items = items;
        this.dialog=d;
        this.api = WXAPIFactory.createWXAPI(this.context, wxAppId, true);
        api.registerApp(wxAppId);
        shareText=CqmcUtils.getShareText(context);
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * No view holder is used: the three child views are looked up on every bind, and a new
     * listener replaces the previous one on a recycled layout.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        AppEntry app = (AppEntry)this.items.get(position);
        String title = app.getTitle();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_share_icon_item, null);
        }

        RelativeLayout layout = (RelativeLayout)convertView.findViewById(R.id.relayiconid);
        TextView textView = (TextView)convertView.findViewById(R.id.my_list_icon_text);
        ImageView imageView = (ImageView)convertView.findViewById(R.id.dialog_list_icon);
        imageView.setImageDrawable(app.getIcon());
        textView.setText(title);
        layout.setOnClickListener(new ShareClickListener(this,title,app));

        return convertView;
    }

    /**
     * Sends a webpage message pointing at the fixed download list address, titled with the app's
     * full name and carrying a thumbnail made from the launcher icon.
     */
    public void shareToWeChat(String route) {
        String url= "http://portal.example/app?service=page/app.download.SoftList&listener=initPage&id=500001";
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = WebApi.getAppFullName(context);
        msg.description = CqmcUtils.getShareText(context);
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        // The icon is scaled to 150 by 150 pixels before being encoded as PNG bytes for thumbData,
        // and the unscaled bitmap is recycled once the scaled copy exists.
        Bitmap image = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        thumb.recycle();
        msg.thumbData = CqmcUtils.bitmapToPng(image, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is the current time in milliseconds plus a fixed suffix, so requests
        // sent in different milliseconds carry different tags.
        req.transaction = (String.valueOf(System.currentTimeMillis()) + "cqmcurl");
        // Only the exact string "CircleOfFriends" posts to the timeline scene; "weixin" or any
        // other route sends to a chat session.
        req.scene =  route.equals("CircleOfFriends")?SendMessageToWX.Req.WXSceneTimeline:SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        api.sendReq(req);
    }

    
    
	/**
	 * Shares the stored text through an ACTION_SEND intent aimed at one app; a null entry only
	 * shows a toast and starts nothing.
	 */
	void shareByIntent(AppEntry app) {
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		if (app == null)
			Toast.makeText(context, "没找到分享的应用", Toast.LENGTH_SHORT).show();
		else {
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "好友分享");
			intent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
			intent.putExtra(Intent.EXTRA_TITLE, WebApi.getAppFullName(context) + "分享");
			// setClassName takes the package from getSubtitle and the class from getUrl, so the
			// AppEntry must carry both for this explicit intent to resolve.
			intent.setClassName(app.getSubtitle(), app.getUrl());
			context.startActivity(intent);
		}
    }

    @SuppressLint("NewApi")
    final void openContactPage(AppEntry app) {
        // The stored agreement_app value defaults to "-"; while it is absent or "-", the tap leads
        // to LoginActivity, and any other value opens ContactActivity.
        String string = context.getSharedPreferences("com.jalvoza.client.my", Context.MODE_PRIVATE).getString("agreement_app", "-");
        Intent intent = null;

        if (string.equals("-"))
            intent = new Intent(this.context,LoginActivity.class);
        else
            intent = new Intent(this.context,ContactActivity.class);

        // The context is cast to Activity right after starting, so this method needs an Activity
        // context; the slide-left animation applies to this transition.
        this.context.startActivity(intent);

        ((Activity)this.context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

}
