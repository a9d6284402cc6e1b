/*
 * Fills the eight fixed regions of the hot-business view from a configuration string stored on the
 * device. getInstance must run first, because it records the root view and Context in static
 * fields that refresh and every later step read. refresh reads the stored text and picks the
 * "hotbusi" section. fillPanels clears all eight regions and places each configured item into one
 * region according to its index. bindItem writes an item's title and detail into its row and
 * attaches a BusinessItemClickListener, which later calls back into this panel to open the item's
 * target.
 */
package com.jalvoza.client.mall;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvoza.client.R;
import com.jalvoza.model.BaseHelper;
import com.jalvoza.net2.WebApi;
import com.jalvoza.util.CqmcUtils;

import java.util.ArrayList;
import java.util.List;

//热门业务(hotbusi)
public class BusinessPanel extends BaseHelper{

	private static BusinessPanel instance = null;
	public static boolean enabled = true;
	private static View rootView;
	static Context context;

	private BusinessPanel(){

	}
	
	/**
	 * Only the first call stores rootView and context and runs setUp. Later calls return the same
	 * instance and ignore their arguments until setInstance replaces it.
	 */
	public static BusinessPanel getInstance(View rootView, Context context){
		if(instance == null){
			instance = new BusinessPanel();
			BusinessPanel.context = context;
			BusinessPanel.rootView = rootView;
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
		List<String> iPanelList = new ArrayList<String>();
		List<String> iLineList = new ArrayList<String>();
		List<String> iPromotionList = new ArrayList<String>();
		//标签页 控制配置文件
		String name = "hotbusi";
		fillPanels(fileContent, name);
	}
	
	//根据配置文件向八个区域填充条目
	private void fillPanels(String content, String name){
		LinearLayout F1L = (LinearLayout)rootView.findViewById(R.id.f1_left);
		LinearLayout F1R = (LinearLayout)rootView.findViewById(R.id.f1_right);
		LinearLayout F2L = (LinearLayout)rootView.findViewById(R.id.f2_left);
		LinearLayout F2R = (LinearLayout)rootView.findViewById(R.id.f2_right);
		LinearLayout F3L = (LinearLayout)rootView.findViewById(R.id.f3_left);
		LinearLayout F3R = (LinearLayout)rootView.findViewById(R.id.f3_right);
		LinearLayout F4L = (LinearLayout)rootView.findViewById(R.id.f4_left);
		LinearLayout F4R = (LinearLayout)rootView.findViewById(R.id.f4_right);
		// All eight regions are emptied first, so a repeated refresh does not append a second copy
		// of each row.
		F1L.removeAllViews();
		F1R.removeAllViews();
		F2L.removeAllViews();
		F2R.removeAllViews();
		F3L.removeAllViews();
		F3R.removeAllViews();
		F4L.removeAllViews();
		F4R.removeAllViews();
		// The item index decides the region: 0 goes to F1L as a large image, 1 and 2 to F1R, 3 to
		// F2L, 4 to F2R, 5 and 6 to F3L, 7 to F3R as a large image, 8 to F4L and 9 to F4R. Indexes
		// past 9 are ignored. An item with a null title is skipped but still uses up its index, so
		// its slot stays empty.
		List<String> items = getConfigList(name, content);	//总的
		for(int i=0;i<items.size();i++){
			String title = getConfigValue("title", items.get(i));
			if(i==0 && title!=null){	//大图
				View view = LayoutInflater.from(context).inflate(R.layout.ui_business_item, null);
				LinearLayout img = (LinearLayout) view.findViewById(R.id.image);
				img.setVisibility(View.VISIBLE);
				ImageView im = (ImageView) view.findViewById(R.id.image_id);
				F1L.addView(view);
				bindItem(view, items.get(i));
				// If size[0] is 1080, the image area is set to 1080/5 = 216 px tall.
				int[] size = CqmcUtils.getScreenSize(context);
				LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) img.getLayoutParams();
				//高度=屏幕宽度/5
				lparams.height = size[0]/5;
				String imgSrcAdpt = getConfigValue("img", items.get(i));
				loadImage(context, imgSrcAdpt, im);
			}else if(i>=1 && i<=2 && title!=null){
				View view = LayoutInflater.from(context).inflate(R.layout.ui_business_item, null);
				F1R.addView(view);
				bindItem(view, items.get(i));
				if(i==1){
					// Only row 1, the first of the two rows in F1R, shows its mline view. Both
					// rows in F3L show it.
					view.findViewById(R.id.mline).setVisibility(View.VISIBLE);
				}
				// The margin is set after addView. A view inflated with a null parent gets its
				// layout params only when the LinearLayout adds it, so getLayoutParams would
				// return null before that.
				if(i==2){
					((LinearLayout.LayoutParams) view.getLayoutParams()).bottomMargin = WebApi.dpToPx(context, 10);
				}
			}else if(i==3 && title!=null){
				View view = LayoutInflater.from(context).inflate(R.layout.ui_business_item, null);
				F2L.addView(view);
				bindItem(view, items.get(i));
				((LinearLayout.LayoutParams) view.getLayoutParams()).bottomMargin = WebApi.dpToPx(context, 10);
			}else if(i==4 && title!=null){
				View view = LayoutInflater.from(context).inflate(R.layout.ui_business_item, null);
				F2R.addView(view);
				bindItem(view, items.get(i));
			}else if(i>=5 && i<=6 && title!=null){
				View view = LayoutInflater.from(context).inflate(R.layout.ui_business_item, null);
				F3L.addView(view);
				bindItem(view, items.get(i));
				view.findViewById(R.id.mline).setVisibility(View.VISIBLE);
			}else if(i==7 && title!=null){	//大图
				View view = LayoutInflater.from(context).inflate(R.layout.ui_business_item, null);
				LinearLayout img = (LinearLayout) view.findViewById(R.id.image);
				img.setVisibility(View.VISIBLE);
				ImageView im = (ImageView) view.findViewById(R.id.image_id);
				F3R.addView(view);
				bindItem(view, items.get(i));
				int[] size = CqmcUtils.getScreenSize(context);
				LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) img.getLayoutParams();
				//高度=屏幕宽度/5
				lparams.height = size[0]/5;
				String imgSrcAdpt = getConfigValue("img", items.get(i));
				loadImage(context, imgSrcAdpt, im);
				((LinearLayout.LayoutParams) view.getLayoutParams()).bottomMargin = WebApi.dpToPx(context, 10);
			}else if(i==8 && title!=null){
				View view = LayoutInflater.from(context).inflate(R.layout.ui_business_item, null);
				F4L.addView(view);
				bindItem(view, items.get(i));
				((LinearLayout.LayoutParams) view.getLayoutParams()).bottomMargin = WebApi.dpToPx(context, 10);
			}else if(i==9 && title!=null){
				View view = LayoutInflater.from(context).inflate(R.layout.ui_business_item, null);
				F4R.addView(view);
				bindItem(view, items.get(i));
			}
		}
	}
	
	/**
	 * Reads six fields from the item string, but only title and detail are shown. url,
	 * package_name, activity_name and login are held by the click listener until the row is
	 * tapped.
	 */
	public void bindItem(View view, final String content){
		String title = getConfigValue("title", content);
		String detail = getConfigValue("detail", content);
		String url = getConfigValue("url", content);
		String login = getConfigValue("login", content);
		String packageName = getConfigValue("package_name", content);
		String activityName = getConfigValue("activity_name", content);
		TextView t1 = ((TextView) view.findViewById(R.id.title));
		TextView t2 = ((TextView) view.findViewById(R.id.detail));
		t1.setText(title);
		t2.setText(detail);
		view.setOnClickListener(new BusinessItemClickListener(this,url,packageName,activityName,login));
	}
	
	//========================================================Setter & Getter========================================================
	public static void setEnabled(boolean enabled) {
		BusinessPanel.enabled = enabled;
	}

	public static void setInstance(BusinessPanel instance) {
		BusinessPanel.instance = instance;
	}
}
