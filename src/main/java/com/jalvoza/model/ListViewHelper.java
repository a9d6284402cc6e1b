/*
 * Binds an adapter to a ListView, sizes the list to fit its rows, hides both scrollbars and
 * installs ListItemClickListener to handle taps. The helper keeps the list in a field so the click
 * listener can read row items back from it.
 */
package com.jalvoza.model;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.jalvoza.andong.ListViewUtil;

public class ListViewHelper  {
	Context context;
    ListView listView;
	
	public ListViewHelper(Context context ){
		this.context = context;	
	}

	public void bindList(ListView listView , BaseAdapter adapter ) {
		this.listView = listView;
		this.listView.setAdapter(adapter);
		// Runs after setAdapter so the height is computed from the new adapter's rows.
		ListViewUtil.adjustListViewHeight(listView);
		this.listView.setVerticalScrollBarEnabled(false);
		this.listView.setHorizontalScrollBarEnabled(false);
		// The listener reads owner.listView, so the field must be set before any tap arrives, as
		// it is at the start of this method.
		this.listView.setOnItemClickListener(new ListItemClickListener(this));
	}
}
