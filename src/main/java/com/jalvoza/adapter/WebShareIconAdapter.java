/*
 * Lists phone numbers in a share dialog shown over a WebView. Each row shows its number formatted
 * by WebApi.formatPhoneNumber. A tap passes the number and name to the page's java2js function and
 * dismisses the dialog. Items are HashMaps with "telno" and "name" entries.
 */
package com.jalvoza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvoza.client.R;
import com.jalvoza.net2.WebApi;
import com.jalvoza.util.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class WebShareIconAdapter extends BaseAdapter {
	Context context;
	ArrayList<HashMap<String, Object>> items;
	ShareDialog dialog = null;
	WebView webView = null;

	public WebShareIconAdapter(Context context, ArrayList<HashMap<String, Object>> items, ShareDialog dialog, TextView selectedText, WebView webView) {
		this.context = context;
		this.items = items;
		this.dialog = dialog;
		this.webView = webView;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// No holder is cached in the tag, so views are found with findViewById on every bind.
		LayoutInflater li = LayoutInflater.from(context);
		if (convertView == null) {
			convertView = li.inflate(R.layout.adapter_share_icon_item, null);
		}

		RelativeLayout layout = (RelativeLayout)convertView.findViewById(R.id.relayiconid);
		String telno = "";
		// The formatted number is both the text shown in the row and the value passed to the
		// listener.
		telno = WebApi.formatPhoneNumber((String) items.get(position).get("telno"));
		String username = (String) items.get(position).get("name");

		TextView titleView = (TextView) convertView.findViewById(R.id.my_list_icon_text);
		titleView.setText(telno);

		// The list icon is hidden on each bind, so recycled rows stay consistent.
		convertView.findViewById(R.id.dialog_list_icon).setVisibility(View.GONE);
		
		layout.setOnClickListener(new WebShareIconClickListener(this, username, telno));
		
		return convertView;
	}

}
