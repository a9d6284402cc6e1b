/*
 * Handles the delayed message 1027 that MenuPanel schedules after filling the left menu, and
 * selects one menu entry without a tap. With a non-empty titleFilter it picks the first entry
 * whose title contains the filter; otherwise it picks the first entry whose url is "sub". For the
 * chosen entry it parses the sub items into maps, highlights its row, binds the maps to the
 * right-hand content list and records selectedPosition for MenuItemClickListener. The Handler is
 * created in MenuPanel.scheduleMessage, so this code runs on the Looper of the thread that called
 * show.
 */
package com.jalvoza.client.mall;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.jalvoza.adapter.OrderListAdapter;
import com.jalvoza.client.R;
import com.jalvoza.model.ListViewHelper;
import com.jalvoza.net2.WebApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("HandlerLeak")
class MenuHandler extends Handler{
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1027:	//选中菜单项并加载右侧内容
			//内容 不为空时，选择相应条目
			for(int i=0;i<MenuPanel.menuItems.size();i++){
				HashMap<String, Object> entry = (HashMap<String, Object>) MenuPanel.menuItems.get(i);
				String url = (String) entry.get("url");
				String name = (String) entry.get("title");
				//有过滤条件
				if(MenuPanel.titleFilter!=null&&!MenuPanel.titleFilter.equals("")){
					if(name.contains(MenuPanel.titleFilter)){
						//构造二级列表
						String content = (String) entry.get("content");
						// Each sub_item string becomes one map with title, detail, url, img,
						// package_name, activity_name and login taken from its tags, plus type
						// "common". MenuItemClickListener builds the same keys.
						List<String> items = WebApi.extractAllTags("sub_item", content);
			        	//构建内容数据集
			        	ArrayList<HashMap<String, Object>> mapList = new ArrayList<HashMap<String,Object>>();
			        	for(int k=0;k<items.size();k++){
			        		HashMap<String, Object> menuItem = new HashMap<String, Object>();
			        		String sub = items.get(k);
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
						// Only row i is highlighted here and other rows keep their current colors.
						// getChildAt counts visible children only, so a row off screen is not highlighted.
						View row = MenuPanel.menuListView.getChildAt(i);
						if(row!=null){
							row.findViewById(R.id.listview_view_common_menu_bg).setBackgroundColor(Color.parseColor("#ffffff"));
							row.findViewById(R.id.listview_item_split_line_right).setBackgroundColor(Color.parseColor("#ffffff"));
							((TextView)row.findViewById(R.id.my_list_item_text)).setTextColor(Color.parseColor("#3598EF"));
						}
						//显示列表
						ListViewHelper listViewHelper = new ListViewHelper(MenuPanel.context);
				        listViewHelper.bindList(MenuPanel.contentListView, new OrderListAdapter(MenuPanel.context,mapList));
					    //暂存
			    		MenuPanel.selectedPosition = i;
						// This break leaves the for loop, so only the first match is selected. The
						// break after the loop then leaves the switch.
						break;
					}
				}else{//默认选择第一个二级菜单条目
					if(url.equals("sub")){
						//构造二级列表
						String content = (String) entry.get("content");
						List<String> items = WebApi.extractAllTags("sub_item", content);
			        	//构建内容数据集
			        	ArrayList<HashMap<String, Object>> mapList = new ArrayList<HashMap<String,Object>>();
			        	for(int k=0;k<items.size();k++){
			        		HashMap<String, Object> menuItem = new HashMap<String, Object>();
			        		String sub = items.get(k);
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
						View row = MenuPanel.menuListView.getChildAt(i);
						if(row!=null){
							row.findViewById(R.id.listview_view_common_menu_bg).setBackgroundColor(Color.parseColor("#ffffff"));
							row.findViewById(R.id.listview_item_split_line_right).setBackgroundColor(Color.parseColor("#ffffff"));
							((TextView)row.findViewById(R.id.my_list_item_text)).setTextColor(Color.parseColor("#3598EF"));
						}
						//显示列表
						ListViewHelper listViewHelper = new ListViewHelper(MenuPanel.context);
				        listViewHelper.bindList(MenuPanel.contentListView, new OrderListAdapter(MenuPanel.context,mapList));
					    //暂存
			    		MenuPanel.selectedPosition = i;
						break;
					}
				}
			}
			break;
		default:
			break;
		}
	}
}
