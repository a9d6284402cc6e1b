/*
 * Receives the news request result for Tab3Activity and fills the news card with one item. It
 * shares newsList, newsIndex and newsPageNo with the activity. A success replaces the list and
 * restarts the scan at 0, and any other errno resets the index and page number. The five layout
 * listeners it installs all lead back to activity.showNews.
 */
package com.jalvoza.client;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bei.AppException;
import com.jalvoza.andong.home.HomeTabPage;
import com.bellafen.NewsEntity;
import com.bellafen.NewsList;
import com.bellafen.RequestLibrary;

class Tab3NewsCallback implements RequestLibrary {

	final Tab3Activity activity;

	Tab3NewsCallback(Tab3Activity context) {
		activity = context;
	}

	@Override
	public void onSuccess(NewsEntity newsObj) {
		// Only errno 100 is treated as a usable result.
		if (newsObj.getErrno() == 100) {
			HomeTabPage.getInstance().hideIfeng(activity.tabContext,activity.findContentView());
			activity.newsList = newsObj.getInfo().getList();
			activity.newsIndex = 0;
			// Show the first news item of a supported layout type
			while (activity.newsIndex < activity.newsList.size()) {
				NewsList news = (NewsList) activity.newsList.get(activity.newsIndex);
				((TextView) activity.findViewById(R.id.ifeng_title))
						.setText(news.getTitle());
				if (news.getType().equals("2")) {
					activity.loadImage(news.getImgurl1(),
							(ImageView) activity
									.findViewById(R.id.ifeng_img1_bg1));
					activity.findViewById(R.id.ifeng_img1)
							.setVisibility(View.VISIBLE);
				} else if (news.getType().equals("3")) {

					activity.loadImage(news.getImgurl1(),
							(ImageView) activity
									.findViewById(R.id.ifeng_img4_bg1));
					activity.loadImage(news.getImgurl2(),
							(ImageView) activity
									.findViewById(R.id.ifeng_img4_bg2));
					activity.loadImage(news.getImgurl3(),
							(ImageView) activity
									.findViewById(R.id.ifeng_img4_bg3));
					activity.loadImage(news.getImgurl4(),
							(ImageView) activity
									.findViewById(R.id.ifeng_img4_bg4));
					activity.findViewById(R.id.ifeng_img4)
							.setVisibility(View.VISIBLE);
				} else if (news.getType().equals("4")) {

					activity.loadImage(news.getImgurl1(),
							(ImageView) activity
									.findViewById(R.id.ifeng_img3_bg1));
					activity.loadImage(news.getImgurl2(),
							(ImageView) activity
									.findViewById(R.id.ifeng_img3_bg2));
					activity.loadImage(news.getImgurl3(),
							(ImageView) activity
									.findViewById(R.id.ifeng_img3_bg3));
					activity.findViewById(R.id.ifeng_img3)
							.setVisibility(View.VISIBLE);
				} else if (news.getType().equals("5")) {

					activity.loadImage(news.getImgurl1(),
							(ImageView) activity
									.findViewById(R.id.ifeng_img2_bg1));
					activity.loadImage(news.getImgurl2(),
							(ImageView) activity
									.findViewById(R.id.ifeng_img2_bg2));
					activity.findViewById(R.id.ifeng_img2)
							.setVisibility(View.VISIBLE);
				} else if (news.getType().equals("6")) {

					activity.loadImage(news.getImgurl1(),
							(ImageView) activity
									.findViewById(R.id.ifeng_img0_bg1));
					activity.loadImage(news.getImgurl2(),
							(ImageView) activity
									.findViewById(R.id.ifeng_img0_bg2));
					activity.loadImage(news.getImgurl3(),
							(ImageView) activity
									.findViewById(R.id.ifeng_img0_bg3));

					activity.findViewById(R.id.ifeng_img0)
							.setVisibility(View.VISIBLE);
				} else {
					activity.newsIndex++;
					continue;
				}
				activity.findViewById(R.id.tab3_ui_tab1_ifeng).setVisibility(
						View.VISIBLE);
				// newsIndex moves past the shown item and newsPageNo counts one more shown item;
				// both are kept on the activity.
				activity.newsIndex++;
				activity.newsPageNo++;
				activity.findViewById(R.id.ifeng_img0).setOnClickListener(
						new IfengImg0NewsClickListener(this));
				activity.findViewById(R.id.ifeng_img1).setOnClickListener(
						new IfengImg1NewsClickListener(this));
				activity.findViewById(R.id.ifeng_img2).setOnClickListener(
						new IfengImg2NewsClickListener(this));
				activity.findViewById(R.id.ifeng_img3).setOnClickListener(
						new IfengImg3NewsClickListener(this));
				activity.findViewById(R.id.ifeng_img4).setOnClickListener(
						new IfengImg4NewsClickListener(this));
				break;
			}

		} else {
			activity.newsIndex = 0;
			activity.newsPageNo = 0;
		}
	}

	/**
	 * A failed request changes nothing.
	 */
	@Override
	public void onFailure(AppException e) {
	}

}
