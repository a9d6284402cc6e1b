package com.jalvoza.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;

import com.jalvoza.util.camera.CameraPreview;

import net.sourceforge.zbar.ImageScanner;

/**
 * 扫码相机：预览帧交给 ZBar 识别，识别结果以 "Code" 返回给 ZBarActivity
 */
public class CameraActivity extends Activity {
	Camera camera;
	ImageScanner imageScanner;
	boolean scanning = true;
	boolean scanSucceeded = false;
	Handler handler;
	Camera.PreviewCallback previewCallback = new ScanPreviewCallback(this);
	Camera.AutoFocusCallback autoFocusCallback = new CameraAutoFocusCallback(this);
	Runnable autoFocusRunnable = new AutoFocusRunnable(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		handler = new Handler();
		try {
			camera = Camera.open();
		} catch (Exception e) {
			camera = null;
		}
		if (camera == null) {
			new AlertDialog.Builder(this).setTitle("提示").setMessage("无法打开摄像头，请检查相机权限。")
					.setPositiveButton("确定", new FinishOnClickListener(this)).setCancelable(false).show();
			return;
		}

		imageScanner = new ImageScanner();

		CameraPreview preview = new CameraPreview(this, camera, previewCallback, autoFocusCallback);
		((FrameLayout) findViewById(R.id.cameraPreview)).addView(preview);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (camera == null && imageScanner != null) {
			try {
				camera = Camera.open();
			} catch (Exception e) {
				camera = null;
			}
			if (camera == null) {
				return;
			}
			scanning = true;
			FrameLayout frame = (FrameLayout) findViewById(R.id.cameraPreview);
			frame.removeAllViews();
			frame.addView(new CameraPreview(this, camera, previewCallback, autoFocusCallback));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (camera != null) {
			scanning = false;
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}
}
