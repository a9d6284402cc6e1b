/*
 * Turns ranking fetch results into list updates. A what of 1, 2 or 3 names the tab whose page
 * BillboardLoadThread has just stored in activity.items, and 0 means that fetch returned null. For
 * a tab, the items go into a new MultiTypeListAdapter, which is handed to that tab's list with a
 * page offset. The more_news_text label is then reset, the tab's page counter is advanced and the
 * loading dialog is closed.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.jalvoza.adapter.MultiTypeListAdapter;
import com.jalvoza.model.LinearLayoutForListView;

@SuppressLint("HandlerLeak")
public class BillboardHandler extends Handler {
	
	final ReadBillboardActivity activity;
	
	public BillboardHandler(ReadBillboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 1:
			
			MultiTypeListAdapter hotAdpter = new MultiTypeListAdapter(activity.context, activity.items, R.layout.adapter_book_billboard, new String[] {}, new int[] {});
	    	
			// Page size, used both for the offset and in the label text. For example, tabPage1 = 3
			// gives pos = (3 - 1) * 10 = 20.
			int index = 10;
			int pos = (activity.tabPage1-1)*index;
	    	
			LinearLayoutForListView list = (LinearLayoutForListView) activity.findViewById(R.id.applist_my_list_btn1);
			list.setAdapter(hotAdpter, pos);
			
			TextView textView = (TextView) activity.findViewById(R.id.more_news_text);
			textView.setText("显示下" + index + "条");
			// The counter moves only after a page is shown. The next fetch then asks for the
			// following page, and the tab listener's first-load check stops firing.
			activity.tabPage1 += 1;
			activity.loadingDialog.dismiss();
			break;
			
		case 2:	
			
			// Cases 2 and 3 repeat case 1 for the second and third lists and their own counters.
			MultiTypeListAdapter peopleAdpter = new MultiTypeListAdapter(activity.context, activity.items, R.layout.adapter_book_billboard, new String[] {}, new int[] {});
	    	
			int indexP=10;
			int posP=(activity.tabPage2-1)*indexP;

			LinearLayoutForListView peopleList = (LinearLayoutForListView) activity.findViewById(R.id.applist_my_list_btn2);
			peopleList.setAdapter(peopleAdpter, posP);
			
			TextView textView2 = (TextView) activity.findViewById(R.id.more_news_text);
			textView2.setText("显示下"+indexP+"条");
			activity.tabPage2+=1;
			activity.loadingDialog.dismiss();
			break;
			
		case 3:
			
			MultiTypeListAdapter newsAdpter = new MultiTypeListAdapter(activity.context, activity.items, R.layout.adapter_book_billboard, new String[] {}, new int[] {});
	    	
			int indexN=10;
			int posN=(activity.tabPage3-1)*indexN;

			LinearLayoutForListView newsList = (LinearLayoutForListView) activity.findViewById(R.id.applist_my_list_btn3);
			newsList.setAdapter(newsAdpter, posN);
			
			TextView textView3 = (TextView) activity.findViewById(R.id.more_news_text);
			textView3.setText("显示下"+indexN+"条");
			activity.tabPage3+=1;
			activity.loadingDialog.dismiss();
			break;
			
		// A failure leaves every page counter unchanged, so the next request retries the same
		// page.
		case 0:
			
			activity.showToast("加载失败，请检查网络连接！");
			activity.loadingDialog.dismiss();
			break;
		}
	}
	
}
