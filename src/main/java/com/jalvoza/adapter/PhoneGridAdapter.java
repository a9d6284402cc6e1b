/*
 * Lays out phone goods two to a row: each row map holds the first product under item0 and an
 * optional second under item1, each with the keys PhoneAdapter reads. One PhoneGridViewHolder
 * caches both cells; getView fills the first cell, then hides or fills the second, and gives each
 * cell its own listener that opens that product's detail page.
 */
package com.jalvoza.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvoza.client.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PhoneGridAdapter extends ListAdapterBase {

	public PhoneGridAdapter(Context context, ArrayList<Object> items) {
		super(context, items);
		
	}

	@SuppressWarnings("rawtypes")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		HashMap map = (HashMap) this.items.get(position);
		// item0 must be present because the first cell is filled unconditionally; item1 may be
		// null for a row with a single product.
		HashMap item0=(HashMap) map.get("item0");
		HashMap item1=(HashMap) map.get("item1");
		PhoneGridViewHolder viewHolder;
		if (convertView == null) {
			convertView=LayoutInflater.from(this.context).inflate(R.layout.adapter_mall_phone_grid,null);
			viewHolder=new PhoneGridViewHolder(this);
			viewHolder.item=(LinearLayout) convertView.findViewById(R.id.item);
			viewHolder.image=(ImageView) convertView.findViewById(R.id.img);
			viewHolder.title=(TextView) convertView.findViewById(R.id.title); 
			viewHolder.price=(TextView) convertView.findViewById(R.id.price);
			viewHolder.marketPrice=(TextView) convertView.findViewById(R.id.marketPrice);
			viewHolder.sales=(TextView) convertView.findViewById(R.id.sales);
			viewHolder.setting=(TextView) convertView.findViewById(R.id.setting);
			
			viewHolder.item2=(LinearLayout) convertView.findViewById(R.id.item2);
			viewHolder.image2=(ImageView) convertView.findViewById(R.id.img2);
			viewHolder.title2=(TextView) convertView.findViewById(R.id.title2); 
			viewHolder.price2=(TextView) convertView.findViewById(R.id.price2);
			viewHolder.marketPrice2=(TextView) convertView.findViewById(R.id.marketPrice2);
			viewHolder.sales2=(TextView) convertView.findViewById(R.id.sales2);
			viewHolder.setting2=(TextView) convertView.findViewById(R.id.setting2);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(PhoneGridViewHolder) convertView.getTag();
		}
		
			String goodsId = (String) item0.get("GOODS_ID");
			viewHolder.title.setText((String) item0.get("GOODS_NAME"));
			// Prices here use a "￥ " prefix with a space and plain setText, so "299.00" becomes "￥
			// 299".
			String price0 = "￥ " + ((String) item0.get("MIN_PROMOTION_PRICE")).replace(".00", "");
			viewHolder.price.setText(price0);
			String marketPrice0 = "￥ " + ((String) item0.get("MARKET_PRICE")).replace(".00", "");
			viewHolder.marketPrice.setText(marketPrice0);
			// strike-through, anti-aliased
			viewHolder.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			viewHolder.sales.setText((String) item0.get("SALES") + " 件");
			viewHolder.setting.setText((String) item0.get("SELLING"));
			displayImage(this.context, (String) item0.get("PICTURE_URL"), viewHolder.image);
			// The listener keeps the item0 map itself and reads the goods name from it only when
			// clicked.
			viewHolder.item.setOnClickListener(new PhoneGridClickListener(this,goodsId,item0));
			// INVISIBLE, unlike GONE, keeps the empty second cell's space in the row layout.
			if(item1==null){
				viewHolder.item2.setVisibility(View.INVISIBLE);
			}else {
				String goodsId2 = (String) item1.get("GOODS_ID");
				// Visibility is reset here because a recycled row view may come from a row that
				// hid its second cell.
				viewHolder.item2.setVisibility(View.VISIBLE);
				viewHolder.title2.setText((String) item1.get("GOODS_NAME"));
				String price2 = "￥ " + ((String) item1.get("MIN_PROMOTION_PRICE")).replace(".00", "");
				viewHolder.price2.setText(price2);
				String marketPrice2 = "￥ " + ((String) item1.get("MARKET_PRICE")).replace(".00", "");
				viewHolder.marketPrice2.setText(marketPrice2);
				viewHolder.marketPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				viewHolder.sales2.setText((String) item1.get("SALES") + " 件");
				viewHolder.setting2.setText((String) item1.get("SELLING"));
				displayImage(this.context, (String) item1.get("PICTURE_URL"), viewHolder.image2);
				// The second cell has its own listener class, but it builds the same detail
				// request as the first.
				viewHolder.item2.setOnClickListener(new PhoneGridSecondClickListener(this,goodsId2,item1));
			}
		
		

		return convertView;
	}
}
