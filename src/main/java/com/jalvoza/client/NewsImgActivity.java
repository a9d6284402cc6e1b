/*
 * Full-screen picture news viewer. onCreate reads the news id, wires the close and save buttons
 * and starts ImgLoadThread with NewsImgHandler. setupTopBanner sizes the pager at a 585:390 ratio
 * and calls setupImagePager. That method builds one ImageView per entry in imageItems, shows the
 * first entry's detail and "1/N", and only then reveals the download button. saveBitmap writes a
 * JPEG into PICTURE_DIR. pageCounter and currentPage track the visible page for the page-change
 * listener.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvoza.adapter.ViewPagerAdapter2;
import com.jalvoza.andong.image.ImageDisplayer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressLint("HandlerLeak")
public class NewsImgActivity extends Activity {

	@SuppressLint("CommitPrefEdits")
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		newsId = getIntent().getStringExtra("id");
		// Taken from the decor view, so the layout set by initLayout is reachable through it
		// later.
		convertView = getWindow().getDecorView().findViewById(
				android.R.id.content);
		initLayout();

		TextView etTitle = (TextView) findViewById(R.id.title);
		etTitle.setText(getIntent().getStringExtra("title"));
		findViewById(R.id.btn_back).setOnClickListener(
				new NewsImgCloseListener(this));
		findViewById(R.id.btn_download).setOnClickListener(new SaveImageClickListener(this));
		startLoading();

	}

	private void initLayout() {
		setContentView(R.layout.activity_img_news);
	}

	private void startLoading() {
		// 加载图片新闻数据
		imageHandler = new NewsImgHandler(this);
		new ImgLoadThread(this).start();
	}

	void setupTopBanner(Context context, View convertView) {
		// 屏幕尺寸
		DisplayMetrics dm = new DisplayMetrics();
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		display.getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// 适应尺寸
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linearParams.setMargins(0, 0, 0, 0);
		linearParams.width = screenWidth;
		// 宽高比 585:390
		linearParams.height = linearParams.width * 390 / 585;
		// 适应宽度
		View toplayout = convertView.findViewById(R.id.surfing_toplayout);
		toplayout.setLayoutParams(linearParams);
		// 设定背景图片容器
		List<View> imgList = new ArrayList<View>();
		topImage = new ImageView(context);
		imgList.add(topImage);
		imagePager = (ViewPager) convertView.findViewById(R.id.surfing_adv_pager);
		ViewPagerAdapter2 vadapter = new ViewPagerAdapter2(imgList);
		imagePager.setAdapter(vadapter);
		setupImagePager(context, convertView);
	}

	private void setupImagePager(final Context context, View convertView) {
		List<View> imageList = new ArrayList<View>();
		// imageItems must already be non-null here or size() throws. Nothing in this file assigns
		// it.
		imageViews = new ImageView[imageItems.size()];

		for (int i = 0; i < imageItems.size(); i++) {
			imageViews[i] = new ImageView(context);
			imageViews[i].setBackgroundResource(R.drawable.surf_img);
			String imgUrl = (String) imageItems.get(i).get("img");
			if (i == 0) {
				// Only the first entry's detail is shown, matching the "1/N" page label set below.
				detailText = (String) imageItems.get(i).get("detail");
			}
		
			ImageDisplayer.getInstance().setBackground(context, imgUrl, imageViews[i]);
			imageList.add(imageViews[i]);
		}
	
		TextView txtDetail = (TextView) findViewById(R.id.detail);
		txtDetail.setText(detailText);
		TextView txtPage = (TextView) findViewById(R.id.page);
		txtPage.setText("1/" + String.valueOf(imageItems.size()));
		for (int j = 0; j < imageList.size(); j++) {
			topImage = new ImageView(context);
			topImage.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			topImage.setPadding(5, 5, 5, 5);
		}
		imagePager.removeAllViews();
		ViewPagerAdapter2 adapter = new ViewPagerAdapter2(imageList);
		imagePager.setAdapter(adapter);
		imagePager.setOnPageChangeListener(new NewsImgPageChangeListener(this));

		// The save button becomes visible only after the pager holds images.
		findViewById(R.id.btn_download).setVisibility(View.VISIBLE);

	}
	
	/**
	 * 保存图片到本地
	 */
	public void saveBitmap(Bitmap mBitmap, String filename) throws IOException {
		File sdCardDir = new File(PICTURE_DIR);
		if (!sdCardDir.exists()) {
			// mkdir creates only the last directory, so the Pictures parent must already exist for
			// the file stream to open.
			sdCardDir.mkdir();
		}
		File mfille = new File(PICTURE_DIR + filename);
		BufferedOutputStream bos = new BufferedOutputStream(
				new FileOutputStream(mfille));
		try {
			// Quality 100 writes the maximum JPEG quality. The finally block closes the stream
			// even if compressing or flushing throws.
			mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
		} finally {
			bos.close();
		}
		// The toast appears only after a successful write, because any IOException propagates
		// before reaching it.
		Toast.makeText(getApplicationContext(), "图片保存到 sdcard/Pictures/Cmcc/", Toast.LENGTH_SHORT).show();
	}
	
	// 滑动变量
	AtomicInteger pageCounter = new AtomicInteger(0);
	List<HashMap<String, Object>> imageItems = null;
	private ViewPager imagePager;
	NewsImgHandler imageHandler;
	Context hostContext = this;
	View convertView = null;
	ImageView[] imageViews = null;
	/**
	 * The page counter is 1-based to match the "1/N" label, while pageCounter starts at 0.
	 */
	int currentPage = 1;
	String detailText = null;
	String newsId;
	/**
	 * The path is computed once, when the class is loaded.
	 */
	private static final String PICTURE_DIR = Environment.getExternalStorageDirectory() + "/Pictures/Cmcc/";
	private ImageView topImage;

}
