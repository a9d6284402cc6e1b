/*
 * A panel that shows up to two recommendation items, each with an image, a title and a detail
 * line, and each clickable. requestSalesItems fetches JSON for a key and maps its columns to named
 * fields. showSalesItems fills one or two slots from salesItems and shows the container. initViews
 * must run first, because showSalesItems and toggleVisibility use the container it finds.
 * queryLoaded decides whether toggleVisibility hides the panel or starts a BookedQueryThread.
 */
package com.jalvoza.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvoza.andong.image.ImageDisplayer;
import com.jalvoza.client.R;
import com.jalvoza.net2.WebApi;
import com.jalvoza.util.CqmcUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 展示最多两条推荐项的视图控件
 */
public class QuerySmartsalesView extends LinearLayout {

	Context context;

	public QuerySmartsalesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.ui_query_smartsales, this);
		this.context = context;
	}

	/**
	 * Set from outside this class; when it is null or empty, showSalesItems returns without
	 * changing anything.
	 */
	ArrayList<HashMap<String, Object>> salesItems = null;

	/**
	 * Set through setQuerySSFlag and reset to false by initViews.
	 */
	boolean queryLoaded = false;

	private LinearLayout container;

	public void initViews() {
		queryLoaded = false;
		container = (LinearLayout) findViewById(R.id.ui_query_smartsales);
	}

	public void showSalesItems() {
		if (salesItems == null || salesItems.size() < 1) {
			return;
		}
		// The layout has two slots, so five items still show only the first two.
		int showCount = salesItems.size();
		if (showCount > 2) {
			showCount = 2;
		}
		LinearLayout[] LinearLayouts = new LinearLayout[showCount];
		ImageView[] images = new ImageView[showCount];
		TextView[] titles = new TextView[showCount];
		TextView[] details = new TextView[showCount];

		if (showCount > 0) {
			LinearLayouts[0] = (LinearLayout) findViewById(R.id.query_smartsale0);
			images[0] = (ImageView) findViewById(R.id.query_smartsale0_img);
			titles[0] = (TextView) findViewById(R.id.query_smartsale0_title);
			details[0] = (TextView) findViewById(R.id.query_smartsale0_detail);
		}
		// Only the second slot is made visible here; the first keeps the visibility its layout
		// gives it.
		if (showCount > 1) {
			LinearLayouts[1] = (LinearLayout) findViewById(R.id.query_smartsale1);
			images[1] = (ImageView) findViewById(R.id.query_smartsale1_img);
			titles[1] = (TextView) findViewById(R.id.query_smartsale1_title);
			details[1] = (TextView) findViewById(R.id.query_smartsale1_detail);
			LinearLayouts[1].setVisibility(VISIBLE);
		}
		for (int i = 0; i < showCount; i++) {
			String imgurl = (String) salesItems.get(i).get("imgurl");
			final String tempurl = (String) salesItems.get(i).get("url");
			loadImage(context, images[i], imgurl);
			titles[i].setText((String) salesItems.get(i).get("title"));
			details[i].setText((String) salesItems.get(i).get("detail"));

			// Each slot's listener carries the url of its own item.
			LinearLayouts[i].setOnClickListener(new SubPageClickListener(this,tempurl));
		}
		container.setVisibility(View.VISIBLE);
	}

	private void loadImage(Context mContext, ImageView mImageView, String imageUrl) {
		// The image is made square-ish, with height half of the screen width minus
		// WebApi.dpToPx(30). For a 1080 px screen where that call returns 90, the height is 495.
		int mWidth = CqmcUtils.getScreenSize(mContext)[0] - WebApi.dpToPx(mContext, 30.0F);
		mWidth = mWidth / 2;
		mImageView.getLayoutParams().height = mWidth;
		String url = imageUrl;
		ImageDisplayer.getInstance().setBackground(mContext, url,mImageView);
	}

	/**
	 * 按 key 请求推荐项数据并解析
	 */
	final QueryResult requestSalesItems(String key) {
		// The result starts at 104, so every path that does not finish parsing returns 104. 400 is
		// set only after all items are read.
		QueryResult result = new QueryResult();
		result.setResultCode(104);
		try {
			JSONObject obj = new JSONObject(WebApi.sendUserMsg(context, key));
			String rCode = obj.getString("code");
			// Success needs a code of "100", and the items must be stored under the same key that
			// was requested.
			if ("100".equals(rCode)) {// 请求成功
				ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
				// The array is read as a string and then parsed. A missing column in any item
				// throws, which lands in the catch and leaves items unset.
				JSONArray temp = new JSONArray(obj.getString(key));
				for (int i = 0; i < temp.length(); i++) {
					JSONObject item = temp.getJSONObject(i);
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("detail", item.getString("column0"));
					map.put("url", item.getString("column1"));
					map.put("title", item.getString("column2"));
					map.put("imgurl", item.getString("column3"));
					items.add(map);
				}
				result.setItems(items);
				result.setResultCode(400);
			} else {// 请求失败
				result.setResultCode(104);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result.setResultCode(104);
		}
		return result;
	}

	/**
	 * 已加载则隐藏，否则启动查询线程
	 */
	public void toggleVisibility() {
		if (queryLoaded) {
			container.setVisibility(GONE);
		} else {
			BookedQueryThread thread = new BookedQueryThread(this);
			thread.start();
		}

	}
	public boolean getQuerySSFlag(){
		return queryLoaded;
	}
	public void setQuerySSFlag(boolean booleanValue) {
		queryLoaded = booleanValue;
	}

}
