package com.jalvoza.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvoza.client.R;
import com.jalvoza.gprs.TrafficManager;
import com.jalvoza.model.BaseListAdapter;
import com.jalvoza.net2.WebApi;
import com.jalvoza.util.CqmcApplication;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
public class MultiTypeListAdapter extends BaseListAdapter {
	
	List<? extends Map<String, ?>> data;
	Context context;

	// Only context and listData are kept. The resource, from and to arguments are accepted but
	// ignored.
	public MultiTypeListAdapter(Context context, List<? extends Map<String, ?>> listData,
			int resource, String[] from, int[] to) {
		data = listData;
		this.context = context;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int index) {
		return data.get(index);
	}
	
	// The value under key must be non-null, because toString() is called on it directly.
	public String getItemValue(int index, Object key) {
		Map m = (Map)getItem(index);
		return m.get(key).toString();
	}
	
	@Override
	public long getItemId(int index) {
		// The row id is simply the position.
		return index;
	}

    @SuppressLint("DefaultLocale")
	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        
        LayoutInflater inflater = LayoutInflater.from(context);
        
        // Every row needs a non-null "type"; a missing key throws here, and a type matching no
        // branch returns convertView unchanged, possibly null.
        String type = (String)data.get(position).get("type");
        
        // Each branch reuses convertView without checking which layout it came from, so it relies
        // on the list handing back a row inflated for the same type.
        if(type.equals("gprsfunction")){
			view = (convertView != null) ? convertView : inflater.inflate(R.layout.gprs_function_list_item, null);
			ImageView icon = (ImageView)view.findViewById(R.id.my_list_item_icon);
			TextView title = (TextView)view.findViewById(R.id.my_list_item_text);
			TextView detail = (TextView)view.findViewById(R.id.my_list_item_detail);
			
			icon.setBackgroundResource(Integer.parseInt((String)data.get(position).get("icon")));
			title.setText((String)data.get(position).get("title"));
			detail.setText((String)data.get(position).get("detail"));
			
			view.findViewById(R.id.itemPanel).setOnClickListener(new MallItemClickListener(this,position));
			view.setTag(position);
        }
		//销售智能机
		else if(type.equals("smart_sales")){
			view = (convertView != null) ? convertView : inflater.inflate(R.layout.adapter_smart_sales_goods, null);
			ImageView icon = (ImageView)view.findViewById(R.id.adapter_sales_smart_goods1_icon);
			ImageView icon1 = (ImageView)view.findViewById(R.id.adapter_sales_smart_goods2_icon);
			DisplayMetrics dm = new DisplayMetrics();
			((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenWidth = dm.widthPixels;
			
			LinearLayout.LayoutParams iconParmars= new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			iconParmars.setMargins(0, 0, 0, 0);
			// Two square images sit side by side, each half of the screen width after 30dp of
			// spacing.
			iconParmars.width=(screenWidth-dpToPx(context, 30))/2;
			iconParmars.height=iconParmars.width;
			
			view.findViewById(R.id.adapter_sales_smart_goods1_icon).setLayoutParams(iconParmars);
			view.findViewById(R.id.adapter_sales_smart_goods2_icon).setLayoutParams(iconParmars);
			
			this.displayImage(context,(String)data.get(position).get("img"), icon);
			this.displayImage(context,(String)data.get(position).get("img2"), icon1);
			((TextView)view.findViewById(R.id.adapter_sales_smart_goods1_text)).setText((String)data.get(position).get("title"));
			((TextView)view.findViewById(R.id.adapter_sales_smart_goods2_text)).setText((String)data.get(position).get("title2"));
			((TextView)view.findViewById(R.id.adapter_sales_smart_goods1_price)).setText((String)data.get(position).get("price"));
			((TextView)view.findViewById(R.id.adapter_sales_smart_goods2_price)).setText((String)data.get(position).get("price2"));
			view.findViewById(R.id.adapter_sales_smart_goods1_url).setOnClickListener(new ParamClickListener(this,position));
			view.findViewById(R.id.adapter_sales_smart_goods2_url).setOnClickListener(new ActivityParamClickListener(this,position));
			view.setTag(position);
		}
        //流量显示
    	else if(type.equals("traffic")){
    		PackageManager pm = context.getPackageManager();
    		Map item = (Map<String, ?>)data.get(position);
    		view = (convertView != null) ? convertView : inflater.inflate(R.layout.gprs_traffic_list_item, null);
    		ImageView icon = (ImageView) view.findViewById(R.id.my_list_item_icon);
    		TextView title = (TextView) view.findViewById(R.id.my_list_item_title);
    		TextView gprs = (TextView) view.findViewById(R.id.my_list_item_gprs);
    		TextView wlan = (TextView) view.findViewById(R.id.my_list_item_wlan);
    		TextView total = (TextView) view.findViewById(R.id.my_list_item_total);
    		try {
    			// "uid" is a numeric string resolved to a package name. If the package is not
    			// found, the name, icon, traffic figures and button are all cleared, and the tag
    			// is still set below.
    			String packageName = TrafficManager.getPackageName(pm, Integer.parseInt((String)item.get("uid")));
    			ApplicationInfo applicationInfo;
    			applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
    			Drawable drawable = pm.getApplicationIcon(applicationInfo);
    			CharSequence appname = pm.getApplicationLabel(applicationInfo);
    			title.setText(appname);
    			icon.setImageDrawable(drawable); 
    			// Each figure is labelled and passed through TrafficManager as a raw string.
    			gprs.setText("2G/3G/4G:" + TrafficManager.getInstance().formatTraffic((String)item.get("gprsData")));
    			wlan.setText("wifi:" + TrafficManager.getInstance().formatTraffic((String)item.get("wlanData")));
    			total.setText(TrafficManager.getInstance().formatTraffic((String)item.get("totalData")));
    			view.setClickable(true);
    			
				LinearLayout btn = (LinearLayout)view.findViewById(R.id.my_list_item_btn);
    			btn.setOnClickListener(new GprsInfoClickListener(this,item));
    			
    		} catch (PackageManager.NameNotFoundException e) {
    			title.setText("");
    			icon.setImageDrawable(null);
    			gprs.setText("");
    			wlan.setText("");
    			total.setText("");
    			view.findViewById(R.id.my_list_item_btn).setOnClickListener(null);
    		}
        	view.setTag(position);
		} 
    	else if(type.equals("list_tc")){
    		view = (convertView != null) ? convertView : inflater.inflate(R.layout.adapter_gprs_main, null);
    		displayImage(context,(String)data.get(position).get("img"),(ImageView) view.findViewById(R.id.my_list_item_icon));
    		((TextView) view.findViewById(R.id.my_list_item_title)).setText((String)data.get(position).get("title"));
    		((TextView) view.findViewById(R.id.my_list_item_usetype)).setText((String)data.get(position).get("usetype"));
    		((TextView) view.findViewById(R.id.my_list_item_remark)).setText((String)data.get(position).get("detail"));
    		((TextView) view.findViewById(R.id.my_list_item_buytype)).setText((String)data.get(position).get("buytype"));
    		view.setTag(position);
    		view.findViewById(R.id.my_list_item).setOnClickListener(new BrowserClickListener(this,position));
		}  else if(type.equals("poi")){
			view = (convertView != null) ? convertView : inflater.inflate(R.layout.adapter_poi, null);
    		 ((TextView) view.findViewById(R.id.my_list_item_text)).setText((String)data.get(position).get("title"));
    		 ((TextView) view.findViewById(R.id.live_detail)).setText((String)data.get(position).get("address"));
    		 ((TextView) view.findViewById(R.id.live_distance)).setText((String)data.get(position).get("distance"));
    		 String telno = (String)data.get(position).get("telno");
    		 // telno must be non-null. An empty number greys out the call control and removes its
    		 // listener; a number restores both, as a reused row may hold the other state.
    		 if(telno.equals("")){
    			 view.findViewById(R.id.live_telephone).setBackgroundDrawable(null);
    			 ((ImageView) view.findViewById(R.id.live_telephone_img)).setImageResource(R.drawable.icon_open_telephone_disabled);
    			 ((TextView) view.findViewById(R.id.live_telephone_text)).setTextColor(Color.parseColor("#BEBEBE"));
    			 view.findViewById(R.id.live_telephone).setOnClickListener(null);
    		 }else{
    			 ((ImageView) view.findViewById(R.id.live_telephone_img)).setImageResource(R.drawable.icon_open_telephone);
    			 ((TextView) view.findViewById(R.id.live_telephone_text)).setTextColor(Color.parseColor("#333333"));
    			 view.findViewById(R.id.live_telephone).setOnClickListener(new CallClickListener(this,position));
    		 }
    		 view.findViewById(R.id.show_in_map).setOnClickListener(new LocationClickListener(this,position));
    		 view.setTag(position);
		}
    	else if(type.equals("card")){
			view = (convertView != null) ? convertView : inflater.inflate(R.layout.adapter_list_view_old, null);
			
			this.displayImage(context, (String)data.get(position).get("img"),
					(ImageView)view.findViewById(R.id.listview_item_icon));
			
			((TextView)view.findViewById(R.id.my_list_item_text)).setText((String)data.get(position).get("title"));
			((TextView)view.findViewById(R.id.my_list_item_detail)).setText((String)data.get(position).get("detail"));
			view.setTag(position);
		}
    	else if(type.equals("privilege")){
			view = (convertView != null) ? convertView : inflater.inflate(R.layout.adapter_privlige, null);
			
			((TextView)view.findViewById(R.id.title)).setText((String)data.get(position).get("NAME"));
			view.setTag(position);
			Button btn_tv = (Button) view.findViewById(R.id.btn_cancel);
			// "TAB" must be stored as an Integer, because a String here fails the cast.
			int tab = (Integer)data.get(position).get("TAB");
			String bizUrl = (String)data.get(position).get("BIZURL");
			// The button is hidden for tab 1, and for tab 2 when there is no BIZURL. Every other
			// case wires it to BusinessClickListener.
			if (tab == 1 ||( tab == 2 && ((bizUrl == null || "".equals(bizUrl))))) {
				btn_tv.setVisibility(View.GONE);
			} else {
				btn_tv.setVisibility(View.VISIBLE);
				btn_tv.setOnClickListener(new BusinessClickListener(this, tab, bizUrl, position));
			}
		}
    	else if(type.equals("guide")){
			view = (convertView != null) ? convertView : inflater.inflate(R.layout.adapter_guide, null);
			this.displayImage(context, (String)data.get(position).get("img"), (ImageView)view.findViewById(R.id.time_img));
			
			int year = (Integer) data.get(position).get("date");
			// "date" holds an Integer in yyyyMMdd form, so 20140315 gives day 15 and, below, month
			// (315 - 15) / 100 = 3.
			int day = (year%10000)%100;
			int month = ((year%10000)-day)/100;
			
			((TextView)view.findViewById(R.id.time)).setText(String.valueOf(month)+"月"+String.valueOf(day)+"日");
			((TextView)view.findViewById(R.id.title)).setText((String)data.get(position).get("title"));
			
			//“您的加入”颜色修改
			if(((String)data.get(position).get("title")).equals("您的加入")){
				((TextView)view.findViewById(R.id.title)).setTextColor(Color.parseColor("#e40077"));
			}
			view.setTag(position);
		}
    	else if(type.equals("guide_year")){
			view = (convertView != null) ? convertView : inflater.inflate(R.layout.adapter_guide2, null);
			((TextView)view.findViewById(R.id.title)).setText((String)data.get(position).get("title"));
			view.setTag(position);
		}else if(type.equals("news")){
			String img = (String)data.get(position).get("img");
			view = (convertView != null) ? convertView : inflater.inflate(R.layout.adapter_news, null);
			ImageView ImageView_surfing = ((ImageView)view.findViewById(R.id.ImageView_surfing)); 
			// "-" or an empty string means the item has no picture. img must be non-null.
			if(img.equals("-") || img.equals("")){
				ImageView_surfing.setVisibility(View.GONE);
			}else{
				ImageView_surfing.setVisibility(View.VISIBLE);
				this.displayImage(context,(String)data.get(position).get("img"), ImageView_surfing);
			}
			
			((TextView)view.findViewById(R.id.TextView_time)).setText((String)data.get(position).get("time"));
			((TextView)view.findViewById(R.id.TextView_from)).setText((String)data.get(position).get("from"));
			((TextView)view.findViewById(R.id.TextView_title)).setText((String)data.get(position).get("title"));
			((TextView)view.findViewById(R.id.TextView_detail)).setText((String)data.get(position).get("detail"));
			view.setTag(position);
		}else if(type.equals("mortgage")){
			view = (convertView != null) ? convertView : inflater.inflate(R.layout.adapter_mortgage, null);
			((TextView)view.findViewById(R.id.TextView_title)).setText(((String)data.get(position).get("qc")));
			((TextView)view.findViewById(R.id.TextView_detail)).setText(((String)data.get(position).get("pay_month"))+" 元");
			view.setTag(position);
		}
    	else if(type.equals("list_read")){
    		view = (convertView != null) ? convertView : inflater.inflate(R.layout.adapter_list_read, null);
			String title = (String)data.get(position).get("style")+" 【"+(String)data.get(position).get("title")+"】"+" - "+(String)data.get(position).get("author");
			((TextView)view.findViewById(R.id.list_title)).setText(title);
			view.setTag(position);
		}
    	else if(type.equals("list_read_billboard")){
    		view = (convertView != null) ? convertView : inflater.inflate(R.layout.adapter_book_billboard, null);
    		((TextView)view.findViewById(R.id.list_title)).setText((String)data.get(position).get("title"));
    		((TextView)view.findViewById(R.id.author)).setText("作者: "+(String)data.get(position).get("author"));
    		((TextView)view.findViewById(R.id.click)).setText("点击: "+(String)data.get(position).get("clickValue"));
    		((TextView)view.findViewById(R.id.chapter)).setText("章节: "+(String)data.get(position).get("chapterSize")+"章");
    		((TextView)view.findViewById(R.id.word)).setText("字数: "+(String)data.get(position).get("wordSize"));
    		this.displayImage(context, (String)data.get(position).get("img"),(ImageView)view.findViewById(R.id.img));
    		view.findViewById(R.id.read_button).setOnClickListener(new ReadClickListener(this, position));
			view.setTag(position);
		}
    	else if(type.equals("mall_phone")){
    		view = (convertView != null) ? convertView : inflater.inflate(R.layout.adapter_mall_phone, null);
    		this.displayImage(context,(String)data.get(position).get("PICTURE_URL"),(ImageView) view.findViewById(R.id.img));
    		((TextView) view.findViewById(R.id.title)).setText(((String)data.get(position).get("PRODUCT_NAME")+" "+(String)data.get(position).get("SELLING")));
    		((TextView) view.findViewById(R.id.price)).setText("\uffe5 "+(String)data.get(position).get("MIN_PROMOTION_PRICE"));
    		((TextView) view.findViewById(R.id.sales)).setText((String)data.get(position).get("SALES")+" 件");
    		String payUrl = (String)data.get(position).get("PRODUCT_ID");
			String title = (String)data.get(position).get("PRODUCT_NAME");
			String uid = (String)data.get(position).get("CATEGORY_ID");
			view.setTag(position);
			view.findViewById(R.id.item).setOnClickListener(new ProductClickListener(this, payUrl, uid,title));
    	}
    	else if(type.equals("mall_telno")){
    		view = (convertView != null) ? convertView : inflater.inflate(R.layout.adapter_mall_telno, null);
    		((TextView) view.findViewById(R.id.title)).setText(WebApi.formatPhoneNumber((String)data.get(position).get("SERIAL_NUMBER")));
    		((TextView) view.findViewById(R.id.price)).setText("\uffe5 "+(String)data.get(position).get("PRICE"));
    		String telno = (String)data.get(position).get("SERIAL_NUMBER");
			view.setTag(position);
			view.findViewById(R.id.item).setOnClickListener(new TelnoClickListener(this, telno));
    	}
    	else if(type.equals("order_logistics")){
    		view = (convertView != null) ? convertView : inflater.inflate(R.layout.adapter_logistics, null);
    		
    		((TextView) view.findViewById(R.id.timestamp)).setText((String)data.get(position).get("PROC_TIMESTMP"));
    		
    		String action_desc = (String)data.get(position).get("ACTION_DESC");
    		String desc = (String)data.get(position).get("DESC");
    		// DESC is appended only when present and non-empty.
    		if(desc!=null && !desc.equals("")){
    			action_desc = action_desc + ": " + desc;
    		}
    		((TextView) view.findViewById(R.id.desc)).setText(action_desc);
    		
    		// The first row has no line above it.
    		if(position==0){
    			view.findViewById(R.id.topborder).setVisibility(View.GONE);
    		}else{
    			view.findViewById(R.id.topborder).setVisibility(View.VISIBLE);
    		}
    		
    		// The first row is highlighted as the latest step only when the list has more than one
    		// entry. A single entry gets the plain style.
    		if(position==0 && data.size()>1){
    			view.findViewById(R.id.process_end).setVisibility(View.VISIBLE);
    			view.findViewById(R.id.process).setVisibility(View.GONE);
    			((TextView) view.findViewById(R.id.desc)).setTextColor(Color.parseColor("#0ea000"));
    			((TextView) view.findViewById(R.id.timestamp)).setTextColor(Color.parseColor("#0ea000"));
    		}else{
    			view.findViewById(R.id.process_end).setVisibility(View.GONE);
    			view.findViewById(R.id.process).setVisibility(View.VISIBLE);
    			((TextView) view.findViewById(R.id.desc)).setTextColor(Color.parseColor("#999999"));
    			((TextView) view.findViewById(R.id.timestamp)).setTextColor(Color.parseColor("#999999"));
    		}
    		
    		view.setTag(position);
    	}
    	else if(type.equals("remain_title")){
    		view = (convertView != null) ? convertView : inflater.inflate(R.layout.adapter_remain_title, null);
    		((TextView) view.findViewById(R.id.adapter_remain_title_type)).setText((String)data.get(position).get("REMAIN_TYPE"));
    		String added = (String)data.get(position).get("REMAIN_TYPE_MORE");
    		((TextView)view.findViewById(R.id.adapter_remain_title_more_text)).setText(added);
    		((RelativeLayout)view.findViewById(R.id.adapter_remain_title_more)).setOnClickListener(new PackageClickListener(this,added));
    		
    		view.setTag(position);
    	}
    	//剩余量
    	else if(type.equals("remain")){
    		view = (convertView != null) ? convertView : inflater.inflate(R.layout.adapter_remain, null);
    		String aUsed = (String)data.get(position).get("USED");
    		String aTotal = (String)data.get(position).get("TOTAL");
    		// The percent is taken from the raw numbers before the unit formatting below, because
    		// the formatted strings no longer parse.
    		String aPer = getPercent(aUsed,aTotal);
    		
    		// REMAIN_TYPE is matched case-insensitively. 1a/1b are seconds, 2, 3 and 6 are counts,
    		// 4a/4b go through formatTraffic, and 5 is in fen.
    		if(((String)data.get(position).get("REMAIN_TYPE")).toLowerCase().equals("1a")){
    			aUsed = formatMinutes(aUsed, "秒");
    			aTotal = formatMinutes(aTotal, "秒");
    			((TextView) view.findViewById(R.id.adapter_remain_title)).setText(((String)data.get(position).get("PRIV_NAME")+"(语音)"));
    		}
    		else if(((String)data.get(position).get("REMAIN_TYPE")).toLowerCase().equals("1b")){
    			aUsed = formatMinutes(aUsed, "秒");
        		aTotal = formatMinutes(aTotal, "秒");
    			((TextView) view.findViewById(R.id.adapter_remain_title)).setText(((String)data.get(position).get("PRIV_NAME")+"(语音)"));
    		}
    		else if(((String)data.get(position).get("REMAIN_TYPE")).toLowerCase().equals("2")){
    			aUsed = formatCount(aUsed, "条");
        		aTotal = formatCount(aTotal, "条");
    			((TextView) view.findViewById(R.id.adapter_remain_title)).setText(((String)data.get(position).get("PRIV_NAME")+"(短信)"));
    		}
    		else if(((String)data.get(position).get("REMAIN_TYPE")).toLowerCase().equals("3")){
    			aUsed = formatCount(aUsed, "条");
        		aTotal = formatCount(aTotal, "条");
        		((TextView) view.findViewById(R.id.adapter_remain_title)).setText(((String)data.get(position).get("PRIV_NAME")+"(彩信)"));
    		}
    		else if(((String)data.get(position).get("REMAIN_TYPE")).toLowerCase().equals("4a")){
    			aUsed = formatTraffic(aUsed, "KB");
        		aTotal = formatTraffic(aTotal, "KB");
        		((TextView) view.findViewById(R.id.adapter_remain_title)).setText(((String)data.get(position).get("PRIV_NAME")+"(GPRS流量)"));
    		}
    		else if(((String)data.get(position).get("REMAIN_TYPE")).toLowerCase().equals("4b")){
    			aUsed = formatTraffic(aUsed, "KB");
        		aTotal = formatTraffic(aTotal, "KB");
        		((TextView) view.findViewById(R.id.adapter_remain_title)).setText(((String)data.get(position).get("PRIV_NAME")+"(WLAN流量)"));
    		}
    		else if(((String)data.get(position).get("REMAIN_TYPE")).toLowerCase().equals("5")){
    			aUsed = formatYuan(aUsed, "分");
        		aTotal = formatYuan(aTotal, "分");
        		((TextView) view.findViewById(R.id.adapter_remain_title)).setText(((String)data.get(position).get("PRIV_NAME")));
    		}
    		else if(((String)data.get(position).get("REMAIN_TYPE")).toLowerCase().equals("6")){
    			aUsed = formatCount(aUsed, "条");
    			aTotal = formatCount(aTotal, "条");
        		((TextView) view.findViewById(R.id.adapter_remain_title)).setText((String)data.get(position).get("PRIV_NAME"));
    		}
    		else{
    			((TextView) view.findViewById(R.id.adapter_remain_title)).setText((String)data.get(position).get("PRIV_NAME"));
    		}
    		
    		((TextView) view.findViewById(R.id.adapter_remain_used)).setText("已使用\u3000"+aUsed+"/"+aTotal);
    		((TextView) view.findViewById(R.id.adapter_remain_per)).setText(aPer+"%");
    		
    		//计算宽度
    		DisplayMetrics dm = new DisplayMetrics();
			((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenWidth = dm.widthPixels;
			
			try{
				int percent = Integer.parseInt(aPer);
				
				// The bar spans the screen minus 45dp, scaled by the percent. With 45dp as 90px on
				// a 720px screen and 50%, this is (720 - 90) * 50 / 100 = 315.
				int processWidth = (screenWidth-dpToPx(context, 45))*percent/100;
				
				// Caps the label's left margin at screen width minus 68dp, so a high percent
				// cannot push the label off the right edge.
				if(processWidth>screenWidth-dpToPx(context, 68)){
					processWidth = screenWidth-dpToPx(context, 68);
				}
				
				RelativeLayout.LayoutParams perParmars= new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				perParmars.setMargins(processWidth, 0, 0, 0);
				
				RelativeLayout.LayoutParams processParmars= new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				processParmars.setMargins(0, 0, 0, 0);
				// Only 0 to 100 set an explicit width; any other percent leaves the bar at
				// WRAP_CONTENT. Between those ends it gets 10dp extra, and at 100 it fills the
				// whole track.
				if(percent==0){
					processParmars.width=0;
				}else if(percent>0 && percent<100){
					processParmars.width=processWidth+dpToPx(context, 10);
				}else if(percent==100){
					processParmars.width=screenWidth-dpToPx(context, 45);
				}
				processParmars.height=dpToPx(context, 10);
				view.findViewById(R.id.adapter_remain_process_used).setLayoutParams(processParmars);
			}catch(Exception ex){
				
			}
			
			view.setTag(position);
    	}
    	//"我的"
    	else if(type.equals("my")){
    		view = (convertView != null) ? convertView : inflater.inflate(R.layout.adapter_list_view_new, null);
    		
    		if(position==0){
    			view.findViewById(R.id.listview_item_split_line).setVisibility(View.GONE);
    		}else{
    			view.findViewById(R.id.listview_item_split_line).setVisibility(View.VISIBLE);
    		}
    		
    		((TextView) view.findViewById(R.id.my_list_item_text)).setText((String)data.get(position).get("title"));
    		
    		//设置图标
    		this.displayImage(context, (String)data.get(position).get("img"),  (ImageView) view.findViewById(R.id.listview_item_icon));
    		// Only the row whose title contains "礼品盒" shows the gift badge, driven by the
    		// application's retry count.
    		if(((String)data.get(position).get("title")).contains("礼品盒")){
    			CqmcApplication app =  (CqmcApplication)context.getApplicationContext();
    			int  retryCount = app.getRetryCount();
    			TextView num = (TextView)view.findViewById(R.id.my_list_item_gift);
	        	 // A count of zero or below hides the badge.
	        	 if(retryCount > 0){
	        		 num.setText(String.valueOf(retryCount));
	        		 num.setVisibility(View.VISIBLE);
	        	 }else{
					num.setText("0");//设置为0
					num.setVisibility(View.GONE);
	        	 }
    		}else{
    			view.findViewById(R.id.my_list_item_gift).setVisibility(View.GONE);
    		}
    	}
    	else if(type.equals("return_fee")){
    		view = (convertView != null) ? convertView : inflater.inflate(R.layout.adapter_return_fee, null);
    		((TextView) view.findViewById(R.id.adapter_return_fee_date)).setText((String)data.get(position).get("day"));
    		((TextView) view.findViewById(R.id.adapter_return_fee_val)).setText("\u00a5"+(String)data.get(position).get("val"));
    		view.setTag(position);
    	}
    	else if(type.equals("adapter_charge_history")){
    		view = (convertView != null) ? convertView : inflater.inflate(R.layout.adapter_charge_history, null);
    		((TextView) view.findViewById(R.id.adapter_charge_history_date)).setText((String)data.get(position).get("day"));
    		((TextView) view.findViewById(R.id.adapter_charge_history_datetime)).setText((String)data.get(position).get("daytime"));
    		((TextView) view.findViewById(R.id.adapter_charge_history_val)).setText("\u00a5"+(String)data.get(position).get("val"));
    		view.setTag(position);
    	}
    	//账单详情
    	else if(type.equals("adapter_bill")){
    		view = (convertView != null) ? convertView : inflater.inflate(R.layout.adapter_bill, null);
    		// "1" marks a sub-item with smaller grey text and no borders. "0" marks a heading row
    		// with larger text and both borders. Other values leave the recycled row's styling as
    		// it was.
    		if(((String)data.get(position).get("billitemNno")).equals("1")){
    			view.findViewById(R.id.border_begin).setVisibility(View.GONE);
    			((TextView) view.findViewById(R.id.adapter_bill_name)).setTextSize(14);
    			((TextView) view.findViewById(R.id.adapter_bill_name)).setTextColor(Color.parseColor("#7e7e7e"));
    			((TextView) view.findViewById(R.id.adapter_bill_fee)).setTextSize(14);
    			((TextView) view.findViewById(R.id.adapter_bill_fee)).setTextColor(Color.parseColor("#333333"));
    			view.findViewById(R.id.border_end).setVisibility(View.GONE);
    		}else if(((String)data.get(position).get("billitemNno")).equals("0")){
    			view.findViewById(R.id.border_begin).setVisibility(View.VISIBLE);
    			((TextView) view.findViewById(R.id.adapter_bill_name)).setTextSize(16);
    			((TextView) view.findViewById(R.id.adapter_bill_name)).setTextColor(Color.parseColor("#333333"));
    			((TextView) view.findViewById(R.id.adapter_bill_fee)).setTextSize(16);
    			((TextView) view.findViewById(R.id.adapter_bill_fee)).setTextColor(Color.parseColor("#ff5812"));
    			view.findViewById(R.id.border_end).setVisibility(View.VISIBLE);
    		}
    		((TextView) view.findViewById(R.id.adapter_bill_name)).setText((String)data.get(position).get("name"));
    		((TextView) view.findViewById(R.id.adapter_bill_fee)).setText("\u00a5"+(String)data.get(position).get("val"));
    		
    		view.setTag(position);
    	}
    	else if(type.equals("msg_1")){
    		view = (convertView != null) ? convertView : inflater.inflate(R.layout.adapter_msg, null);
			
			((TextView) view.findViewById(R.id.my_list_item_text)).setText((String)data.get(position).get("title"));
			((TextView) view.findViewById(R.id.my_list_item_detail)).setText((String)data.get(position).get("detail"));
			
			String dateString = (String)data.get(position).get("create_time");
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
	        // Only the parse uses GMT+8. The day formatters below use the device's default zone,
	        // so curNum and conNum are yyyyMMdd days in that zone.
	        formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
	           
			try {
				Date curDate=new Date();  
				Date date = formatter.parse(dateString);  
				SimpleDateFormat dfDate  = new SimpleDateFormat("yyyyMMdd");  
				int curNum=Integer.parseInt(dfDate.format(curDate));  
				int conNum=Integer.parseInt(dfDate.format(date));  
				
				// Messages from an earlier day show as yy-MM-dd. Messages from today, or dated
				// after today, show "今天" plus the time.
				if(conNum<curNum){
					SimpleDateFormat s = new SimpleDateFormat("yy-MM-dd"); 
					
					((TextView) view.findViewById(R.id.my_list_item_invalidtime)).setText(s.format(date));
				}else{
					SimpleDateFormat s = new SimpleDateFormat("HH:mm:ss"); 
					String currentDate="今天 "+" "+s.format(date);
					
					((TextView) view.findViewById(R.id.my_list_item_invalidtime)).setText(currentDate);
				}
			} catch (ParseException e) {
				
			}
			
			String icon = (String)data.get(position).get("icon");
			
			// Falls back to the drawable name "ic_launcher" when no icon is given.
			if(icon==null || icon.equals("")){
				this.loadImage(context, "ic_launcher", ((ImageView)view.findViewById(R.id.listview_item_icon)));
			}else{
				this.loadImage(context, icon, ((ImageView)view.findViewById(R.id.listview_item_icon)));
			}
    				    	
        	String count = (String)data.get(position).get("num");
        	
        	// The badge is hidden unless "num" parses to a positive count.
        	view.findViewById(R.id.unread_msg).setVisibility(View.GONE);
        	try{
        		int c = Integer.parseInt(count);
        		
        		if(c>0){
        			view.findViewById(R.id.unread_msg).setVisibility(View.VISIBLE);
        			((TextView)view.findViewById(R.id.unread_msg)).setText(count);
        		}
        	}catch(Exception e){
        	}
        	
        	view.findViewById(R.id.item).setOnClickListener(new MessageClickListener(this,position));
        	view.findViewById(R.id.item).setOnLongClickListener(new MessageLongClickListener(this,position));
        	
    		view.setTag(position);
    	}
		return view;
    }
    
    // Returns used/total as a whole percent rounded half up (setScale mode 4). 1 of 3 gives "33"
    // and 2 of 3 gives "67". It returns "0" when total is zero or either value fails to parse.
    // Results above 100 are not clamped.
    private String getPercent(String a, String b){
    	String per = "0";
    	try{
    		Double aDouble = Double.parseDouble(a);
    		Double bDouble = Double.parseDouble(b);
    		
    		if((bDouble-0)==0){
    			per = "0";
    		}else{
    			BigDecimal percentValue = new BigDecimal(aDouble*100/bDouble);
        		per = String.valueOf(percentValue.setScale(0, 4).intValue());
    		}
    	}catch(Exception e){
    	}
    	return per;
    }
    
    // Turns a value in fen into yuan by dividing by 100, so "1234" gives "12.34元" and "100" gives
    // "1.0元". The suffix b is not used, and input that fails to parse comes back unchanged.
    private String formatYuan(String a, String b){
    	String result = a;
    	try{
    		Double aDouble = Double.parseDouble(a);
    		return String.valueOf(aDouble/100)+"元";
    	}catch(Exception e){
    	}

		return result;
    }
    
	// "5" with "条" gives "5条". Input that fails to parse comes back without the suffix.
	private String formatCount(String a, String b){
    	String result = a;
		try{
			int aInt = Integer.parseInt(a);
			result = String.valueOf(aInt)+b;
		}catch(Exception ex){
		}
		return result;
	}
	
	// Integer division drops leftover seconds, so "150" gives "2分钟". Input that fails to parse
	// comes back as a + b.
	private String formatMinutes(String a, String b){
    	String result = "";
		try{
			int aInt = Integer.parseInt(a);
			result = String.valueOf(aInt/60)+"分钟";
		}catch(Exception ex){
			result = a + b;
		}
		return result;
	}
	
    // Divides by 1024 once and then picks a unit, one decimal place. "2048" with b "KB" gives
    // "2.0KB", and "2097152" gives "2.0MB". Input that fails to parse comes back as a + b.
    private String formatTraffic(String a, String b){
    	String bStr = a;
    	try{
    		DecimalFormat df = new DecimalFormat("#####0.0");
        	Double a1 = Double.parseDouble(a)/1024;
        	if(a1<1024){
        		bStr = String.valueOf(df.format(a1)) + b;
        	}else if(a1>=1024 && a1<1048576){
        		bStr = String.valueOf(df.format(a1/1024))+"MB";
        	}else{
        		bStr = String.valueOf(df.format(a1/1048576))+"GB";
        	}
    	}catch(Exception e){
    		bStr = a + b;
    	}

		return bStr;
    }
    
}
