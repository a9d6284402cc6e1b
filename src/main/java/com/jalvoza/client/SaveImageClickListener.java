/*
 * Saves the image on the current page to a file named from the news id and page number, e.g.
 * "42_3.jpg" for page 3 of news 42.
 */
package com.jalvoza.client;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

class SaveImageClickListener implements View.OnClickListener {
	final NewsImgActivity activity;

	SaveImageClickListener(NewsImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		try {
			// currentPage is 1-based, so 1 is subtracted to index imageViews. The drawing cache is
			// switched on only for long enough to make the bitmap.
			this.activity.imageViews[(-1 + this.activity.currentPage)]
					.setDrawingCacheEnabled(true);
			Bitmap bitmap = Bitmap
					.createBitmap(this.activity.imageViews[(-1 + this.activity.currentPage)]
							.getDrawingCache());
			this.activity.imageViews[(-1 + this.activity.currentPage)]
					.setDrawingCacheEnabled(false);
			// Only an IOException is caught here; it shows a save-failed toast.
			this.activity.saveBitmap(bitmap, this.activity.newsId + "_"
					+ this.activity.currentPage + ".jpg");
		} catch (IOException e) {
			Toast.makeText(this.activity.getApplicationContext(), "图片保存失败！",
					Toast.LENGTH_SHORT).show();
		}
	}
}
