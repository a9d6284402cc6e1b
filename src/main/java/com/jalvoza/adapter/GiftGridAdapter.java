/*
 * Binds gift grid cells from HashMap rows: each cell shows the row's "title" and loads its "img"
 * through displayImage. A badge view is shown only for 礼品盒 rows, and only while the application's
 * retry count is above zero. View holders are kept in each cell's tag, so recycled cells skip the
 * findViewById lookups. Every bind also attaches a new GiftItemClickListener for its row; that
 * listener clears the count and refreshes this adapter.
 */
package com.jalvoza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvoza.client.R;
import com.jalvoza.util.CqmcApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class GiftGridAdapter extends ListAdapterBase {

	public GiftGridAdapter(Context context, ArrayList<Object> items) {
		super(context, items);
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows must be HashMap<String, String>; any other item type throws ClassCastException
		// here.
		HashMap<String, String> map = (HashMap<String, String>) items.get(position);
		GiftGridHolder holder = null;
		if (convertView == null) {
			// The layout is inflated with a null parent, so the grid does not supply layout params
			// for the root view.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tab1_grid, null);
			holder = new GiftGridHolder(this);
			holder.imageView = (ImageView) convertView.findViewById(R.id.gridview_img);
			holder.titleView = (TextView) convertView.findViewById(R.id.gridview_title);
			holder.giftTextView = (TextView) convertView.findViewById(R.id.my_grid_gift_text);
			convertView.setTag(holder);
		} else {
			holder = (GiftGridHolder)convertView.getTag();
		}
		// Binding and the click handler apply to every position, including recycled views.
		holder.titleView.setText(map.get("title"));     //显示名称
		displayImage(context, map.get("img"), holder.imageView);
		
		// Only titles containing 礼品盒 can show the badge. It shows while the retry count is above
		// zero. Other rows hide it.
		if(map.get("title").contains("礼品盒")){
			CqmcApplication application = (CqmcApplication)context.getApplicationContext();
			if(application.getRetryCount() > 0){
				holder.giftTextView.setVisibility(View.VISIBLE);
			}else{
				holder.giftTextView.setVisibility(View.GONE);
			}
		}else{
			holder.giftTextView.setVisibility(View.GONE);
		}

		convertView.setOnClickListener(new GiftItemClickListener(this, map));
		return convertView;
	}
}
