/*
 * Builds the special-business view from the same stored configuration that BusinessPanel reads,
 * but from its "specbusi" section. getInstance records the root view and Context once. refresh
 * then reads the stored text, and fillPanels clears the panel and adds one block per header: a
 * title, a colored dot and a grid of that header's sub items. Taps in each grid go to a
 * SpecialItemClickListener, which calls back into this panel to open the tapped item.
 */
package com.jalvoza.client.mall;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvoza.adapter.OrderListAdapter;
import com.jalvoza.client.R;
import com.jalvoza.model.BaseHelper;
import com.jalvoza.model.MyGridView;
import com.jalvoza.net2.WebApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpecialBusinessPanel extends BaseHelper{
	private static SpecialBusinessPanel instance = null;
	public static boolean enabled = true;
	private static View rootView;
	static Context context;

	private SpecialBusinessPanel(){

	}
	
	/**
	 * Only the first call stores rootView and context. Later arguments are ignored until
	 * setInstance replaces the instance.
	 */
	public static SpecialBusinessPanel getInstance(View rootView, Context context){
		if(instance == null){
			instance = new SpecialBusinessPanel();
			SpecialBusinessPanel.context = context;
			SpecialBusinessPanel.rootView = rootView;
			setUp();
		}
		return instance;
	}
	
	private static void setUp(){
		
	}

	public void refresh(){
		//加载数据(本地)
		loadFromPrefs();
	}

	private void loadFromPrefs() {
		SharedPreferences preferences = context.getSharedPreferences(
				"INFO1_BUSINESS_Tab23", 0);	//私有模式
		//配置文件
		String fileContent = preferences.getString("xml", "-");
		//标签页 控制配置文件
		String name = "specbusi";
		//fill panels with data
		fillPanels(fileContent, name);
	}
	
	private void fillPanels(String content, String name) {
		List<String> headers = getConfigList(name, content);
		LinearLayout panel = (LinearLayout) rootView.findViewById(R.id.panel);
		// The panel is emptied first, so a repeated refresh does not stack a second set of blocks.
		panel.removeAllViews();
		//每个分类一个标题和一个网格
		for(int i=0;i<headers.size();i++){
			String title = getConfigValue("title", headers.get(i));
			View C_view = LayoutInflater.from(context).inflate(R.layout.ui_business_item2, null);
			final View dot = C_view.findViewById(R.id.dot);
			TextView sortName = ((TextView)C_view.findViewById(R.id.sortName));
			sortName.setText(title);
			// The dot color is the header's index into getColors, so header i and header i+3 get
			// the same color.
			dot.setBackgroundColor(Color.parseColor(getColors()[i]));
			panel.addView(C_view);
			{
				//构造二级列表
				List<String> items = WebApi.extractAllTags("sub_item", headers.get(i));
	        	//构建内容数据集
	        	ArrayList<HashMap<String, Object>> mapList = new ArrayList<HashMap<String,Object>>();
	        	// The variable is reused, but each pass creates a fresh HashMap, so every grid
	        	// cell has its own map.
	        	HashMap<String, Object> menuItem;
	        	for(int k=0;k<items.size();k++){
	        		// Grid items always get "com.jalvoza.client" as the package, an empty detail and
	        		// the "grid_tab1" type; the other fields come from the sub item string.
	        		menuItem = new HashMap<String, Object>();
	        		menuItem.put("type", "grid_tab1");
	    			menuItem.put("title", WebApi.extractTag("title", items.get(k)));
	    			menuItem.put("url", WebApi.extractTag("url", items.get(k)));
	    			menuItem.put("img", WebApi.extractTag("img", items.get(k)));
	    			menuItem.put("detail", "");
	    			menuItem.put("login", WebApi.extractTag("login", items.get(k)));
	    			menuItem.put("title_color", "default");
	    			menuItem.put("package_name", "com.jalvoza.client");
	    			menuItem.put("activity_name", WebApi.extractTag("activity_name", items.get(k)));
	    			mapList.add(menuItem);
	        		
	        	}
	    		//show!
				MyGridView businessGridView = (MyGridView)C_view.findViewById(R.id.business_gridview);
				OrderListAdapter bssgAdapter = new OrderListAdapter(context,mapList);  
				businessGridView.setAdapter(bssgAdapter);
				businessGridView.setVerticalScrollBarEnabled(false);
				businessGridView.setHorizontalScrollBarEnabled(false);
				// The listener gets the grid so it can read the tapped entry from that grid's own
				// adapter.
				businessGridView.setOnItemClickListener(new SpecialItemClickListener(this,businessGridView));
	        }
		}
	}

	/**
	 * Returns a new array on each call: 21 entries that repeat the same three values in order.
	 */
	public static String[] getColors() {
		return new String[]{"#f63274","#8d84ed","#feb40f",
				"#f63274","#8d84ed","#feb40f",
				"#f63274","#8d84ed","#feb40f",
				"#f63274","#8d84ed","#feb40f",
				"#f63274","#8d84ed","#feb40f",
				"#f63274","#8d84ed","#feb40f",
				"#f63274","#8d84ed",
				"#feb40f"};
	}

	public static void setEnabled(boolean enabled) {
		SpecialBusinessPanel.enabled = enabled;
	}

	public static void setInstance(SpecialBusinessPanel instance) {
		SpecialBusinessPanel.instance = instance;
	}
}
