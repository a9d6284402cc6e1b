/*
 * Shows points of interest near a coordinate passed in the launching Intent, using the map SDK's
 * PoiSearch. onCreate reads the Intent in initView and creates the search client with this
 * activity as its listener. It then either runs one keyword search at once (type "self_search") or
 * builds the distance and category spinners and hands them to their selection listeners. Each page
 * of results arrives in onGetPoiResult, which turns it into list rows and wires the previous and
 * next page buttons. The search client is released in onDestroy.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jalvoza.adapter.MultiTypeListAdapter;
import com.jalvoza.model.LinearLayoutForListView;
import com.jalvoza.model.MyScrollView;
import com.jalvoza.util.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PoiSearchActivity extends BaseActivity implements OnGetPoiSearchResultListener, OnGetSuggestionResultListener {
	/**
	 * This activity as a Context, used for the loading dialog and the list adapter.
	 */
	private Context context25=null;
	
	LoadingDialog loadingDialog;
	
	PoiSearch poiSearch=null;
	
	PoiNearbySearchOption searchOption;
	
	Spinner distanceSpinner;
	Spinner typeSpinner;// the type spinner
	
	/**
	 * Rows for the result list, rebuilt on each successful page; each row is a key-to-value map
	 * read by MultiTypeListAdapter.
	 */
	ArrayList<HashMap<String, Object>> poiItems;
	
	String title="";
	
	/**
	 * Page index given to the search option in initView; it starts at 0.
	 */
	int pageNum=0;
	
	/**
	 * Center of each search and origin of the distance shown on each row; parsed from Intent
	 * strings in initView.
	 */
	Double latitude=null,longitude=null;
    
	@SuppressLint("SetJavaScriptEnabled") @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context25=this;
		
		// initView must run first because it sets latitude, longitude and searchOption, which the
		// self_search branch below uses.
		initView();
		poiSearch=PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		loadingDialog=LoadingDialog.create(context25);
		loadingDialog.setMessage("正在搜索周边信息...");
		
		// The "type" extra must be present; "self_search" searches the title extra directly
		// instead of offering category choices.
		if (getIntent().getStringExtra("type").equals("self_search")) {
			findViewById(R.id.spinner).setVisibility(View.GONE);
			loadingDialog.show();
			searchOption.keyword(getIntent().getStringExtra("title"));
			// Fixed 10000 meter radius, since this mode shows no distance spinner.
			searchOption.radius(10000);
			searchOption.location(new LatLng(latitude, longitude));
			poiSearch.searchNearby(searchOption);
		} else {
			initSpinners();
		}
	}
	
	private void initView(){
		setContentView(R.layout.activity_poi_search);
		setTitleText(getIntent().getStringExtra("title"));
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		setTitleMenuVisible(true);
		
		// Double.parseDouble throws if either extra is missing or not a number, so the launching
		// Intent must supply both as strings.
		latitude=Double.parseDouble(getIntent().getStringExtra("latitude"));
		longitude=Double.parseDouble(getIntent().getStringExtra("longitude"));
		title=getIntent().getStringExtra("title");
		
		searchOption=new PoiNearbySearchOption();
		// Ten results per page.
		searchOption.pageCapacity(10);
		searchOption.pageNum(pageNum);
	}
	
	private void initSpinners() {
		distanceSpinner = (Spinner) findViewById(R.id.distance);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.distance, R.layout.my_spinner_life);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		distanceSpinner.setPrompt("选择范围");
		distanceSpinner.setAdapter(adapter);
		// Preselects the third entry of the distance array resource.
		distanceSpinner.setSelection(2);
		distanceSpinner.setOnItemSelectedListener(new PoiRadiusSelectedListener(this));
		
		typeSpinner = (Spinner) findViewById(R.id.type);
		ArrayAdapter<CharSequence> adapterType=createTypeAdapter(getIntent().getStringExtra("type"));
		typeSpinner.setPrompt("选择类型");
		typeSpinner.setAdapter(adapterType);
		// Preselects the category whose label equals the title extra; findTypeIndex gives -1 when
		// none does.
		typeSpinner.setSelection(findTypeIndex(getIntent().getStringExtra("type"), title));
		typeSpinner.setOnItemSelectedListener(new PoiKeywordSelectedListener(this));
	}
	
	/**
	 * Adds the labels in the order getTypeItems returns them, the same order findTypeIndex
	 * searches, so an index from one matches a position in the other.
	 */
	private ArrayAdapter<CharSequence> createTypeAdapter(String t) {
		String[] x=getTypeItems(t);
		ArrayAdapter<CharSequence> adapter=new ArrayAdapter<CharSequence>(this, R.layout.my_spinner_life);
		for(int i=0; i<x.length; i++) { 
			adapter.add(x[i]); 
		}
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}
	
	/**
	 * Linear search of the labels for category t; returns the first position whose label equals x,
	 * or -1. Example: t "bank" with x "ATM" gives 0.
	 */
	private int findTypeIndex(String t,String x) {
		int index=-1;
		String[] temp=getTypeItems(t);
		
		for(int i=0; i<temp.length; i++) {
			if (x.equals(temp[i])) {
				index=i;
				break;
			}
		}
		
		return index;
	}
	
	/**
	 * Maps a category key to the keyword labels offered for it; any key not listed returns null,
	 * so callers need one of these keys.
	 */
	private String[] getTypeItems(String t) {
		String[] x=null;
		
		if (t.equals("public_transportation")) x=new String[]{"地铁站","公交站","火车站","飞机场","机票代售点","长途汽车站"};
		else if (t.equals("driving")) x=new String[]{"加油站","停车场","洗车场","修车厂","4S店","汽配城","车管所","交警队","驾校","汽车租赁","汽车交易市场"};
		else if (t.equals("food")) x=new String[]{"中餐厅","咖啡厅","茶馆","肯德基","麦当劳","必胜客","火锅"};
		else if (t.equals("entertainment")) x=new String[]{"洗浴","网吧","运动场馆","KTV","酒吧","影剧院"};
		else if (t.equals("bank")) x=new String[]{"ATM","工行","农行","建行","中行","交行","招商银行","民生银行"};
		else if (t.equals("hotel")) x=new String[]{"旅馆招待所","如家酒店","锦江之星","汉庭酒店","速8酒店","万豪酒店"};
		else if (t.equals("shopping")) x=new String[]{"商场","超市便利店","综合市场"};
		else if (t.equals("medical_care")) x=new String[]{"医院","药店","宠物医院"};
		else if (t.equals("tour")) x=new String[]{"景点","度假村","旅行社","文化展馆"};
		else if (t.equals("education_for_employment")) x=new String[]{"学校","幼儿园","就业市场"};
		else if (t.equals("payment_hall")) x=new String[]{"移动","联通","电信"};
		else if (t.equals("government_office")) x=new String[]{"社区居委会","婚姻登记处","派出所"};
		else if (t.equals("micro_living")) x=new String[]{"中国邮政","公厕","美容美发","快递","彩票站","摄影冲印","保险证券","新闻媒体"};
		
		return x;
	}

	/**
	 * A null result or RESULT_NOT_FOUND only closes the loading dialog. NO_ERROR rebuilds the
	 * list. AMBIGUOUS_KEYWORD lists the suggested cities in a toast. Any other error code just
	 * closes the dialog.
	 */
	@Override
	public void onGetPoiResult(PoiResult ret) {
		if (ret != null&&ret.error != SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			if (ret.error==SearchResult.ERRORNO.NO_ERROR) {// get info success.
				List<PoiInfo> x=ret.getAllPoi();
					
				// Builds the whole page as a JSON array by string concatenation, with every value
				// quoted as text; each row below stores this same string together with its own
				// position.
				String data="[";
				for(int i=0; i<x.size(); i++) { 
					data+="{\"latitude\":\""+x.get(i).location.latitude+"\","+
						   "\"longitude\":\""+x.get(i).location.longitude+"\","+
						   "\"name\":\""+x.get(i).name+"\","+
						   "\"address\":\""+x.get(i).address+"\","+
						   "\"phoneNum\":\""+x.get(i).phoneNum+"\"}";
					// Commas go only between objects, so two results give [{...},{...}].
					if (i < x.size()-1) data+=","; 
				}
				data+="]"; 
					
				poiItems=new ArrayList<HashMap<String,Object>>();
				for(int i=0; i<x.size(); i++) { 
					HashMap<String,Object> item=new HashMap<String,Object>();
					
					// Straight-line distance in meters from the search center; intValue truncates,
					// so 1234.8 becomes "1234米".
					Double distance=DistanceUtil.getDistance(new LatLng(latitude, longitude), x.get(i).location);
					item.put("distance",distance.intValue()+"米");
					item.put("type", "poi");
					// Titles are numbered from 1 within the page: the first POI becomes "1. "
					// followed by its name.
					item.put("title", (i+1)+". "+x.get(i).name);
					item.put("address", x.get(i).address);
					item.put("city", x.get(i).city);
					
					// Keeps only the first phone number by cutting at the first ASCII comma, or
					// else at the first full-width comma. "123,456" becomes "123"; a separator at
					// index 0 fails t > 0, so the whole text is kept.
					int t=x.get(i).phoneNum.indexOf(",");
					if (t < 0) t=x.get(i).phoneNum.indexOf("，");
					String text=x.get(i).phoneNum;
					if (t > 0) text=text.substring(0, t);
					
					item.put("telno", text);
					item.put("data", data);
					// Zero-based index matching this row's object in the data string.
					item.put("position", String.valueOf(i));
					poiItems.add(item);
				}
				
				LinearLayoutForListView listView=(LinearLayoutForListView)findViewById(R.id.poi_listview);
				MultiTypeListAdapter adapter=new MultiTypeListAdapter(context25, poiItems, 0, new String[]{}, new int[]{});
				// Removes the previous page's rows before the new adapter adds its own.
				listView.removeAllViews();
				listView.setAdapter(adapter, 0);
				
				final MyScrollView scrollView=(MyScrollView)findViewById(R.id.my_scrollview);
				// Returns the view to the top so a new page starts at its first row.
				scrollView.scrollTo(0, 0);
				
				loadingDialog.dismiss();
				
				// The paging buttons appear only after a successful page, and their listeners are
				// set again on each success.
				findViewById(R.id.button).setVisibility(View.VISIBLE);
				findViewById(R.id.last_page).setOnClickListener(new PoiPrevPageClickListener(this));
				findViewById(R.id.next_page).setOnClickListener(new PoiNextPageClickListener(this));
			} else if (ret.error ==SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) { 
				loadingDialog.dismiss();
				// The message is the prefix, then each city followed by a comma, then the suffix;
				// cities A and B give "在A,B,找到结果".
				String x="在";
				List<CityInfo> cities=ret.getSuggestCityList();
				
				for(int i=0; i<cities.size(); i++) { 
					x+=cities.get(i).city;
					x+=",";
				
				}
				x+="找到结果";
				showToast(x);
			} else {
				loadingDialog.dismiss();
			}
		} else {
			loadingDialog.dismiss();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Releases the search client before the base class tears down the activity.
		poiSearch.destroy();
		super.onDestroy();
	}

	/**
	 * Required by OnGetPoiSearchResultListener; detail results are ignored here.
	 */
	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
	}

	/**
	 * Required by OnGetSuggestionResultListener; suggestion results are ignored here.
	 */
	@Override
	public void onGetSuggestionResult(SuggestionResult result) {
	}
}
