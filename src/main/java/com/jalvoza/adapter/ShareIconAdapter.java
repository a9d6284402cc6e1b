/*
 * Lists phone numbers in a share dialog. Each row shows its number, formatted by
 * WebApi.formatPhoneNumber when showName is true and raw otherwise. A tap writes the choice into
 * selectedText and dismisses the dialog. Items are HashMaps holding "telno" and "name"; the name
 * is never shown in the row and only goes to the click listener.
 */
package com.jalvoza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvoza.client.R;
import com.jalvoza.net2.WebApi;
import com.jalvoza.util.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareIconAdapter extends BaseAdapter {
	Context context;
	ArrayList<HashMap<String, Object>> items;
	ShareDialog dialog = null;
	TextView selectedText = null;
	boolean showName = true;

	public ShareIconAdapter(Context context, ArrayList<HashMap<String, Object>> items, ShareDialog dialog, TextView selectedText, boolean showName) {
		this.context = context;
		this.items = items;
		this.dialog = dialog;
		this.selectedText = selectedText;
		this.showName = showName;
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
		LayoutInflater li = LayoutInflater.from(context);
		if (convertView == null) {
			// No holder is cached, so views are looked up with findViewById on every bind.
			convertView = li.inflate(R.layout.adapter_share_icon_item, null);
		}

		RelativeLayout layout = (RelativeLayout)convertView.findViewById(R.id.relayiconid);
		String telno = "";
		if(showName){
			telno = WebApi.formatPhoneNumber((String) items.get(position).get("telno"));
		}else{
			telno = (String) items.get(position).get("telno");
		}
		String username = (String) items.get(position).get("name");

		TextView titleView = (TextView) convertView.findViewById(R.id.my_list_icon_text);
		titleView.setText(telno);
		// The icon view is hidden on every bind, so recycled rows never show it.
		convertView.findViewById(R.id.dialog_list_icon).setVisibility(View.GONE);
		
		// A new listener is attached on each bind, capturing the number as shown and the row's
		// name.
		layout.setOnClickListener(new ShareIconClickListener(this, username, telno));
		
		return convertView;
	}

}
