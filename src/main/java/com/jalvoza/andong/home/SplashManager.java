/*
 * Shows a cached splash advertisement and does start-up housekeeping. showAd reads the stored
 * splash images through CacheDao, decodes the first one, and fades it into the splash_ad view at
 * full screen width. initApp starts CqmcService, clears the INFO1_DYNAMIC preferences and drops
 * T_querylog when that table has a tcname column.
 */
package com.jalvoza.andong.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.jalvoza.db.CacheDao;
import com.jalvoza.db.SplashImage;
import com.jalvoza.client.R;
import com.jalvoza.model.BaseHelper;
import com.jalvoza.util.CqmcService;
import com.jalvoza.util.CqmcUtils;
import com.jalvoza.util.TipsManager;

import java.util.List;

public class SplashManager extends BaseHelper {

	private static SplashManager instance = null;

	/**
	 * Creates one shared instance on the first call and returns that same instance on every later
	 * call.
	 */
	public static SplashManager getInstance() {
		if (instance == null) {
			instance = new SplashManager();
		}
		return instance;
	}

	/**
	 * Returns true only when at least one stored image exists; context must be an Activity because
	 * it is cast to read the display metrics.
	 */
	public boolean showAd(Context context, View view) {

		CacheDao dao = new CacheDao(context);

		List<SplashImage> splashImages = dao.querySplashImages(null, null,
				null, null, null);

		boolean ret = false;
		if (splashImages.size() > 0) {
			// Only the first stored row is used, and an undecodable image gives a null bitmap
			// here.
			Bitmap bitmap = decodeBitmap(splashImages.get(0).getImage());
			BitmapDrawable drawable = new BitmapDrawable(bitmap);

			DisplayMetrics metric = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay()
					.getMetrics(metric);
			int width = metric.widthPixels;

			ImageView v = (ImageView) view.findViewById(R.id.splash_ad);

			ViewGroup.LayoutParams p = v.getLayoutParams();
			p.width = width;
			// Keeps a 720:935 aspect ratio; for example, a 1080-pixel-wide screen gives 1080 * 935
			// / 720 = 1402 after integer truncation.
			p.height = width * 935 / 720;

			v.setLayoutParams(p);
			v.setImageDrawable(drawable);

			AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
			animation.setDuration(1000);

			v.setAnimation(animation);
			ret = true;
		}
		// Runs on both paths, including when no image was found.
		dao.close();

		return ret;
	}

	private Bitmap decodeBitmap(byte[] buf) {
		Bitmap b = null;
		try {
			// Yields null both when decoding fails and when any exception, such as one from a null
			// buffer, is thrown.
			b = BitmapFactory.decodeByteArray(buf, 0, buf.length);
		} catch (Exception e) {
		}
		return b;
	}

	public void initApp(Context context) {

		context.startService(new Intent(context, CqmcService.class));

		SharedPreferences sp = context.getSharedPreferences("INFO1_DYNAMIC",
				Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		// commit writes the cleared preferences synchronously before the rest of start-up
		// continues.
		edit.clear().commit();

		// The new instance is not kept.
		new TipsManager(context);

		// 表中存在 tcname 字段时删除该表
		String tableName = "T_querylog";
		String text = "tcname";

		if (CqmcUtils.tableHasColumn("CQMCDB", tableName, text, context))
			CqmcUtils.dropTable("CQMCDB", tableName, context);
	}
}
