package com.jalvoza.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvoza.andong.image.ImageDisplayer;
import com.jalvoza.client.R;
import com.jalvoza.net2.WebApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdManager {
	private static AdManager instance;

	private AdManager() {
	}

	public static AdManager getInstance() {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

	/**
	 * 1个广告
	 */
	public void bindSingleAd(Context context, JSONArray adListResult,
			View view, String currenttime) {
		try {
			JSONObject item = adListResult.getJSONObject(0);
			String title = item.getString("title").trim();
			String img = item.getString("img").trim();
			String detail = item.getString("detail").trim();
			String set_timer = item.getString("set_timer").trim();
			String timerEnd = item.getString("endTime").trim();

			ImageView adImg = (ImageView) view.findViewById(R.id.ad_img);
			TextView adTitle = (TextView) view.findViewById(R.id.ad_title);
			TextView adDetail = (TextView) view.findViewById(R.id.ad_detail);
			TextView adTimer = (TextView) view.findViewById(R.id.ad_timer);
			LinearLayout adTimerPanel = (LinearLayout) view
					.findViewById(R.id.ad_timer_panel);

			int screenWidth = CqmcUtils.getScreenSize(context)[0];
			int height = screenWidth / 3;
			LinearLayout.LayoutParams adImgLp = (android.widget.LinearLayout.LayoutParams) adImg
					.getLayoutParams();
			adImgLp.height = height;
			ImageDisplayer.getInstance().setBackground(context, img, adImg);
			adTitle.setText(title);
			adDetail.setText(detail);

			if (set_timer.equals("Y")) { // 显示动态时间
				long endtime = CqmcUtils.parseDateTime(timerEnd);
				long now = CqmcUtils.parseDateTime(currenttime);
				long duration = endtime - now;
				if (duration < 0) {
					CqmcUtils.setHighlightedText(adTimer, detail, 0, "#d83b0b",
							12, "");
				} else {
					adTimerPanel.removeAllViews();
					adTimerPanel.addView(new DynamicTimer(context, duration));
				}
			} else {
				CqmcUtils.setHighlightedText(adTimer, "结束时间:"
						+ timerEnd.substring(0, 10), 0, "#d83b0b", 12, "");
			}

			setItemClick(context, view, item);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 2个广告
	 */
	public void bindTwoAds(Context context, JSONArray adListResult, View view,
			String currenttime) {
		try {

			List<View> dmlist = new ArrayList<View>();
			dmlist.add(view.findViewById(R.id.dm1));
			dmlist.add(view.findViewById(R.id.dm2));

			int screenWidth = CqmcUtils.getScreenSize(context)[0];
			int height = (screenWidth - WebApi.dpToPx(context, 30.0F)) / 2;

			for (int i = 0; i < adListResult.length(); i++) {
				JSONObject item = adListResult.getJSONObject(i);
				String title = item.getString("title").trim();
				String img = item.getString("img").trim();
				String detail = item.getString("detail").trim();
				String set_timer = item.getString("set_timer").trim();
				String timerEnd = item.getString("endTime").trim();

				ImageView adImg = (ImageView) dmlist.get(i).findViewById(
						R.id.ad_img);
				TextView adTitle = (TextView) dmlist.get(i).findViewById(
						R.id.ad_title);
				LinearLayout adTimerPanel = (LinearLayout) dmlist.get(i)
						.findViewById(R.id.ad_timer_panel);
				TextView adTimer = (TextView) dmlist.get(i).findViewById(
						R.id.ad_timer);
				View adLine = dmlist.get(i).findViewById(R.id.ad_line);

				adTitle.setVisibility(View.VISIBLE);
				adTimerPanel.setVisibility(View.VISIBLE);
				adLine.setVisibility(View.VISIBLE);

				LinearLayout.LayoutParams adImgLp = (android.widget.LinearLayout.LayoutParams) adImg
						.getLayoutParams();
				LinearLayout.LayoutParams adTimerPanelLp = (android.widget.LinearLayout.LayoutParams) adTimerPanel
						.getLayoutParams();
				adTimerPanelLp.height = WebApi.dpToPx(context, 30.0F);
				adImgLp.height = height;
				ImageDisplayer.getInstance().setBackground(context, img, adImg);
				adTitle.setText(title);

				if (set_timer.equals("Y") && i == 0) { // 显示动态时间
					long endtime = CqmcUtils.parseDateTime(timerEnd);
					long now = CqmcUtils.parseDateTime(currenttime);
					long duration = endtime - now;
					if (duration < 0) {
						CqmcUtils.setHighlightedText(adTimer, detail, 0,
								"#d83b0b", 12, "");
					} else {
						adTimerPanel.removeAllViews();
						adTimerPanel.addView(new DynamicTimer(context, duration));
					}
				} else {
					CqmcUtils.setHighlightedText(adTimer, detail, 0, "#d83b0b",
							12, "");
				}

				setItemClick(context, dmlist.get(i), item);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 3个广告
	 */
	public void bindThreeAds(Context context, JSONArray adListResult,
			View view, String currenttime) {
		try {
			List<View> dmlist = new ArrayList<View>();
			dmlist.add(view.findViewById(R.id.dm1));
			dmlist.add(view.findViewById(R.id.dm2));
			dmlist.add(view.findViewById(R.id.dm3));
			int[] size = CqmcUtils.getScreenSize(context);
			int adHeight = (size[0] * 33) / 100;
			int adHeight2 = (size[0] * 33) / 100;

			for (int i = 0; i < adListResult.length(); i++) {
				JSONObject item = adListResult.getJSONObject(i);
				String img = item.getString("img").trim();

				ImageView adImg = (ImageView) dmlist.get(i).findViewById(
						R.id.ad_img);

				if (i == 0) {

					LinearLayout.LayoutParams adImgLp = (android.widget.LinearLayout.LayoutParams) adImg
							.getLayoutParams();
					adImgLp.height = adHeight2;
					ImageDisplayer.getInstance().setBackground(context, img,
							adImg);
					adHeight = CqmcUtils.measureHeight(dmlist.get(i));
				} else {
					LinearLayout.LayoutParams adImgLp = (android.widget.LinearLayout.LayoutParams) adImg
							.getLayoutParams();
					adImgLp.height = adHeight;
					ImageDisplayer.getInstance().setBackground(context, img,
							adImg);

				}

				setItemClick(context, dmlist.get(i), item);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 4个广告
	 */
	public void bindFourAds(Context context, JSONArray adListResult,
			View view, String currenttime) {
		try {
			List<View> dmlist = new ArrayList<View>();
			dmlist.add(view.findViewById(R.id.dm1));
			dmlist.add(view.findViewById(R.id.dm2));
			dmlist.add(view.findViewById(R.id.dm3));
			dmlist.add(view.findViewById(R.id.dm4));
			int[] size = CqmcUtils.getScreenSize(context);
			int adHeight = (size[0] * 61) / 100 / 2;
			int adHeight2 = (size[0] * 39) / 100;

			for (int i = 0; i < adListResult.length(); i++) {
				JSONObject item = adListResult.getJSONObject(i);
				String title = item.getString("title").trim();
				String img = item.getString("img").trim();
				String detail = item.getString("detail").trim();
				String set_timer = item.getString("set_timer").trim();
				String timerEnd = item.getString("endTime").trim();

				ImageView adImg = (ImageView) dmlist.get(i).findViewById(
						R.id.ad_img);
				TextView adTitle = (TextView) dmlist.get(i).findViewById(
						R.id.ad_title);
				LinearLayout adTimerPanel = (LinearLayout) dmlist.get(i)
						.findViewById(R.id.ad_timer_panel);
				TextView adTimer = (TextView) dmlist.get(i).findViewById(
						R.id.ad_timer);
				View adLine = dmlist.get(i).findViewById(R.id.ad_line);

				if (i == 0) {

					adTitle.setVisibility(View.VISIBLE);
					adTimerPanel.setVisibility(View.VISIBLE);
					adLine.setVisibility(View.VISIBLE);
					adTitle.setText(title);
					LinearLayout.LayoutParams adImgLp = (android.widget.LinearLayout.LayoutParams) adImg
							.getLayoutParams();
					adImgLp.height = adHeight2;
					ImageDisplayer.getInstance().setBackground(context, img,
							adImg);

					if (set_timer.equals("Y")) { // 显示动态时间
						long endtime = CqmcUtils.parseDateTime(timerEnd);
						long now = CqmcUtils.parseDateTime(currenttime);
						long duration = endtime - now;
						if (duration < 0) {
							CqmcUtils.setHighlightedText(adTimer, detail, 0,
									"#d83b0b", 12, "");
						} else {
							adTimerPanel.removeAllViews();
							adTimerPanel.addView(new DynamicTimer(context,
									duration));
						}
					} else {
						CqmcUtils.setHighlightedText(adTimer, detail, 0,
								"#d83b0b", 12, "");
					}

					adHeight = CqmcUtils.measureHeight(dmlist.get(i)) / 2;
				} else {
					LinearLayout.LayoutParams adImgLp = (android.widget.LinearLayout.LayoutParams) adImg
							.getLayoutParams();
					adImgLp.height = adHeight;
					ImageDisplayer.getInstance().setBackground(context, img,
							adImg);
				}

				setItemClick(context, dmlist.get(i), item);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 5个广告
	 */
	public void bindFiveAds(Context context, JSONArray adListResult,
			View view, String currenttime) {
		try {
			List<View> dmlist = new ArrayList<View>();
			dmlist.add(view.findViewById(R.id.dm1));
			dmlist.add(view.findViewById(R.id.dm2));
			dmlist.add(view.findViewById(R.id.dm3));
			dmlist.add(view.findViewById(R.id.dm4));
			dmlist.add(view.findViewById(R.id.dm5));
			int[] size = CqmcUtils.getScreenSize(context);
			int adHeight = (size[0] * 61) / 100 / 2;
			int adHeight2 = (size[0] * 39) / 100;

			for (int i = 0; i < adListResult.length(); i++) {
				JSONObject item = adListResult.getJSONObject(i);
				String title = item.getString("title").trim();
				String img = item.getString("img").trim();
				String detail = item.getString("detail").trim();
				String set_timer = item.getString("set_timer").trim();
				String timerEnd = item.getString("endTime").trim();

				ImageView adImg = (ImageView) dmlist.get(i).findViewById(
						R.id.ad_img);
				TextView adTitle = (TextView) dmlist.get(i).findViewById(
						R.id.ad_title);
				LinearLayout adTimerPanel = (LinearLayout) dmlist.get(i)
						.findViewById(R.id.ad_timer_panel);
				TextView adTimer = (TextView) dmlist.get(i).findViewById(
						R.id.ad_timer);
				View adLine = dmlist.get(i).findViewById(R.id.ad_line);

				if (i == 0) {

					adTitle.setVisibility(View.VISIBLE);
					adTimerPanel.setVisibility(View.VISIBLE);
					adLine.setVisibility(View.VISIBLE);
					adTitle.setText(title);
					LinearLayout.LayoutParams adImgLp = (android.widget.LinearLayout.LayoutParams) adImg
							.getLayoutParams();
					adImgLp.height = adHeight2;
					ImageDisplayer.getInstance().setBackground(context, img,
							adImg);

					if (set_timer.equals("Y")) { // 显示动态时间
						long endtime = CqmcUtils.parseDateTime(timerEnd);
						long now = CqmcUtils.parseDateTime(currenttime);
						long duration = endtime - now;
						if (duration < 0) {
							CqmcUtils.setHighlightedText(adTimer, detail, 0,
									"#d83b0b", 12, "");
						} else {
							adTimerPanel.removeAllViews();
							adTimerPanel.addView(new DynamicTimer(context,
									duration));
						}
					} else {
						CqmcUtils.setHighlightedText(adTimer, detail, 0,
								"#d83b0b", 12, "");
					}

					adHeight = CqmcUtils.measureHeight(dmlist.get(i)) / 2;
				} else {
					LinearLayout.LayoutParams adImgLp = (android.widget.LinearLayout.LayoutParams) adImg
							.getLayoutParams();
					adImgLp.height = adHeight;
					ImageDisplayer.getInstance().setBackground(context, img,
							adImg);

				}

				setItemClick(context, dmlist.get(i), item);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setItemClick(Context context, View view, JSONObject item) {
		view.setOnClickListener(new AdClickListener(this, item, context));
	}
}
