/*
 * Base adapter over a shared list of untyped items. It supplies the count, item lookup and
 * position-based ids, and leaves getView to subclasses, which cast items to their own model type.
 */
package com.jalvoza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalvoza.model.BaseListAdapter;

import java.util.ArrayList;

public class ListAdapterBase extends BaseListAdapter {
	public Context context;  
	public ArrayList<Object> items;
	
	public ListAdapterBase(Context context, ArrayList<Object> items){
		this.context = context ;
		this.items = items ;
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
		// Ids are just positions, so an item's id changes when items before it are added or
		// removed.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
}
