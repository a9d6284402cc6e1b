package com.jalvoza.client.mall;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvoza.adapter.OrderListAdapter;
import com.jalvoza.adapter.ShareAdapter;
import com.jalvoza.andong.MainDataManager;
import com.jalvoza.client.R;
import com.jalvoza.model.ListViewHelper;
import com.jalvoza.net2.WebApi;
import com.jalvoza.util.CqmcApplication;
import com.jalvoza.util.CqmcUtils;
import com.jalvoza.util.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class MenuItemClickListener implements AdapterView.OnItemClickListener{
	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		Intent intent = null;
		// The entry comes from the menu list's adapter, which MenuPanel.populateMenu filled with
		// the menu maps.
		HashMap<String, Object> entry = (HashMap<String, Object>) MenuPanel.menuListView.getItemAtPosition(position);
		String url = (String) entry.get("url");
		if(url.equals("*")){//正在建设中
			Toast.makeText(MenuPanel.context.getApplicationContext(), "即将开放，敬请关注!", Toast.LENGTH_SHORT).show();
		}else if(url.contains("http://")||url.contains("https://")){
			//打开网页
			intent = new Intent();
			String title = (String)entry.get("title");
			intent.putExtra("title", title);
			intent.putExtra("url", url);
			// package_name, activity_name and login are passed on from the menu entry, while title
			// and url travel as Intent extras.
			MainDataManager.getInstance().openActivityWith(MenuPanel.context, intent, (String)entry.get("package_name"), (String)entry.get("activity_name"),(String)entry.get("login"));
			//礼品盒，清空通知红点
			if(title.contains("礼品盒")){
				TextView giftDou = (TextView) ((TextView)view.findViewById(R.id.my_list_item_gift));
				giftDou.setText("0");
				giftDou.setVisibility(View.GONE);
	        	//重置次数
				((CqmcApplication)MenuPanel.context.getApplicationContext()).setRetryCount(0);
				//广播礼品盒已点击
		    	Intent pintent = new Intent("TAB1_RECEIVER");
		    	pintent.putExtra("type", "Gift_click");
				MenuPanel.context.sendBroadcast(pintent);
			}
		}else if(url.equals("#")){//功能块
			// Three titles are matched exactly. Sharing opens a share dialog, and the about and
			// traffic entries open fixed activities in com.jalvoza.client with login flags "0" and
			// "1". Any other title opens the entry's own package and activity with only a title
			// extra.
			String title = (String) entry.get("title");
			if(title.equals("分享应用")){
				ArrayList<Object> shareTargets = CqmcUtils.getShareTargets(MenuPanel.context);
				ShareDialog dialog = ShareDialog.create(MenuPanel.context);
				dialog.setupLayout("分享应用", 0.8, R.layout.layout_share);
				dialog.setAdapter(new ShareAdapter(MenuPanel.context, shareTargets, dialog));
				dialog.show();
			}else if(title.equals("关于")){
				MainDataManager.getInstance().openActivityWith(MenuPanel.context, new Intent(), "com.jalvoza.client", "com.jalvoza.client.AboutUsActivity","0");
			}else if(title.equals("流量管家")){
				MainDataManager.getInstance().openActivityWith(MenuPanel.context, new Intent(), "com.jalvoza.client", "com.jalvoza.client.GprsActivity","1");
			}else{
				intent = new Intent();
				intent.putExtra("title", (String)entry.get("title"));
				MainDataManager.getInstance().openActivityWith(MenuPanel.context, intent, (String)entry.get("package_name"), (String)entry.get("activity_name"),(String)entry.get("login"));
			}
		}else if(url.equals("sub")){
			//构造二级列表
			String content = (String) entry.get("content");
			// Sub items are parsed as in MenuHandler: one map per sub_item with its tags and type
			// "common".
			List<String> items = WebApi.extractAllTags("sub_item", content);
        	//构建内容数据集
        	ArrayList<HashMap<String, Object>> mapList = new ArrayList<HashMap<String,Object>>();
        	for(int i=0;i<items.size();i++){
        		HashMap<String, Object> menuItem = new HashMap<String, Object>();
        		String sub = items.get(i);
        		//初始化
        		menuItem = new HashMap<String, Object>();
        		menuItem.put("title", WebApi.extractTag("title", sub));	//标题
    			menuItem.put("detail", WebApi.extractTag("detail", sub));	//内容
    			menuItem.put("url", WebApi.extractTag("url", sub));	//网页地址
    			menuItem.put("img", WebApi.extractTag("img", sub));	//图片地址
    			
    			menuItem.put("type", "common");	//条目类型
    			
    			menuItem.put("package_name", WebApi.extractTag("package_name", sub));	//包名
    			menuItem.put("activity_name", WebApi.extractTag("activity_name", sub));	//类名
    			
    			menuItem.put("login", WebApi.extractTag("login", sub));	//是否需要登录
    			//添加
    			mapList.add(menuItem);
    		}
        	//显示列表
        	ListViewHelper listViewHelper = new ListViewHelper(MenuPanel.context);
            // The content list is rebuilt first. Then the row at the old selectedPosition is reset
            // to plain colors and the clicked row is highlighted. Because the reset comes first,
            // clicking the selected row again leaves it highlighted. Both positions are adapter
            // positions; the old row is reset only while it is a visible child of menuListView.
            listViewHelper.bindList(MenuPanel.contentListView, new OrderListAdapter(MenuPanel.context,mapList));

            //恢复上个选中项
            View prevRow = MenuPanel.menuListView.getChildAt(MenuPanel.selectedPosition - MenuPanel.menuListView.getFirstVisiblePosition());
            if(prevRow != null){
    			prevRow.findViewById(R.id.listview_view_common_menu_bg).setBackgroundColor(Color.parseColor("#f5f5f5"));
    			prevRow.findViewById(R.id.listview_item_split_line_right).setBackgroundColor(Color.parseColor("#dddddd"));
    			((TextView)prevRow.findViewById(R.id.my_list_item_text)).setTextColor(Color.parseColor("#333333"));
            }
    		//本次选中
    		view.findViewById(R.id.listview_view_common_menu_bg).setBackgroundColor(Color.parseColor("#ffffff"));
    		view.findViewById(R.id.listview_item_split_line_right).setBackgroundColor(Color.parseColor("#ffffff"));
    		((TextView)view.findViewById(R.id.my_list_item_text)).setTextColor(Color.parseColor("#3598EF"));
    		//暂存
    		MenuPanel.selectedPosition = position;
		}
	}
}
