/*
 * Screen for picking an image and posting it, with three text fields, as a multipart form. A
 * result with request code 1 stores the picked file's path in imagePath and shows a preview.
 * uploadInfo then sends that file as the upfile part through UploadTask, which reports to
 * UploadStatusListener. The upload and submit buttons use listener classes of this package.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvoza.util.UploadTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class UpLoadActivity  extends BaseActivity {

	private Button uploadButton,submitButton;
	private ImageView imagePreview;
	
	TextView messageText;
  String imagePath="";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initViews();
	}

	/**
	 * setContentView must come first, because initSubmitViews and the lookups below search this
	 * layout for their views.
	 */
	public void initViews(){
		setContentView(R.layout.activity_upload);
		setTitleText(getIntent().getStringExtra("title"));
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		setTitleMenuVisible(true);
		
		initSubmitViews();
		
		messageText = (TextView)findViewById(R.id.msgText);
		uploadButton = (Button)findViewById(R.id.btn_upload);
		uploadButton.setOnClickListener(new UploadClickListener(this));
	}
		// 图片上传接口
		static final String UPLOAD_URL = "http://wap.carrier.example/appclient/app/upload.do";

		final void uploadInfo(){
			String uploadUrl=UPLOAD_URL;
			try {
				// Parts are added in array order: three fixed text fields first, then the file
				// named by imagePath.
				FormBodyPart[] parts = new FormBodyPart[4];
				parts[0] = new FormBodyPart("name",new StringBody("这是一个测试发布的信息标题"));
				parts[1] = new FormBodyPart("usr",new StringBody("testuser"));
				parts[2] = new FormBodyPart("detail",new StringBody("发布信息的详细内容"));
				parts[3] = new FormBodyPart("upfile", new FileBody(new File(imagePath)));
				UploadTask upLoadTask=new UploadTask(uploadUrl, "UTF-8", parts);	
				upLoadTask.setListener(new UploadStatusListener(UpLoadActivity.this));	
				
				upLoadTask.execute();				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
		public void initSubmitViews(){
			submitButton = (Button)findViewById(R.id.btn_submit);
			imagePreview= (ImageView)findViewById(R.id.image);	
			submitButton.setOnClickListener(new UploadSubmitListener(this));
		}
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			
			super.onActivityResult(requestCode, resultCode, data);
			if(requestCode == 1) {
				if(resultCode == Activity.RESULT_OK) {
					if(data != null) {
						try {
							Uri uriPath = data.getData();
							String[] imageProperty = {Media.DATA};
							// The path is read from the MediaStore DATA column for the returned
							// URI, and managedQuery ties the cursor to this activity.
							Cursor cursor = managedQuery(uriPath, imageProperty, null, null, null);
							if(cursor != null) {
								int imgIndex = cursor.getColumnIndexOrThrow(imageProperty[0]);
								// imagePath becomes "" when the cursor has no row or a null path,
								// so it never becomes null here.
								imagePath = cursor.moveToFirst() && cursor.getString(imgIndex) != null ? cursor.getString(imgIndex) : "";//获取图片路径
								
								cursor.close();
							}
							// 将URI地址解析为输入流
		                    InputStream imgStream = getContentResolver().openInputStream(uriPath);
		                    // 根据输入流创建位图
		                    Bitmap bitmap;
		                    try {
		                        // The preview is decoded from the content URI, not from imagePath,
		                        // so it can show even when no file path was found. The finally
		                        // block closes the stream whether decoding succeeds or not.
		                        bitmap = BitmapFactory.decodeStream(imgStream);
		                    } finally {
		                        if (imgStream != null) try { imgStream.close(); } catch (IOException e) {}
		                    }
		                    // 显示图片
		                    imagePreview.setImageBitmap(bitmap);

						} catch (FileNotFoundException e) {
						}
					}
				}
			}
			
		}
}
