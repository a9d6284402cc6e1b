/*
 * Binds each section of the first home tab to cached or freshly parsed data: flow, family,
 * hot-zone, mall, weather, entertainment, rights and city panels, the balance header, the icon
 * grid, the message badge and the startup popups. Most binders read an XML config string held by
 * the application object or a SharedPreferences entry, cap the number of items at the count of
 * prebuilt slots in the layout, size tiles from the first value of the screen-size helper, attach
 * click listeners that take this binder, and only then make the panel visible. Balance replies are
 * parsed into fields on the application object and announced with a TAB1_RECEIVER broadcast, which
 * the screen answers by calling bindBalance. The nav grid and the startup popup also read and
 * write local SQLite tables.
 */
package com.jalvoza.andong.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalvoza.adapter.GridAdapter;
import com.jalvoza.adapter.HotGridAdapter;
import com.jalvoza.adapter.MultiTypeListAdapter;
import com.jalvoza.adapter.ViewPagerAdapter;
import com.jalvoza.andong.MainDataManager;
import com.jalvoza.andong.image.ImageDisplayer;
import com.jalvoza.client.R;
import com.jalvoza.client.mall.MallDataManager;
import com.jalvoza.net2.WebApi;
import com.jalvoza.db.CacheDao;
import com.jalvoza.db.CdMessage;
import com.jalvoza.db.DatabaseHelper;
import com.jalvoza.model.BaseHelper;
import com.jalvoza.model.ItemConfig;
import com.jalvoza.model.LinearLayoutForListView;
import com.jalvoza.model.MViewPager;
import com.jalvoza.model.MyGridView;
import com.jalvoza.util.AdManager;
import com.jalvoza.util.CqmcApplication;
import com.jalvoza.util.CqmcUtils;
import com.jalvoza.util.PopupHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 首页Tab1各模块的UI绑定类
 * */
public class HomeTab1Binder extends BaseHelper{
	/**
	 * Shared instance that getInstance creates on first use; the class keeps no other fields, so
	 * every call works only from its arguments.
	 */
	private static HomeTab1Binder instance;
	/**
	 * Returns the single shared binder and builds it the first time it is asked for.
	 */
	public static HomeTab1Binder getInstance(){
		if(instance == null){
			instance = new HomeTab1Binder();
		}
		return instance;
	}
	
	/**
	 * 在后台线程中拉取远程数据
	 * */
	public void fetchRemoteData(Context context,String url,String title_extra){
		// The thread gets this binder, the URL, the context and the extra title, and the call
		// returns at once without waiting for the fetch to finish.
		new WeatherLoadThread(this, url, context, title_extra).start();
	}
	
	/**
	 * 流量专区模块
	 * @param context
	 * @param view
	 */
	public void bindFlowArea(Context context,View view){
		CqmcApplication app = (CqmcApplication)context.getApplicationContext();
		// Each entry is one raw config fragment, and the url, image and login keys are read from
		// it again for each tile.
		List<String> flowarea = getConfigList("flowarea", app.getPushXml());
		int nums;
		// The layout has only four tile slots (m_img1 to m_img4), so at most four entries are
		// used. With six entries, four are bound; with zero, the panel is left untouched and stays
		// hidden.
		if (flowarea.size() < 4) {
			nums = flowarea.size();
		} else
			nums = 4;
		if(nums != 0) {
			LinearLayout li = (LinearLayout) view
					.findViewById(R.id.tab1_flow_panel);
			TextView tabTitleName = (TextView) li
					.findViewById(R.id.tabTitleName);
			LinearLayout tabTitleMore = (LinearLayout) li
					.findViewById(R.id.tabTitleMore);

			List<View> flowView = new ArrayList<View>();
			flowView.add(li.findViewById(R.id.m_img1));
			flowView.add(li.findViewById(R.id.m_img2));
			flowView.add(li.findViewById(R.id.m_img3));
			flowView.add(li.findViewById(R.id.m_img4));

			int data[] = CqmcUtils.getScreenSize(context);
			// Half a dp is taken off the screen value before dividing into quarters. For example,
			// with a first screen value of 1080 and 0.5 dp equal to 1 px, each tile gets (1080 -
			// 1) / 4 = 269 px of height.
			int l_marginTop = WebApi.dpToPx(context, 0.5f);
			for (int i = 0; i < nums; i++) {
				ImageView img = (ImageView) flowView.get(i);
				int miH = (data[0] - l_marginTop) / 4;
				LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) img
						.getLayoutParams();
				// The existing LinearLayout params are changed in place and not set again, so the
				// new height takes effect on the view's next layout pass.
				ll.height = miH;
				ImageDisplayer.getInstance().setBackground(context, getConfigValue("img", flowarea.get(i)), img);
				String url = getConfigValue("url", flowarea.get(i));
				String pkg = getConfigValue("package_name", flowarea.get(i));
				String act = getConfigValue("activity_name", flowarea.get(i));
				String loginFlag = getConfigValue("login", flowarea.get(i));
				// The URL, package, activity and login flag are captured when the listener is
				// built, so a later config change shows up only after the panel is bound again.
				img.setOnClickListener(new SubPageLinkClickListener(this, url, context, pkg, act, loginFlag));
			}

			tabTitleMore.setOnClickListener(new GprsOpenListener(this, context));
			tabTitleName.setText("流量专区");
			li.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 绑定我的信息模块
	 * @param context
	 */
	@SuppressLint("SimpleDateFormat")
	public void bindBalance(Context context,View view,String balance,String liuliang,String jifen){
		/***绑定额外数据信息***/
		SharedPreferences sf = context.getSharedPreferences("TEMPORARY",Activity.MODE_PRIVATE);
		// A dash is the default when no XML has been stored; reading the charge key from it is
		// expected to give an empty string, and in that case the label is hidden.
		String xml = sf.getString("xml", "-");
		String extra = getConfigValue("charge", xml);

		if(!extra.equals("")){
			DisplayMetrics dm = new DisplayMetrics();
			((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenW = dm.widthPixels;
			RelativeLayout.LayoutParams params1=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The left margin is an eighth of the screen width plus 16 dp. For a 1080 px wide
			// screen that is 135 px plus 16 dp, with a 4 dp top margin.
			params1.setMargins(screenW/8 + dpToPx(context, 16.0f), dpToPx(context, 4.0f), 0, 0);
			
			// Pipe characters are stripped from the config value before display, and the length
			// used for the numeric argument is taken after stripping.
			extra = extra.replaceAll("\\|", "");
			CqmcUtils.setHighlightedText((TextView)view.findViewById(R.id.tab1_extra_charge),extra, extra.length()-2,
					"#ffffff", 8, "");
			view.findViewById(R.id.tab1_extra_charge).setLayoutParams(params1);
			showView(view, R.id.tab1_extra_charge);
		}else{
			hideView(view, R.id.tab1_extra_charge);
		}
		
		/***绑定余额流量及积分***/
		hideView(view, R.id.tab1_button_login);
		showView(view, R.id.is_login);
		showView(view, R.id.new_yue);
		showView(view, R.id.rate_value_text);
		showView(view, R.id.new_jifen);
		
		// A dash is the placeholder for an unknown value; it is shown without a unit suffix and
		// with 0 as the numeric argument. Real values get " 元" or " 分" appended and 2 as that
		// argument.
		if(!balance.equals("-")){
			CqmcUtils.setHighlightedText((TextView)view.findViewById(R.id.new_yue), balance+" 元", 2, "#f53876", 23, "serif");
		}else{
			CqmcUtils.setHighlightedText((TextView)view.findViewById(R.id.new_yue), balance, 0, "#f53876", 23, "serif");
		}
		if(!jifen.equals("-")){
			CqmcUtils.setHighlightedText((TextView)view.findViewById(R.id.new_jifen), jifen+" 分", 2, "#f53876", 23, "serif");
		}else{
			CqmcUtils.setHighlightedText((TextView)view.findViewById(R.id.new_jifen), jifen, 0, "#f53876", 23, "serif");
		}
		if(!liuliang.equals("-")){
			// The flow text arrives already formatted with its unit, such as "1.5M", so nothing is
			// appended here and the numeric argument is 1.
			CqmcUtils.setHighlightedText((TextView)view.findViewById(R.id.rate_value_text), liuliang, 1, "#f53876", 23, "serif");
		}else{
			CqmcUtils.setHighlightedText((TextView)view.findViewById(R.id.rate_value_text), liuliang, 0, "#f53876", 23, "serif");
		}
	}
	
	/**
	 * 解除绑定我的信息与账户
	 * @param context
	 */
	public void resetBalance(Context context, View view){
		// Binding dashes first clears all three figures. The visibility changes after it then undo
		// the logged-in layout that bindBalance set up.
		bindBalance(context, view, "-", "-", "-");
		
		showView(view, R.id.tab1_button_login);
		showView(view, R.id.tab1_myinfo_panel);
		
		hideView(view, R.id.is_login);
	}
	
	/**
	 * 国际/港澳台漫游模块
	 * @param context
	 * @param view
	 */
	public void bindIntelPanel(Context context,View view){
		LinearLayout li = (LinearLayout) view.findViewById(R.id.tab1_intel);
    	TextView tabTitleName = (TextView) li
				.findViewById(R.id.tabTitleName);
		LinearLayout tabTitleMore = (LinearLayout) li
				.findViewById(R.id.tabTitleMore);
		tabTitleName.setText("国际/港澳台漫游");
		// Each destination tile gets its own listener class bound to this binder and context. The
		// "more" header and the notice link get two further listeners.
		view.findViewById(R.id.tab1_intel_hk).setOnClickListener(new HongKongRoamingClickListener(this, context));
		view.findViewById(R.id.tab1_intel_macau).setOnClickListener(new MacauRoamingClickListener(this, context));
		view.findViewById(R.id.tab1_intel_thailand).setOnClickListener(new ThailandRoamingClickListener(this, context));
		view.findViewById(R.id.tab1_intel_usa).setOnClickListener(new UsaRoamingClickListener(this, context));
		view.findViewById(R.id.tab1_intel_singapore).setOnClickListener(new SingaporeRoamingClickListener(this, context));
		view.findViewById(R.id.tab1_intel_malasiya).setOnClickListener(new MalaysiaRoamingClickListener(this, context));
		view.findViewById(R.id.tab1_intel_korea).setOnClickListener(new KoreaRoamingClickListener(this, context));
		view.findViewById(R.id.tab1_intel_japan).setOnClickListener(new JapanRoamingClickListener(this, context));
		view.findViewById(R.id.tab1_intel_germany).setOnClickListener(new GermanyRoamingClickListener(this, context));
		view.findViewById(R.id.tab1_intel_france).setOnClickListener(new FranceRoamingClickListener(this, context));
		tabTitleMore.setOnClickListener(new InternationalRoamingClickListener(this, context));
		view.findViewById(R.id.tab1_intel_notice).setOnClickListener(new RoamingNoticeClickListener(this, context));
		view.findViewById(R.id.tab1_intel).setVisibility(View.VISIBLE);
	}
	
	/**
	 * 显示播放按钮状态
	 * @param view
	 */
	public void showPlayIdle(View view){
		// clearAnimation stops any rotation left by startPlayAnimation, so the idle icon does not
		// keep spinning.
		view.findViewById(R.id.xinhua_play).setBackgroundResource(R.drawable.ring_play_n);
		view.findViewById(R.id.xinhua_play).clearAnimation();
	}
	
	/**
	 * 显示播放暂停状态
	 * @param view
	 */
	public void showPlayPause(View view){
		view.findViewById(R.id.xinhua_play).setBackgroundResource(R.drawable.ring_pause_n);
		view.findViewById(R.id.xinhua_play).clearAnimation();
	}
	
	/**
	 * 显示加载旋转动画
	 * @param view
	 */
	public void startPlayAnimation(Context context,View view){
		// The rotation is loaded from resources and given a linear interpolator, so it turns at an
		// even speed rather than easing in and out on each cycle.
		Animation chat_ring_ani = AnimationUtils.loadAnimation(context, R.anim.analysis_rotate);  
		LinearInterpolator lin = new LinearInterpolator();  
		chat_ring_ani.setInterpolator(lin);  
		view.findViewById(R.id.xinhua_play).setBackgroundResource(R.drawable.ring_loading_ani);
		view.findViewById(R.id.xinhua_play).startAnimation(chat_ring_ani);
	}
	
	/**
	 * 主页面按钮事件绑定
	 * @param context
	 * @param view
	 */
	public void bindHomeClicks(Context context,View view){
		// The context must also implement View.OnClickListener, because every header click is sent
		// to it; a context that does not implement it makes the cast throw ClassCastException.
		view.findViewById(R.id.tab1_button_login).setOnClickListener((View.OnClickListener)context);
		view.findViewById(R.id.tab1_huafeiyue).setOnClickListener((View.OnClickListener)context);
		view.findViewById(R.id.tab1_shengyuliuliang).setOnClickListener((View.OnClickListener)context);
		view.findViewById(R.id.tab1_dangqianjifen).setOnClickListener((View.OnClickListener)context);
		showView(view, R.id.home_message_icon);
		view.findViewById(R.id.home_message_icon).setOnClickListener((View.OnClickListener)context);
		showView(view, R.id.tab1_saoyisao);
		view.findViewById(R.id.tab1_saoyisao).setOnClickListener((View.OnClickListener)context);
	}
	
	/**
	 * 更新视图消息通知数量
	 * @param view
	 */
	public void updateMessageBadge(Context context, View view){
		/** 查询缓存消息数量，有则显示，无则不显示 **/
		CacheDao cd_dao = new CacheDao(context);
		// Only messages that are neither deleted nor read count, and POPS-type messages are
		// excluded, since showPopups handles those as popups.
		List<CdMessage> unReadlist = cd_dao.query(
				"is_delete=? and is_read=? and type!=?",
				new String[] { "n", "n", "POPS" }, null, null, null);
		if (unReadlist.size() > 0) {
			int messageNum = unReadlist.size();
			// The badge is capped at two digits. With 150 unread messages it shows 99.
			if(messageNum > 99){
				messageNum = 99;
			}
			((TextView) view.findViewById(R.id.num_msg)).setText(String.valueOf(messageNum));
			showView(view, R.id.num_msg);
		}else if(unReadlist.size() == 0){
			hideView(view, R.id.num_msg);
		}
		// The DAO is closed only when the query and the view updates finish without throwing.
		cd_dao.close();	
	}
	
	/**
	 * 绑定智能营销模块
	 * @param context
	 * @param v
	 * @param jsonstr
	 * @return 是否成功绑定
	 */
	public boolean bindSmartSales(Context context,View v,String jsonstr){
		try {
			JSONObject base = new JSONObject(jsonstr);
			// Only a reply with code "100" and a non-empty data array is bound. Every other case,
			// including malformed JSON, falls through to return false.
			if (base.getString("code").equals("100")) {
				if(base.has("data")){
					List<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();
					JSONArray data = (JSONArray) base.get("data");
					if(data.length() > 0){
						// Items are paired, two goods per list row. The break drops an unpaired
						// last item, so five items give two rows, built from items 0-1 and 2-3.
						for (int i = 0; i < data.length(); i += 2) {
							if(i + 2 > data.length()){
								break;
							}
							HashMap<String, Object> map = new HashMap<String, Object>();
							JSONObject o = data.getJSONObject(i);
							map.put("type", "smart_sales");
							map.put("title", o.getString("title"));
							map.put("img", o.getString("img"));
							// The source key is spelled actvityName, as the server sends it;
							// renaming either side stops the activity name from being copied.
							map.put("activity_name", o.getString("actvityName"));
							map.put("param", o.getString("param"));
							map.put("price", o.getString("price"));
							if(i + 1 <= data.length()){
								JSONObject o2 = data.getJSONObject(i + 1);
								map.put("title2", o2.getString("title"));
								map.put("img2", o2.getString("img"));
								map.put("activityName2", o2.getString("actvityName"));
								map.put("param2", o2.getString("param"));
								map.put("price2", o2.getString("price"));
							}
							dataList.add(map);
						}
						showView(v, R.id.ui_tab1_smartsales);
						MultiTypeListAdapter mAdapter = new MultiTypeListAdapter(
								context, dataList, 0, new String[]{}, new int[]{});
						LinearLayoutForListView list_smart_sales_goods = (LinearLayoutForListView)v
								.findViewById(R.id.list_smart_sales_goods);
						// The current child count is passed in with the adapter, so the custom
						// list view knows how many rows it already holds.
						list_smart_sales_goods.setAdapter(mAdapter, list_smart_sales_goods.getChildCount());
						return true;
					}
				}
			}
		} catch (Exception e) {
		}	
		return false;
	}
	
	/**
	 * 触发绑定动态数据模块
	 * @param context
	 */
	public void bindDynamicModule(Context context,View view){
		// The dynamic-module JSON is cached in SharedPreferences; the default dash means no data
		// has been saved yet, and the module's visibility is then left as it is.
		SharedPreferences sp = context.getSharedPreferences("INFO1_DYNAMIC", Context.MODE_PRIVATE);
		String dynamicdata = sp.getString("dynamicdata", "-");
		LinearLayout dynamic_module = (LinearLayout)view.findViewById(R.id.dynamic_module);
		LinearLayout dynamic_panel = (LinearLayout)view.findViewById(R.id.dynamic_panel);
		// The panel is emptied first so that binding again replaces the earlier layout instead of
		// stacking a second copy under it.
		dynamic_panel.removeAllViews();
		try{
			if(!dynamicdata.equals("-")){
				JSONObject jb_base = new JSONObject(dynamicdata);
				JSONArray dataarr = jb_base.getJSONArray("data");
				// The module is shown only when the visibility flag is "Y" and the data array is
				// not empty; otherwise it is hidden.
				if(jb_base.getString("visibility").equals("Y") && dataarr.length() > 0){
					dynamic_module.setVisibility(View.VISIBLE);

					String current_date = jb_base.getString("current_date");
					
					int[] resources = new int[]{R.layout.ui_tab1_dynamic1, R.layout.ui_tab1_dynamic2, 
							R.layout.ui_tab1_dynamic3, R.layout.ui_tab1_dynamic4, R.layout.ui_tab1_dynamic5};
					int adCount = dataarr.length();
					// Five layouts are available, one for each ad count from 1 to 5. For three
					// ads, index 2 is used (ui_tab1_dynamic3). A count above five leaves the
					// module visible with an empty panel.
					if(adCount > 0 && adCount <= 5){
						// With one or two ads the two divider lines are hidden.
						if (adCount <= 2) {
							dynamic_module.findViewById(R.id.md_line1).setVisibility(View.GONE);
							dynamic_module.findViewById(R.id.md_line2).setVisibility(View.GONE);
						}
						LayoutInflater inflater = LayoutInflater.from(context);
						View childView = inflater.inflate(resources[adCount-1], null);
						dynamic_panel.addView(childView);
						
						bindDynamicItems(context, dataarr, childView, current_date);
					}
				}else{
					dynamic_module.setVisibility(View.GONE);
				}
			}
		}catch(Exception e){
			dynamic_module.setVisibility(View.GONE);
			e.printStackTrace();
		}
	}
	
	/**
	 * 绑定动态数据模块
	 * @param context
	 */
	private void bindDynamicItems(Context context,JSONArray dataarr,View v,String current_date){
		// Sends the array to the AdManager method that matches its length. Counts outside 1 to 5
		// bind nothing, but bindDynamicModule has already kept those from getting here.
		int adCount = dataarr.length();
		if(adCount == 1){
			AdManager.getInstance().bindSingleAd(context, dataarr,v,current_date);
		}else if(adCount == 2){
			AdManager.getInstance().bindTwoAds(context, dataarr,v,current_date);
		}else if(adCount == 3){
			AdManager.getInstance().bindThreeAds(context, dataarr,v,current_date);
		}else if(adCount == 4){
			AdManager.getInstance().bindFourAds(context, dataarr,v,current_date);
		}else if(adCount == 5){
			AdManager.getInstance().bindFiveAds(context, dataarr,v,current_date);
		}
	}
	
	
	/**
	 * 绑定彩铃模块
	 * @param context
	 * @param tone
	 */
	public void bindCailing(Context context,View view,String tone){
		RelativeLayout cailingPanel = (RelativeLayout)view.findViewById(R.id.cailingPanel);
		// The panel is shown even when no tone tags are found; in that case the name keeps its
		// layout default and the set button gets no listener.
		cailingPanel.setVisibility(View.VISIBLE);
		List<String> list = WebApi.extractAllTags("tone", tone.trim());
		TextView cailingSet = (TextView)view.findViewById(R.id.cailingSet);
		if(list.size()!=0){
			// Only the first tone whose isdefault value is "1" is shown. A tag that fails to parse
			// is logged and skipped, and the loop goes on to the next one.
			for(int a=0;a<list.size();a++){
				try{
					TextView cailingName = (TextView)view.findViewById(R.id.cailingName);
					String title = WebApi.extractTag("title", list.get(a).trim()).trim();
					String isdefault = WebApi.extractTag("isdefault", list.get(a).trim()).trim();
					if(isdefault.equals("1")){
						cailingName.setText(title);
						break;
					}
				}catch(Exception e){e.printStackTrace();}
			}
			cailingSet.setOnClickListener(new MiguRingDownloadListener(this, context));
		}
	}
	
	/**
	 * 绑定tone面板及其点击事件
	 * @param context
	 * @param view
	 */
	public void bindTonePanel(Context context,View view){
		// Slot 0 is the only tone row shown; rows 1 to 5 are always hidden by this method.
		view.findViewById(R.id.linear_tone0).setVisibility(View.VISIBLE);
		view.findViewById(R.id.linear_tone1).setVisibility(View.GONE);
		view.findViewById(R.id.linear_tone2).setVisibility(View.GONE);
		view.findViewById(R.id.linear_tone3).setVisibility(View.GONE);
		view.findViewById(R.id.linear_tone4).setVisibility(View.GONE);
		view.findViewById(R.id.linear_tone5).setVisibility(View.GONE);
		
		view.findViewById(R.id.tab1_title_tone).setOnClickListener(new PolychromeDownloadListener(this, context));
		view.findViewById(R.id.button_tone0).setOnClickListener(new MiguRingStartListener(this, context));
	}
	
	/**
	 * 绑定标题背景
	 * @param context
	 * @param view
	 */
	public void bindTitleBackground(Context context,View view){
		CqmcApplication app = (CqmcApplication)context.getApplicationContext();
		String pushxml = app.getPushXml();
		// A dash from the application means no push XML has arrived. Any parse failure below is
		// dropped silently and the background stays hidden.
		if(!pushxml.equals("-")){
			try{
				String titlebg = getConfigValue("titlebg", pushxml);
				String img = getConfigValue("img", titlebg);
				if(img!=null && !img.equals("")){
					ImageView ui_titlebar_mybg = (ImageView) view.findViewById(R.id.ui_titlebar_mybg);
					loadImage(context, img, ui_titlebar_mybg);
					view.findViewById(R.id.ui_titlebar_mybg).setVisibility(View.VISIBLE);
				}
			}catch(Exception e){}
		}
	}
	
	/**
	 * 绑定我的信息资费信息
	 * @param context
	 */
	public void handleBalanceResponse(Context context,String keyValue){
		try {
			String RESULT_CODE = WebApi.extractTag("RESULT_CODE", keyValue);
			// Only RESULT_CODE "10000" is handled. Other codes leave the application state and the
			// UI unchanged, and no broadcast is sent.
			if (RESULT_CODE.equals("10000")) {
				CqmcApplication app = (CqmcApplication)context.getApplicationContext();
				String leftmoney = WebApi
						.extractTag("LEFTMONEY", keyValue);
				String leftjf = WebApi
						.extractTag("LEFTJF", keyValue);
				String remain = WebApi
						.extractTag("GPRS_REMAIN", keyValue);
				String total = WebApi.extractTag(
						"GPRS_TOAL", keyValue);
				String used = WebApi.extractTag(
						"GPRS_USED", keyValue);
				String lph_num = WebApi.extractTag("LPH_NUM", keyValue);

				// Fields are joined in the order total, remaining, used, because formatFlowFromKb
				// reads the second "~" field. The figure shown is therefore the remaining amount.
				String flowtoday_res = total + "~" + remain + "~" + used;

				if (leftmoney.equals("")) {
					leftmoney = "-";
				}
				if (leftjf.equals("")) {
					leftjf = "-";
				}
				// With no total reported, the flow shows "0M" and the remaining value is not
				// looked at.
				if (!total.equals("")) {
					flowtoday_res = formatFlowFromKb(flowtoday_res);
				} else {
					flowtoday_res = "0M";
				}
				app.setUserBalance(leftmoney);
				app.setUserPoint(leftjf);
				app.setFlowToday(flowtoday_res);
				// A missing gift count becomes 0, so Integer.parseInt does not fail on an empty
				// string. A non-numeric value still throws and is caught below, and no broadcast
				// is sent.
				if (lph_num == null || lph_num.equals("")) {
					lph_num = "0";
				}	
				// The broadcast carries the gift count so the tab can refresh; the figures
				// themselves travel through the application object.
				Intent inx = new Intent("TAB1_RECEIVER");
				inx.putExtra("type", "getBalance");
				inx.putExtra("gift", Integer.parseInt(lph_num));
				app.setGiftNum(Integer.parseInt(lph_num));
				context.sendBroadcast(inx);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取余额，流量等信息
	 * @param context
	 * @param jsonstr
	 */
	public void handleBalanceInfo(Context context, String jsonstr) {

		try {
			JSONObject json = new JSONObject(jsonstr);
			String status = (String) json.get("code");
			if (status.equals("100")) {
				CqmcApplication app = (CqmcApplication)context.getApplicationContext();
				String info = (String) json.get("info");
				// The info field is comma-separated: 0 balance, 1 points, 2 flow, 4 plan, and an
				// optional 5 gift count. There must be at least five fields, or reading index 4
				// throws and the whole reply is dropped silently.
				String[] values = info.split(",");
				String balance = values[0];
				String jifen = values[1];
				String flow = values[2];
				if (balance.equals("")) {
					balance = "-";
				}
				if (jifen.equals("")) {
					jifen = "-";
				}
				// The flow field itself must contain "~" with the remaining byte count second, for
				// example "x~1572864", which is shown as "1.5M".
				String flowtoday_res = formatFlowFromBytes(values[2]);
				app.setUserBalance(balance);
				app.setUserPoint(jifen);
				app.setFlowToday(flowtoday_res);
				app.setUserPlan(values[4]);
				String lph_num = "0";
				// Older replies with only five fields give a gift count of 0, while an empty sixth
				// field is turned into "0" before parsing.
				if (values.length < 6) {
					app.setGiftNum(0);
				} else {
					if (values[5] == null || values[5].equals("")) {
						values[5] = "0";
					}
					app.setGiftNum(Integer.parseInt(values[5]));
					lph_num = values[5];
				}
				Intent inx = new Intent("TAB1_RECEIVER");
				inx.putExtra("type", "getBalance");
				inx.putExtra("gift", Integer.parseInt(lph_num));
				app.setGiftNum(Integer.parseInt(lph_num));
				context.sendBroadcast(inx);
			}

		} catch (Exception e) {

		}

	}

	/**
	 * 将流量数字（第二段，先除以1024）格式化为K/M/G文字格式
	 * @param param
	 * @return
	 */
	private String formatFlowFromBytes(String param) {
		// An empty input gives "-" and a remaining value of exactly "0" gives "0M"; any other
		// value is parsed as bytes.
		if (param.equals("")) {
			return "-";
		}
		String[] arr = param.split("~");
		if (arr[1].equals("0")) {
			return "0M";
		} else {
			// The input is divided by 1024 first, so the thresholds below compare kilobytes. For
			// example, 1572864 bytes gives 1536 KB, which is 1024 or more, so 1536 / 1024 = 1.5
			// and the result is "1.5M".
			Double d = Double.parseDouble(arr[1]) / 1024;
			if (d < 1024) {
				// The scale-0 rounding still returns a double, so the text carries a ".0", for
				// example 500 KB gives "500.0K".
				Double one = new BigDecimal(d).setScale(0,
						BigDecimal.ROUND_HALF_UP).doubleValue();
				return String.valueOf(one) + "K";
			} else if (d < 1024 * 1024) {
				Double one = new BigDecimal(d / 1024).setScale(1,
						BigDecimal.ROUND_HALF_UP).doubleValue();
				return String.valueOf(one) + "M";
			} else {
				Double one = new BigDecimal(d / (1024 * 1024)).setScale(1,
						BigDecimal.ROUND_HALF_UP).doubleValue();
				return String.valueOf(one) + "G";
			}
		}
	}
	
	/**
	 * 将流量数字（第二段）格式化为K/M/G文字格式，如1024M格式化为1G
	 * @param param
	 * @return
	 */
	private String formatFlowFromKb(String param) {
		if (param.equals("")) {
			return "-";
		}
		// There must be at least two "~" fields; a plain number makes arr[1] throw
		// ArrayIndexOutOfBoundsException, which the caller catches.
		String[] arr = param.split("~");
		if (arr[1].equals("0")) {
			return "0M";
		} else {
			// Same as formatFlowFromBytes but without the first division, so the value is taken as
			// kilobytes. For "2048~1536~512" the remaining 1536 gives "1.5M", and 2097152 gives
			// "2.0G".
			Double d = Double.parseDouble(arr[1]);
			if (d < 1024) {
				Double one = new BigDecimal(d).setScale(0,
						BigDecimal.ROUND_HALF_UP).doubleValue();
				return String.valueOf(one) + "K";
			} else if (d < 1024 * 1024) {
				Double one = new BigDecimal(d / 1024).setScale(1,
						BigDecimal.ROUND_HALF_UP).doubleValue();
				return String.valueOf(one) + "M";
			} else {
				Double one = new BigDecimal(d / (1024 * 1024)).setScale(1,
						BigDecimal.ROUND_HALF_UP).doubleValue();
				return String.valueOf(one) + "G";
			}
		}
	}
	
	/**
	 * 绑定城市服务模块（公交查询、交通违章查询）
	 * @param context
	 * @param view
	 */
	public void bindCityPanel(Context context,View view){
		final Spinner spinner = (Spinner)view.findViewById(R.id.tab1_cqcity_jtwz_spinner);
		view.findViewById(R.id.tab1_title_cqcity).setOnClickListener(new WiCityLaunchListener(this, context));
		view.findViewById(R.id.tab1_cqcity_notice).setOnClickListener(new WiCityNoticeListener(this, context, view));
		view.findViewById(R.id.tab1_cqcity_gjds_btn1).setOnClickListener(new BusStationSearchListener(this, view, context));
		view.findViewById(R.id.tab1_cqcity_gjds_btn2).setOnClickListener(new BusLineSearchListener(this, view, context));
		view.findViewById(R.id.tab1_cqcity_jtwz_btn).setOnClickListener(new ViolationQueryListener(this, spinner, view, context));
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				context, R.array.plantes, R.layout.my_spinner_right);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		// Position 1 is preselected, and getItemCode maps it to "02", the same code its default
		// case returns.
		spinner.setSelection(1);
		spinner.setPrompt("选择车辆类型");
		view.findViewById(R.id.tab1_cqcity).setVisibility(View.VISIBLE);
		// The two "show" buttons switch between the bus and violation tabs. Their listeners get
		// the root view so they can find both tabs.
		view.findViewById(R.id.cqcity_gjds_btn_show).setOnClickListener(new ShowBusTabListener(this, view));
		view.findViewById(R.id.cqcity_jtwz_btn_show).setOnClickListener(new ShowViolationTabListener(this, view));
	}
	
	/**
	 * 根据返回item在数组中的索引获取对应的车辆类型代码
	 * @param pos
	 * @return
	 */
	String getItemCode(int pos){
		String code = "";
		switch (pos) {
		case 0:
			code = "01";
			break;
		case 1:
			code = "02";
			break;
		case 2:
			code = "06";
			break;
		case 3:
			code = "07";
			break;
		case 4:
			code = "08";
			break;
		case 5:
			code = "12";
			break;
		case 6:
			code = "13";
			break;
		case 7:
			code = "15";
			break;
		case 8:
			code = "16";
			break;
		default:
			code = "02";
			break;
		}
		return code;
	}
	
	/**
	 * 广告弹窗，根据数据状态进行相应动作
	 * @param context
	 * @param obj
	 */
	public void openAdvert(Context context,JSONObject obj){
		try {
			// All seven adv keys must be present; if any is missing a JSONException is logged and
			// no advert is shown.
			MainDataManager.getInstance().showAdvert(context, obj.getString("adv"), obj.getString("adv_img"),
					obj.getString("adv_is_click"), obj.getString("adv_package_name"), obj.getString("adv_activity_name"),
					obj.getString("adv_param"), obj.getString("adv_login"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 绑定滑动导航页（九宫格）
	 * @param context
	 * @param view
	 */
	public void bindNavGrid(Context context,View view){
    	List<View> pagerViews = new ArrayList<View>(); // 用来保存新的view
    	List<ArrayList<Object>> lists = new ArrayList<ArrayList<Object>>();
    	List<ImageView> dots = new ArrayList<ImageView>();
    	RelativeLayout tab1_newnav_panel = (RelativeLayout) view.findViewById(R.id.tab1_newnav_panel);
    	MViewPager newnav = (MViewPager) tab1_newnav_panel.findViewById(R.id.tab1_newnav);
    	LinearLayout dot_area = (LinearLayout) tab1_newnav_panel.findViewById(R.id.tab1_nav_dot);
		// The table and its index are created on demand, so the grid works on the first run before
		// any icon data has been written.
		DatabaseHelper sqLiteOpenHelper = DatabaseHelper.getInstance(context, "CQMCDB");
		SQLiteDatabase database = sqLiteOpenHelper.getWritableDatabase();
		String sql = "CREATE TABLE IF NOT EXISTS T_tab1_icon (id integer primary key autoincrement, sid varchar(10) UNIQUE,"
				+ "title varchar(20),is_allow_del varchar(6),orderid interger,is_visible interger,img_url varchar(100),"
				+ "target_url varchar(100),package_name varchar(50),activity_name varchar(50),"
				+ "login varchar(6),ncontent1 varchar(30),ncontent2 varchar(30))";
		database.execSQL(sql);
		sql = "CREATE INDEX IF NOT EXISTS T_tab1_icon_idx on T_tab1_icon(sid)";
		database.execSQL(sql);
		
		// Only visible icons are read, sorted by their orderid column.
		sql = "select * from T_tab1_icon where is_visible=1 order by orderid";
		Cursor query = database.rawQuery(sql, null);
		
		ArrayList<Object> config = null;
		dot_area.removeAllViews(); 
		if(query.getCount() != 0){
			// 每页8个图标，最后追加一个"自定义"项
			for (int i = 0; i <= query.getCount(); i++) {
				// On the extra last pass moveToNext fails, but no column is read then, so the
				// cursor position does not matter.
				query.moveToNext();
	    		// Every eighth item starts a new page with its own grid view and one indicator
	    		// dot. Only the first dot is red, marking page 0 as the current page.
	    		if(i % 8 == 0){
	    			config = new ArrayList<Object>();
	    			lists.add(config);
	    			pagerViews.add(LayoutInflater.from(context).inflate(R.layout.ui_tab1_nav_grid, null));
	    			ImageView dot_img = new ImageView(context);
	    			// The dot size and padding are plain pixels, not dp, so dots look smaller on
	    			// denser screens.
	    			ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(20,20);
	    			dot_img.setLayoutParams(mParams);
	    			dot_img.setPadding(5, 5, 5, 5);
	    			if (i == 0) {
	    				dot_img.setImageResource(R.drawable.dot_red);
	    			}else{
	    				dot_img.setImageResource(R.drawable.dot);
	    			}
	    			dots.add(dot_img);
	    			dot_area.addView(dot_img);
	    			
	    		}
		    	if(i==query.getCount()){
	    			// The custom entry is told apart by its "add" subtitle and "#" placeholders;
	    			// every page count includes it, so 8 real icons make two pages.
	    			ItemConfig c = new ItemConfig();
		    		c.setTitle("自定义");
		    		c.setSubtitle("add");
		    		c.setDetail("#");
					c.setImageUrl("#");
					c.setUrl("#");
					c.setPackageName("#");
					config.add(c);
					
		    	}else{
		    		ItemConfig c = new ItemConfig();
			    	String title = query.getString(query.getColumnIndex("title"));
					String img_url = query.getString(query.getColumnIndex("img_url"));
					String target_url = query.getString(query
							.getColumnIndex("target_url"));
					String package_name = query.getString(query
							.getColumnIndex("package_name"));
					String activity_name = query.getString(query
							.getColumnIndex("activity_name"));
					String login = query.getString(query
							.getColumnIndex("login"));
					// The columns are stored in the ItemConfig slots in this order: image URL as
					// subtitle, target URL as detail, package as image URL, activity as URL, and
					// login as package name. Anything that reads these items must use the same
					// slots.
					c.setTitle(title);
					c.setSubtitle(img_url);
					c.setDetail(target_url);
					c.setImageUrl(package_name);
					c.setUrl(activity_name);
					c.setPackageName(login);		    			
		    		config.add(c);
		    	}
	    	}
	    	tab1_newnav_panel.setVisibility(View.VISIBLE);
		    ViewPagerAdapter pager = new ViewPagerAdapter(pagerViews);
	        newnav.setAdapter(pager);
	        newnav.setCurrentItem(0);
		}
        // With no visible rows, no page is built and the listener gets an empty dot list.
        newnav.setOnPageChangeListener(new DotIndicatorPageListener(this, dots));
        // The page views and data lists are filled side by side, so index i of one always matches
        // index i of the other.
        for (int i = 0; i < pagerViews.size(); i++) {
        	MyGridView gview = (MyGridView) pagerViews.get(i).findViewById(R.id.tab1_nav_grid);
        	gview.setAdapter(new GridAdapter(context,  lists.get(i)));
        	gview.setOnItemClickListener(new GridItemClickListener(this, gview, context));
		}
        // The cursor and database are closed only after all the grids have been bound.
        query.close();
        database.close();
	}
	
	/**
	 * 绑定热门专区模块（3个）
	 * @param context
	 * @param view
	 */
	public void bindHotPanel(Context context,View view){
		CqmcApplication app = (CqmcApplication)context.getApplicationContext();
		String pushxml = app.getPushXml();
		MyGridView gview;
		ArrayList<Object> gviewdata = new ArrayList<Object>();
		List<String> hotzone = getConfigList("activity", pushxml);
		
		int nums;
		// At most three hot entries are used. The "more" listener below still gets the full list,
		// so it can show entries past the third.
		if(hotzone.size() < 3){
			nums = hotzone.size();
		}else
			nums = 3;
		if (nums != 0) {
			for (int i = 0; i < nums; i++) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("title",getConfigValue("title", hotzone.get(i)));
				map.put("url", getConfigValue("url", hotzone.get(i)));
				map.put("img",getConfigValue("img", hotzone.get(i)));
				map.put("detail", getConfigValue("detail", hotzone.get(i)));
				map.put("login", getConfigValue("login", hotzone.get(i)));
				map.put("package_name", getConfigValue("package_name", hotzone.get(i)));
				map.put("activity_name", getConfigValue("activity_name", hotzone.get(i)));
				gviewdata.add(map);
			}
		}else{
			// With no entries the method returns before finding any view, so the panel keeps its
			// layout visibility.
			return;
		}
		LinearLayout li = (LinearLayout) view.findViewById(R.id.tab1_hot_panel);
		gview = (MyGridView) li.findViewById(R.id.tab1_hot_gird);
		
		TextView tabTitleName = (TextView) li
				.findViewById(R.id.tabTitleName);
		LinearLayout tabTitleMore = (LinearLayout) li
				.findViewById(R.id.tabTitleMore);
		tabTitleName.setText("热门专区");
		HotGridAdapter gAdapter = new HotGridAdapter(context, gviewdata);
		gview.setAdapter(gAdapter);
		gview.setOnItemClickListener(new GridUrlClickListener(this, gview, context));
		li.setVisibility(View.VISIBLE);
		
		tabTitleMore.setOnClickListener(new HotZoneClickListener(this, hotzone,
				context));
	}
	
	/**
	 * 触发请求商城数据接口
	 * @param context
	 * @param view
	 */
	public void requestMallData(Context context,View view,Handler h){
		MallDataManager.getInstance(view).requestData(context, h);
	}
	
	/**
	 * 绑定商城模块
	 * @param context
	 * @param view
	 */
	public void bindMallPanel(Context context,View view){
		// A null or empty list returns early, and the mall panel is not shown.
		ArrayList<Object> list = MallDataManager.getInstance(view).getMallList(context);
		if(list == null || list.size() < 1){
			return ;
		}
		LinearLayout tab1_mall_panel = (LinearLayout) view.findViewById(R.id.tab1_mall_panel);
		LinearLayout tabTitleMore = (LinearLayout) tab1_mall_panel
				.findViewById(R.id.tabTitleMore);
		TextView tabTitleName = (TextView) tab1_mall_panel
				.findViewById(R.id.tabTitleName);
		tabTitleName.setText("优惠购机");
		tab1_mall_panel.setVisibility(View.VISIBLE);
		
		LinearLayout ui_tab1_list_panel = (LinearLayout) tab1_mall_panel.findViewById(R.id.ui_tab1_list_panel);
		ImageView tab1_mall_banner = (ImageView) tab1_mall_panel.findViewById(R.id.tab1_mall_banner);
		
		// Old rows are removed first, so binding again does not leave duplicate rows behind.
		ui_tab1_list_panel.removeAllViews();
		
		// Three rows are inflated on every call, but only the first min(size, 3) are added to the
		// panel.
		List<View> views = new ArrayList<View>();
		views.add(LayoutInflater.from(context).inflate(R.layout.adapter_mall_phone, null));
		views.add(LayoutInflater.from(context).inflate(R.layout.adapter_mall_phone, null));
		views.add(LayoutInflater.from(context).inflate(R.layout.adapter_mall_phone, null));
		int nums;
		if(list.size() < 3){
			nums = list.size();
		}else
			nums = 3;
		for (int i = 0; i < nums; i++) {
			ui_tab1_list_panel.addView(views.get(i));
			HashMap<String, String> map = (HashMap<String, String>) list.get(i);
			ImageView img = (ImageView)views.get(i).findViewById(R.id.img);
			TextView title = (TextView)views.get(i).findViewById(R.id.title);
			TextView price = (TextView)views.get(i).findViewById(R.id.price);
			TextView marketPrice = (TextView)views.get(i).findViewById(R.id.marketPrice);
			TextView sales = (TextView)views.get(i).findViewById(R.id.sales);
			TextView setting = (TextView)views.get(i).findViewById(R.id.setting);
			String priceSubfix = "￥";
			// A trailing ".00" is removed, so "1999.00" shows as "￥1999". The replace also removes
			// ".00" anywhere inside the string.
			String priceS = priceSubfix+map.get("MIN_PROMOTION_PRICE").replace(".00", "");
			String titleS = map.get("GOODS_NAME");
			String settingS = map.get("SELLING");
			String marketPriceS = "市场价:￥ "+map.get("MARKET_PRICE").replace(".00", "");
			String salesS = map.get("SALES")+" 件";
			// Setting the flags replaces any earlier paint flags with anti-aliasing and
			// strike-through, which draws a line through the market price.
			marketPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
			
			loadImage(context, map.get("PICTURE_URL"), img);
			CqmcUtils.setHighlightedText(price, priceS, 0, "#f53876", 20, "serif");
			title.setText(titleS);
			setting.setText(settingS);
			marketPrice.setText(marketPriceS);
			sales.setText(salesS);
			
			String GOODS_ID = map.get("GOODS_ID");
			String GOODS_NAME = map.get("GOODS_NAME");
			View item = views.get(i).findViewById(R.id.item);
			item.setOnClickListener(new GoodsDetailClickListener(this, GOODS_ID, GOODS_NAME, context));
		}
		tabTitleMore.setOnClickListener(new MallTabClickListener(this, context));
		CqmcApplication app = (CqmcApplication)context.getApplicationContext();
		String pushxml = app.getPushXml();
		String mallImg = getConfigValue("staticimg", pushxml);
		// The banner is bound only when the push XML has a staticimg entry; otherwise it stays as
		// the layout defines it.
		if(!mallImg.equals("")){
			String img = getConfigValue("img", mallImg);
			String url = getConfigValue("url", mallImg);
			String pkg = getConfigValue("package_name", mallImg);
			String act = getConfigValue("activity_name", mallImg);
			String loginFlag = getConfigValue("login", mallImg);

			loadImage(context, img, tab1_mall_banner);
			int[] data = CqmcUtils.getScreenSize(context);
			int l_marginTop = WebApi.dpToPx(context, 20.0f);
			LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) tab1_mall_banner
					.getLayoutParams();
			// The banner keeps a 640:133 ratio of the first screen value minus 20 dp. For example,
			// with 1080 and 20 dp equal to 60 px, (1080 - 60) * 133 / 640 = 211 px.
			int h = (data[0] - l_marginTop) * 133 / 640;
			ll.height = h;
			tab1_mall_banner.setOnClickListener(new CarrierLinkClickListener(this, url, context, pkg, act, loginFlag));
		}
	}
	
	/**
	 * 绑定和家庭模块
	 * @param context
	 * @param view
	 */
	public void bindHomePanel(Context context,View view){
		List<String> hotzone = getConfigList("home", ((CqmcApplication)context.getApplicationContext()).getPushXml());
		
		int nums;
		if (hotzone.size() < 4) {
			nums = hotzone.size();
		} else
			nums = 4;
		if (nums != 0) {
			LinearLayout li = (LinearLayout) view
					.findViewById(R.id.tab1_home_panel);
			TextView tabTitleName = (TextView) li
					.findViewById(R.id.tabTitleName);
			LinearLayout tabTitleMore = (LinearLayout) li
					.findViewById(R.id.tabTitleMore);

			List<View> homeView = new ArrayList<View>();

			homeView.add(li.findViewById(R.id.m_img1));
			homeView.add(li.findViewById(R.id.m_img2));
			homeView.add(li.findViewById(R.id.m_img3));
			homeView.add(li.findViewById(R.id.m_img4));

			int data[] = CqmcUtils.getScreenSize(context);
			int l_marginTop = WebApi.dpToPx(context, 0.5f);
			for (int i = 0; i < nums; i++) {
				ImageView img = (ImageView) homeView.get(i);
				// The first family tile is half the width tall and the rest are a quarter. For
				// 1080 with a 1 px margin, that is 539 px and 269 px.
				int miH = i == 0 ? (data[0] - l_marginTop) / 2 : (data[0] - l_marginTop) / 4;
				LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) img
						.getLayoutParams();
				ll.height = miH;
				ImageDisplayer.getInstance().setBackground(context, getConfigValue("img", hotzone.get(i)), img);
				String url = getConfigValue("url", hotzone.get(i));
				String pkg = getConfigValue("package_name", hotzone.get(i));
				String act = getConfigValue("activity_name", hotzone.get(i));
				String loginFlag = getConfigValue("login", hotzone.get(i));
				img.setOnClickListener(new SubPageLinkClickListener(this, url, context, pkg, act, loginFlag));
			}
			tabTitleMore.setOnClickListener(new HomeServiceClickListener(this, context));
			tabTitleName.setText("和家庭");
			li.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 打开业务主页面
	 * @param context
	 * @param defaultTab
	 */
	public void openBusinessMain(Context context, String defaultTab) {
		SharedPreferences sf = context.getSharedPreferences("INFO1_BUSINESS",
				Activity.MODE_PRIVATE);
		// A dash means no business list has been cached, and the activity then opens with an empty
		// list.
		String xml = sf.getString("xml", "-");
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		List<String> listinfo = getConfigList("item",xml);
		for (int i = 0; i < listinfo.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("type", "common");
			map.put("title", getConfigValue("title",
					listinfo.get(i)));
			String url = getConfigValue("url",
					listinfo.get(i));
			map.put("url", url);
			// Items whose url is "sub" also carry their whole raw XML as content, so the opened
			// screen can expand the sub-list without fetching it again.
			if (url.equals("sub")) {
				map.put("content", listinfo.get(i));
			}
			map.put("img", getConfigValue("img",
					listinfo.get(i)));
			map.put("detail",getConfigValue("detail", listinfo.get(i)));
			map.put("login", getConfigValue("login", listinfo.get(i)));
			
			map.put("package_name", getConfigValue("package_name", listinfo.get(i)));
			map.put("activity_name", getConfigValue("activity_name", listinfo.get(i)));

			list.add(map);
		}

		Intent intent = new Intent();
		intent.putExtra("title", "办理");
		intent.putExtra("defaultItemName", defaultTab);
		// The list is an ArrayList of HashMaps, both Serializable, which is what lets the whole
		// list go into the Intent as one extra.
		intent.putExtra("listinfo", (ArrayList<HashMap<String, Object>>) list);
		openActivity(context, intent, "com.jalvoza.client.BusinessMainActivity");
	}
	
	/**
	 * 绑定田园生活汇模块
	 * @param context
	 * @param view
	 */
	public void bindWeatherPanel(Context context,View view){
		SharedPreferences weatherSp = context.getSharedPreferences("INFO1_TAB1_WEATHER", Activity.MODE_PRIVATE);
		String REGION_NAME = weatherSp.getString("REGION_NAME", "");
		// The panel is shown only after a region name has been saved; until then it stays hidden.
		if(!REGION_NAME.equals("")){
			LinearLayout li = (LinearLayout)view.findViewById(R.id.tab1_weather);
			TextView tabTitleName = (TextView)li.findViewById(R.id.tabTitleName);
			LinearLayout tabTitleMore = (LinearLayout)li.findViewById(R.id.tabTitleMore);
			LinearLayout tab1_item_panel = (LinearLayout)li.findViewById(R.id.tab1_item_panel);
			tabTitleName.setText("田园生活汇");
			li.setVisibility(View.VISIBLE);
			int data[] = CqmcUtils.getScreenSize(context);
			LinearLayout tab1_weather_temp_panel = (LinearLayout)li.findViewById(R.id.tab1_weather_temp_panel);
			LinearLayout tab1_weather_local_panel = (LinearLayout)li.findViewById(R.id.tab1_weather_local_panel);
			ImageView weather_img = (ImageView)li.findViewById(R.id.weather_img);
			// The same quarter-width height is used for the temperature panel, the location panel
			// and the two tiles, while the icon is a square 10 px smaller. For example, 269 gives
			// a 259 by 259 icon.
			int h = (data[0] - WebApi.dpToPx(context, 0.5f)) / 4;
			LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) tab1_weather_temp_panel.getLayoutParams();
			RelativeLayout.LayoutParams lr = (RelativeLayout.LayoutParams) tab1_weather_local_panel.getLayoutParams();
			RelativeLayout.LayoutParams lr1 = (RelativeLayout.LayoutParams) weather_img.getLayoutParams();
			ll.height = h;
			lr.height = h;
			lr1.height = h-10;
			lr1.width = h-10;
			
			((TextView)view.findViewById(R.id.mylocation)).setText(weatherSp.getString("REGION_NAME", ""));
			((TextView)view.findViewById(R.id.weather_temp)).setText(weatherSp.getString("LOWESTTEMP", "") +
					"~ " + weatherSp.getString("HIGHESTTEMP", ""));
			((TextView)view.findViewById(R.id.weather_q)).setText("空气质量: "+weatherSp.getString("QUALITY", ""));
			((TextView)view.findViewById(R.id.weather_detail)).setText(weatherSp.getString("WEATHER", "") +
					"    " + weatherSp.getString("WINDDIRECTION", ""));
			String url = "http://wap.portal.example/"+weatherSp.getString("WEATHERPIC", "");
			loadImage(context, url, weather_img);
			
			List<View> TianyuanView = new ArrayList<View>();
			TianyuanView.add(li.findViewById(R.id.m_img1));
			TianyuanView.add(li.findViewById(R.id.m_img2));
			List<String> TianyuanImg = getConfigList("tianyuan", ((CqmcApplication)context.getApplicationContext()).getPushXml());
			int nums;
			// At most two tiles are bound, matching the two image slots in the layout.
			if(TianyuanImg.size() < 2){
				nums = TianyuanImg.size();
			}else
				nums = 2;
			for(int i=0; i<nums; i++){
				ImageView img = (ImageView)TianyuanView.get(i);
				LinearLayout.LayoutParams ll1 = (LinearLayout.LayoutParams) img.getLayoutParams();
				ll1.height = h;
				ImageDisplayer.getInstance().setBackground(context, getConfigValue("img", TianyuanImg.get(i)), img);
				String url1 = getConfigValue("url", TianyuanImg.get(i));
				String pkg = getConfigValue("package_name", TianyuanImg.get(i));
				String act = getConfigValue("activity_name", TianyuanImg.get(i));
				String loginFlag = getConfigValue("login", TianyuanImg.get(i));
				img.setOnClickListener(new ActivityLinkClickListener(this, url1, context, pkg, act, loginFlag));
			}
			tabTitleMore.setOnClickListener(new FieldLifeClickListener(this, context));
			tab1_item_panel.setOnClickListener(new WeatherClickListener(this, context));			
		}
	} 
	
	/**
	 * 在后台线程中同步余额等数据
	 * @param context
	 * @param h
	 */
	public void startLoadThread(Context context,View view,Handler h){
		// The balance sync runs on a new thread and reports back through the given Handler, so UI
		// changes must be made on the Handler's thread.
		new Thread(new BalanceSyncRunnable(this, h, context)).start();
	}
	
	/**
	 * 绑定娱乐、猜你喜欢、我的权益三个模块
	 * @param context
	 * @param view
	 */
	public void bindZyxPanels(Context context,View view){
		SharedPreferences Syncsp = context.getSharedPreferences("INFO1_TAB1_ZYX", Activity.MODE_PRIVATE);
		// The cached reply must hold three keys, each a JSON array written as a string. If any key
		// or array fails to parse, all three panels are skipped.
		String  result = Syncsp.getString("jsonstr", "-");
		if(!result.equals("-")){
			try {
				JSONObject json = new JSONObject(result);
				String enjoy = json.getString("AppUserEnjoyBusiness");
				String migustr = json.getString("AppMiguPush");
				String quanyi = json.getString("myquanyiforapp");
				
				JSONArray jsonarr = new JSONArray(enjoy);
				JSONArray migu = new JSONArray(migustr);
				JSONArray quanyiarr = new JSONArray(quanyi);
				
				bindMiguPanel(context,view,migu);
				bindYouEnjoyPanel(context,view,jsonarr);
				bindQuanyiPanel(context,view,quanyiarr);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * 绑定娱乐模块
	 * @param context
	 * @param view
	 * @param migu
	 */
	public void bindMiguPanel(Context context,View view,JSONArray migu){
		int nums;
		// Up to six tiles are used, one for each layout slot.
		if(migu.length() < 6){
			nums = migu.length();
		}else
			nums = 6;
		if(nums!=0){
			LinearLayout li_migu = (LinearLayout) view
					.findViewById(R.id.tab1_zyx_migu_panel);
			TextView tabTitleName = (TextView) li_migu
					.findViewById(R.id.tabTitleName);
			LinearLayout tabTitleMore = (LinearLayout) li_migu
					.findViewById(R.id.tabTitleMore);
			
			List<View> miguView = new ArrayList<View>();
			miguView.add(li_migu.findViewById(R.id.m_img1));
			miguView.add(li_migu.findViewById(R.id.m_img2));
			miguView.add(li_migu.findViewById(R.id.m_img3));
			miguView.add(li_migu.findViewById(R.id.m_img4));
			miguView.add(li_migu.findViewById(R.id.m_img5));
			miguView.add(li_migu.findViewById(R.id.m_img6));
			
			int data[] = CqmcUtils.getScreenSize(context);
			int l_marginTop = WebApi.dpToPx(context, 0.5f);
			
			for(int i=0;i<nums;i++){
				JSONObject json;
				try {
					// Each element is itself JSON text: column3 holds the image and column1 the
					// link. A bad element is logged and skipped, and the loop goes on to the next.
					json = new JSONObject(migu.getString(i));//column3,column1
					ImageView img = (ImageView) miguView.get(i);
					// The first two tiles are half-width tall and the others a quarter.
					int miH = i<2 ? (data[0]-l_marginTop)/2 : (data[0]-l_marginTop)/4;
					
					LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) img
							.getLayoutParams();
					ll.height = miH;
					ImageDisplayer.getInstance().setBackground(context, json.getString("column3"), img);
					final String url = json.getString("column1");
					// The first five tiles open a sub-page; the sixth, at index 5, gets a
					// different listener that also takes the URL.
					if(i<5){
						img.setOnClickListener(new SubPageUrlClickListener(this, url, context));
					}else if(i == 5){
						img.setOnClickListener(new HotSaleClickListener(this, context, url));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			tabTitleName.setText("娱乐");
			// INVISIBLE rather than GONE keeps the space of the "more" header, so the title stays
			// in the same place.
			tabTitleMore.setVisibility(View.INVISIBLE);
			li_migu.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 绑定猜你喜欢模块
	 * @param context
	 * @param view
	 * @param jsonarr
	 */
	public void bindYouEnjoyPanel(Context context,View view,JSONArray jsonarr){
		int nums1;
		if(jsonarr.length() < 6){
			nums1 = jsonarr.length();
		}else
			nums1 = 6;
		if(nums1!=0){
			LinearLayout li_youenjoy = (LinearLayout) view
					.findViewById(R.id.tab1_zyx_youenjoy_panel);
			TextView tabTitleName = (TextView) li_youenjoy
					.findViewById(R.id.tabTitleName);
			LinearLayout tabTitleMore = (LinearLayout) li_youenjoy
					.findViewById(R.id.tabTitleMore);
			
			List<View> youenjoyView = new ArrayList<View>();
			youenjoyView.add(li_youenjoy.findViewById(R.id.m_img1));
			youenjoyView.add(li_youenjoy.findViewById(R.id.m_img2));
			youenjoyView.add(li_youenjoy.findViewById(R.id.m_img3));
			
			int data[] = CqmcUtils.getScreenSize(context);
			int l_marginTop = WebApi.dpToPx(context, 0.5f);
			
			for(int i=0;i<nums1;i++){
				JSONObject json;
				try {
					json = new JSONObject(jsonarr.getString(i));
					ImageView img = (ImageView) youenjoyView.get(i);
					// Only the first tile is half-width tall; the rest are a quarter.
					int miH = i<1 ? (data[0]-l_marginTop)/2 : (data[0]-l_marginTop)/4;
					LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) img
							.getLayoutParams();
					ll.height = miH;
					ImageDisplayer.getInstance().setBackground(context, json.getString("column3"), img);
					final String url = json.getString("column1");
					img.setOnClickListener(new SubPageTabClickListener(this, url, context));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			tabTitleName.setText("猜你喜欢");
			tabTitleMore.setVisibility(View.INVISIBLE);
			li_youenjoy.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 绑定我的权益模块
	 * @param context
	 * @param view
	 * @param jsonarr
	 */
	public void bindQuanyiPanel(Context context,View view,JSONArray jsonarr){
		int nums;
		// Rights are shown only in full rows of four. Fewer than 4 show none, 4 to 7 show 4, and 8
		// or more show 8. For example, 6 items show 4.
		nums=(jsonarr.length()<=8)?jsonarr.length():8;
		if (jsonarr.length()<4) {
			nums=0;
		}else if (jsonarr.length()>=4&&jsonarr.length()<8) {
			nums=4;
		}else if (jsonarr.length()>=8) {
			nums=8;
		}
		
		LinearLayout li_quanyi = (LinearLayout) view
				.findViewById(R.id.tab1_zyx_quanyi_panel);
		LinearLayout tab1_myinfo_panel = (LinearLayout) view
				.findViewById(R.id.tab1_myinfo_panel);
		LinearLayout tab1_divider = (LinearLayout) tab1_myinfo_panel
				.findViewById(R.id.tab1_divider);
		// The panel is hidden before binding, so it stays hidden when there are too few items; the
		// divider in the info panel follows the same choice.
		li_quanyi.setVisibility(View.GONE);
		if(nums!=0){
			tab1_divider.setVisibility(View.VISIBLE);
			LinearLayout privilege_panel2 = (LinearLayout) li_quanyi
					.findViewById(R.id.privilege_panel2);
			View privilege_line = li_quanyi.findViewById(R.id.privilege_line);
			TextView tabTitleName = (TextView) li_quanyi
					.findViewById(R.id.tabTitleName);
			LinearLayout tabTitleMore = (LinearLayout) li_quanyi
					.findViewById(R.id.tabTitleMore);
			
			li_quanyi.findViewById(R.id.tabTitledot).setVisibility(View.INVISIBLE);
			TextView tab1_more_text = (TextView) li_quanyi
					.findViewById(R.id.tab1_more_text);
			
			List<View> quanyiView = new ArrayList<View>();
			quanyiView.add(li_quanyi.findViewById(R.id.m_img1));
			quanyiView.add(li_quanyi.findViewById(R.id.m_img2));
			quanyiView.add(li_quanyi.findViewById(R.id.m_img3));
			quanyiView.add(li_quanyi.findViewById(R.id.m_img4));
			quanyiView.add(li_quanyi.findViewById(R.id.m_img5));
			quanyiView.add(li_quanyi.findViewById(R.id.m_img6));
			quanyiView.add(li_quanyi.findViewById(R.id.m_img7));
			quanyiView.add(li_quanyi.findViewById(R.id.m_img8));
			// Every slot is hidden first, and only bound slots are made visible again, so slots
			// left from a longer earlier list do not stay on screen.
			for (int i = 0; i < quanyiView.size(); i++) {
				quanyiView.get(i).setVisibility(View.INVISIBLE);
			}
			
			int data[] = CqmcUtils.getScreenSize(context);
			int l_marginTop = WebApi.dpToPx(context, 1.5f);
			
			// The second row and its line are shown only when eight items are bound.
			if (nums>4) {
				privilege_panel2.setVisibility(View.VISIBLE);
				privilege_line.setVisibility(View.VISIBLE);
			}else{
				privilege_panel2.setVisibility(View.GONE);
				privilege_line.setVisibility(View.GONE);
			}			
			for(int i=0; i<nums; i++){
				JSONObject json;
				try {
					json = new JSONObject(jsonarr.getString(i));
					ImageView img = (ImageView) quanyiView.get(i);
					img.setVisibility(View.VISIBLE);
					// The tile height is a quarter of the first screen value less 1.5 dp, scaled
					// by 300/270. For example, with 1080 and a 4 px margin, 1076 / 4 = 269, and
					// 269 * 300 / 270 = 298 px.
					int miH = ((data[0]-l_marginTop)/4)*300/270;
					
					LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) img
							.getLayoutParams();
					ll.height = miH;
					ImageDisplayer.getInstance().setBackground(context, json.getString("column3"), img);
					final String url = json.getString("column1");
					img.setOnClickListener(new SubPageHomeClickListener(this, url, context));		
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			tabTitleMore.setOnClickListener(new TariffQueryClickListener(this, context));
			tabTitleName.setText("【 我的权益↓】");
			tab1_more_text.setText("资费变更");
			
			// The sizes are read as pixels from the dimension resource and applied in PX units, so
			// they are not scaled a second time.
			tab1_more_text.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.font_small_12));
			tabTitleName.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.font_small_12));
			li_quanyi.setVisibility(View.VISIBLE);
		}else{
			tab1_divider.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示开机弹窗
	 * 遍历消息列表，仅处理第一条POPS类型的消息
	 * @param context 上下文
	 * @param host UI容器
	 * @param view 展示弹窗的窗口中心点
	 * @param res_obj 返回的json对象
	 */
	public void showPopups(Context context,Activity host,View view,JSONObject res_obj){
		try {
			if(res_obj.has("msg")){
				String current_date = res_obj.getString("current_date");
				JSONArray msg = new JSONArray(res_obj.getString("msg"));
				boolean canShow = true;
				// Only the first POPS entry is examined; canShow becomes false after it, whether
				// or not a popup was shown. Entries of other types are read but ignored.
				for (int i = 0; i < msg.length(); i++) {
					JSONObject nextObject = msg.getJSONObject(i);
					String msgid = nextObject.getString("msgid");
					String mark = nextObject.getString("mark");
					final String title = nextObject.getString("title");
					String detail = nextObject.getString("detail");
					final String packageName  = nextObject.getString("packageName");
					final String activityName  = nextObject.getString("activityName");
					String iconurl = nextObject.getString("icon");
					String param = nextObject.getString("param");
					if(mark.equals("POPS") && canShow){
						CacheDao dao = new CacheDao(context);
						try {
							// A popup needs a matching cached message with the same notice id; if
							// there is none, nothing is shown.
							List<CdMessage> list = dao.query("noticeid=?", new String[]{msgid}, null, null, null);
							if(list.size()>0){
								CdMessage popupMsg = list.get(0);
								long msgtime= CqmcUtils.parseDateTime(current_date);//接收时间
								String format_date = CqmcUtils.formatDateTime(msgtime);
								long mindDate = CqmcUtils.parseDateTime(popupMsg.getCreateTime());
								String url = WebApi.extractTag("url", param);
								String filter = WebApi.extractTag("filter", param);
								String s_day = WebApi.extractTag("day", param);
								String packagename = WebApi.extractTag("pkg", param);
								String msg_positive_btn = WebApi.extractTag("btnok", param);
								String msg_negative_btn = WebApi.extractTag("btnclose", param);
								// The repeat window defaults to one day when day is empty. With
								// day 3, the popup comes back once the server time is more than 3
								// * 86400000 ms after the stored create time.
								int day = s_day.equals("") ? 1:Integer.parseInt(s_day); 
								boolean is_over_time = (msgtime - (mindDate + day*86400000L)) > 0;//是否超期
								// An unread message, or one whose window has run out, is shown.
								// Marking it read and moving its create time to now starts the
								// window again.
								if(popupMsg.getRead().equals("n") || is_over_time){
									ContentValues values = new ContentValues();
									values.put("is_read", "y");
									values.put("create_time", format_date);
									dao.update("t_cd_msg", values, "noticeid=?", new String[]{popupMsg.getNoticeId()});
								
									//动作过滤
									if(filter.equals("download") && CqmcUtils.isPackageInstalled(context, packagename)){
										return ;
									}
								
									LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
									View popWindow = inflater.inflate(R.layout.ui_tab1_popwin, null);  
									PopupWindow popupWindow = new PopupWindow(popWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
									popupWindow.setAnimationStyle(R.style.AnimationFade);
								
									// The popup is shown before its text and buttons are filled
									// in; they are set on the same inflated view, so they appear
									// in the open window.
									new PopupHelper(host).showPopup(popupWindow, view,0.5f, 2, false);
								
									TextView pop_cancel = (TextView) popWindow.findViewById(R.id.pop_cancel);
									TextView pop_confirm = (TextView) popWindow.findViewById(R.id.pop_confirm);
									TextView my_list_item_text = (TextView) popWindow.findViewById(R.id.my_list_item_text);
									TextView my_list_item_detail = (TextView) popWindow.findViewById(R.id.my_list_item_detail);
									ImageView my_list_item_icon = (ImageView) popWindow.findViewById(R.id.my_list_item_icon);
								
									// Empty button labels in the param fall back to the default
									// confirm and close texts.
									String btn1_text = msg_positive_btn.equals("") ? "确认" : msg_positive_btn;
									String btn2_text = msg_negative_btn.equals("") ? "关闭" : msg_negative_btn;
								
									ImageDisplayer.getInstance().setBackground(context, iconurl, my_list_item_icon);
								
									my_list_item_text.setText(title);
									my_list_item_detail.setText(detail);
									pop_cancel.setText(btn2_text);	
									pop_confirm.setText(btn1_text);
								
									pop_cancel.setOnClickListener(new DismissPopupClickListener(this, popupWindow));
									pop_confirm.setOnClickListener(new PopupLinkClickListener(this, url, popupWindow, context, packageName, activityName));															
								}
							}
						} finally {
							dao.close();
						}
						canShow = false;
					}
				}
			}	
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**************************** 开机弹窗结束 ********************************/
	
	/**
	 * 首次使用时显示提示弹窗
	 */
	public void showTipsPopup(Context context,Activity host,View view){
		SharedPreferences sp = context.getSharedPreferences(
				"com.jalvoza.client.tips",
				Build.VERSION.SDK_INT > 8 ? 4 : 0);
		String tipsflag = sp.getString("tipsflag", "-");
		// The flag is written before the popup is shown, so the tips appear only on the first
		// call, even if showing them fails.
		if(tipsflag.equals("-")){
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("tipsflag", "Y");
			editor.commit();
			
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View popWindow = inflater.inflate(R.layout.ui_tab1_popwin_tips, null);  
			// The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
			PopupWindow popupWindow = new PopupWindow(popWindow, -1, -2);
			popupWindow.setAnimationStyle(R.style.AnimationFade);
			PopupHelper cp = new PopupHelper(host);
			cp.showPopup(popupWindow, view,0.2f, 2, false);
			// Tapping the tips image is the only way this popup offers to close it.
			popWindow.findViewById(R.id.tab1_tips_img).setOnClickListener(new PopupCloseClickListener(this, popupWindow));
		}
	}

}
