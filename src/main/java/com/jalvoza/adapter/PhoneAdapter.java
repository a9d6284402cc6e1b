/*
 * Lists phone goods one per row from maps holding name, selling text, prices, sales count, picture
 * address and goods id. getView reuses a cached PhoneViewHolder, formats the prices, loads the
 * picture through displayImage and attaches a PhoneClickListener that opens the detail page;
 * addItem only appends to the backing list.
 */
package com.jalvoza.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvoza.client.R;
import com.jalvoza.util.CqmcUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PhoneAdapter extends ListAdapterBase {
	
	public PhoneAdapter(Context context, ArrayList<Object> items) {
		super(context, items);
		
	}
	
	

	@SuppressWarnings("rawtypes")
	@Override
	public View getView(int position,  View convertView, ViewGroup parent) {
		
		HashMap map = (HashMap) this.items.get(position);
		PhoneViewHolder viewHolder;
		if (convertView == null) {
			convertView=LayoutInflater.from(this.context).inflate(R.layout.adapter_mall_phone,null);
			viewHolder=new PhoneViewHolder(this);
			viewHolder.image=(ImageView) convertView.findViewById(R.id.img);
			viewHolder.title=(TextView) convertView.findViewById(R.id.title); 
			viewHolder.price=(TextView) convertView.findViewById(R.id.price);
			viewHolder.marketPrice=(TextView) convertView.findViewById(R.id.marketPrice);
			viewHolder.sales=(TextView) convertView.findViewById(R.id.sales);
			viewHolder.setting=(TextView) convertView.findViewById(R.id.setting);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(PhoneViewHolder) convertView.getTag();
		}
		
		
		// Every ".00" is removed, so "1999.00" shows as "￥1999" while "19.50" stays "￥19.50"; a
		// missing price throws on replace.
		String formattedPrice ="￥" + ((String) map.get("MIN_PROMOTION_PRICE")).replace(".00", "");
		viewHolder.title.setText((String) map.get("GOODS_NAME"));
		viewHolder.setting.setText((String) map.get("SELLING"));
		viewHolder.marketPrice.setText("市场价:￥ " + ((String) map.get("MARKET_PRICE")).replace(".00", ""));
		// String concatenation tolerates a missing SALES value, which then shows as "null 件".
		viewHolder.sales.setText((String) map.get("SALES") + " 件");
		// strike-through, anti-aliased
		viewHolder.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		displayImage(this.context, (String) map.get("PICTURE_URL"), viewHolder.image);
		// The price goes through setHighlightedText with the colour, size and typeface arguments
		// given here rather than plain setText.
		CqmcUtils.setHighlightedText(viewHolder.price, formattedPrice, 0, "#f53876", 20, "serif");
		
		String goodsId = (String) map.get("GOODS_ID");
		String goodsName = (String) map.get("GOODS_NAME");
		
		// The clickable item view is looked up on every bind rather than cached in the holder, and
		// the listener captures id and name as they are at bind time.
		convertView.findViewById(R.id.item).setOnClickListener(new PhoneClickListener(this,goodsId,goodsName));
		

		return convertView;
	}
	/**
	 * Appends without calling notifyDataSetChanged, so callers must notify for the list to show
	 * the new item.
	 */
	public void addItem(Object object) {
		items.add(object);
	}
	
}
