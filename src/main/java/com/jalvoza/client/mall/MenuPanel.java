/*
 * Holds the state shared by the mall menu screen in static fields: the left menu list, the right
 * content list, the menu entries, the title filter and the selected position. MenuHandler and
 * MenuItemClickListener read these fields. getInstance must be called before show, because show
 * reaches rootView and context through populateMenu.
 */
package com.jalvoza.client.mall;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.jalvoza.adapter.OrderListAdapter;
import com.jalvoza.andong.ListViewUtil;
import com.jalvoza.client.R;

import java.util.ArrayList;
import java.util.HashMap;

//左：分类 右：内容
public class MenuPanel{
	static ListView menuListView;
	static ListView contentListView;
	private static MenuPanel instance = null;
	private static boolean ready = true;
	private static View rootView;
	static Context context;
	static MenuHandler handler;

	//菜单
	static ArrayList<HashMap<String, Object>> menuItems = null;
	//暂存选中的菜单位置
	static int selectedPosition = 0;
	//要选中的条目标题关键字
	static String titleFilter = null;

	private MenuPanel(){

	}
	
	public static MenuPanel getInstance(View rootView, Context context){
		if(instance == null){
			instance = new MenuPanel();
			MenuPanel.context = context;
			MenuPanel.rootView = rootView;
		}
		return instance;
	}
	
	private static void populateMenu(){
		menuListView = (ListView) rootView.findViewById(R.id.list_view_menu);
		contentListView = (ListView) rootView.findViewById(R.id.list_view);

		// Every entry is tagged "business", which changes the maps the caller passed to show.
		for(int i=0;i<menuItems.size();i++){
			menuItems.get(i).put("type", "business");
		}
		
		OrderListAdapter adapter = new OrderListAdapter(context, menuItems);
		menuListView.setAdapter(adapter);
		ListViewUtil.adjustListViewHeight(menuListView);
		menuListView.setVerticalScrollBarEnabled(false);
		menuListView.setHorizontalScrollBarEnabled(false);
		menuListView.setOnItemClickListener(new MenuItemClickListener());
		
		// Message 1027 is posted 500 ms later so that MenuHandler can select an entry. Its row
		// lookup uses getChildAt, which finds only rows the list has already laid out.
		scheduleMessage(1027, null, 500);
	}

	public static void show(ArrayList<HashMap<String, Object>> items, String filter){
		menuItems = items;
		titleFilter = filter;	//不为空时，选中标题包含它的条目；为空时，选中第一个二级菜单条目
		
		//加载数据（列表框左侧）
		populateMenu();
	}
	
	//================================handler================================
	private static void scheduleMessage(int code, String msg,long delay){
		// The new handler is assigned before the thread starts, because the thread reads
		// MenuPanel.handler when it runs.
		handler = new MenuHandler();
		DelayedMessageThread thread = new DelayedMessageThread(code, msg, delay);
		thread.start();
	}

	//================================setter================================
	public static void setInstance(MenuPanel instance) {
		MenuPanel.instance = instance;
	}
}
