/*
 * A LinearLayout that adds one inflated view per data item instead of scrolling a list, so every
 * row exists as a child. bindData inflates and adds each view, then passes it with its index to
 * the item-added listener to fill in. It then attaches a click listener built from this control
 * and the index. The item-added listener has to be set before bindData, which calls it for each
 * item.
 */
package com.jalvoza.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class NoScrollListView extends LinearLayout {

	Context context;
	OnItemActionCallback onItemClickListener;
	OnItemActionListener onItemAddedListener;
	ArrayList<Object> data;
	
	/**
	 * Each bindData call appends to this list and to the children; rows from earlier calls stay.
	 */
	ArrayList<View> itemViews = new ArrayList<View>();
	public NoScrollListView(Context context) {
		super(context);
	}

	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public ArrayList<Object> getData() {
		return data;
	}
	
	public void bindData(Context mContext,ArrayList<Object> mData,int layoutId){
		data = mData;
		context = mContext;
		
		LayoutInflater mInflater =  LayoutInflater.from(mContext);
		if (data!=null) {
			for (int i = 0; i < data.size(); i++) {
				// With a null root, the item root's layout attributes are not used; addView gives
				// it default LinearLayout params.
				View itemView = mInflater.inflate(layoutId, null);
				itemViews.add(itemView);
				
		        addView(itemView);
		        onItemAddedListener.onItemAction(i,itemView);
		        
		        // Each view gets its own listener built with this control and its position i.
		        itemView.setOnClickListener(new PositionClickListener(this,i));
		        
			}
		}
	}

	public OnItemActionCallback getOnItemClickLisener() {
		return onItemClickListener;
	}

	public void setOnItemClickLisener(
			OnItemActionCallback onItemClickLisener) {
		this.onItemClickListener = onItemClickLisener;
	}

	public OnItemActionListener getOnItemAddedLisener() {
		return onItemAddedListener;
	}

	public void setOnItemAddedLisener(OnItemActionListener onItemAddedLisener) {
		this.onItemAddedListener = onItemAddedLisener;
	}
	
}
