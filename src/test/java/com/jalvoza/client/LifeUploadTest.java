package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvoza.adapter.ViewPagerAdapter;
import com.jalvoza.model.ItemConfig;
import com.jalvoza.net2.WebApi;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Upload an image from the home tile the config names: picked from the gallery, previewed, and sent to the stand-in with progress. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class,
		StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class })
public class LifeUploadTest {

	static File picture;

	/** The gallery holding one picture. */
	public static class Gallery extends StartScreens.QueryProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { picture.getAbsolutePath() });
			return cursor;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) {
			try {
				return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}
	}

	@Test
	public void pickedImageIsUploaded() throws Exception {
		picture = File.createTempFile("upload", ".png");
		Files.copy(new File("src/main/res/drawable/yao.png").toPath(), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
		Robolectric.setupContentProvider(Gallery.class, "com.jalvoza.client.test.gallery");
		WebApi.checkMenuUpdate(StartScreens.app());
		Activity home = StartScreens.openTab(0);
		GridView grid = (GridView) ((ViewPagerAdapter) ((ViewPager) home.findViewById(R.id.tab1_newnav)).getAdapter()).pages.get(1).findViewById(R.id.tab1_nav_grid);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (((ItemConfig) grid.getAdapter().getItem(i)).getTitle().equals("上传图片")) {
				grid.performItemClick(null, i, i);
			}
		}
		UpLoadActivity upload = StartScreens.follow(UpLoadActivity.class);
		assertEquals("上传图片", ((TextView) upload.findViewById(R.id.title_text_id)).getText().toString());

		upload.findViewById(R.id.btn_submit).performClick();
		Intent pick = StartScreens.next(upload);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());
		shadowOf(upload).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://com.jalvoza.client.test.gallery/images/1")));
		assertEquals(picture.getAbsolutePath(), upload.imagePath);
		assertNotNull(((ImageView) upload.findViewById(R.id.image)).getDrawable());

		upload.findViewById(R.id.btn_upload).performClick();
		final TextView message = (TextView) upload.findViewById(R.id.msgText);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return message.getText().toString().equals("上传完毕");
			}
		});
		File[] kept = new File(System.getProperty("standin.uploads")).listFiles();
		Arrays.sort(kept);
		String body = new String(Files.readAllBytes(kept[kept.length - 1].toPath()), "ISO-8859-1");
		assertTrue(body.contains("name=\"usr\"") && body.contains("testuser") && body.contains("name=\"upfile\""));
	}
}
