package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.text.ClipboardManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Scanning a QR code from the home tab: the frame is fed to the camera preview's callback. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class,
		StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class })
public class AccountScanTest {

	/** Scans text with the app's camera screen and returns the screen the scanner then opens, which must be of this type. */
	private static <T extends Activity> T scan(String text, Class<T> shown) throws Exception {
		StartScreens.openTab(0).findViewById(R.id.tab1_saoyisao).performClick();
		ZBarActivity scanner = StartScreens.follow(ZBarActivity.class);
		CameraActivity camera = StartScreens.follow(CameraActivity.class);

		Camera.Size size = camera.camera.getParameters().getPreviewSize();
		BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height,
				Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		Arrays.fill(frame, (byte) 255);
		int left = (size.width - qr.getWidth()) / 2;
		for (int y = 0; y < qr.getHeight(); y++) {
			for (int x = 0; x < qr.getWidth(); x++) {
				if (qr.get(x, y)) {
					frame[y * size.width + left + x] = 0;
				}
			}
		}
		camera.previewCallback.onPreviewFrame(frame, camera.camera);
		assertTrue(camera.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
		shadowOf(scanner).receiveResult(camera.getIntent(), Activity.RESULT_OK, shadowOf(camera).getResultIntent());
		return StartScreens.follow(shown);
	}

	@Test
	public void loginCodeOpensTheWebLoginConfirmation() throws Exception {
		StartScreens.login(RuntimeEnvironment.getApplication());
		String url = "http://wap.example/common/GetEweima.html?uuid=abc123";
		QcodeLoginActivity confirm = scan(url, QcodeLoginActivity.class);
		Button ok = (Button) confirm.findViewById(R.id.confirm_button);
		assertEquals("我确认登录网上营业厅", ok.getText().toString());
		ok.performClick();
		Intent page = StartScreens.nextStarted();
		assertEquals(SubPageActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(url, page.getStringExtra("url"));
		assertTrue(confirm.isFinishing());
	}

	@Test
	public void plainTextCanBeCopied() throws Exception {
		QcodeMessageShowActivity shown = scan("会员卡号 8866", QcodeMessageShowActivity.class);
		assertEquals("会员卡号 8866", ((TextView) shown.findViewById(R.id.qcode_text)).getText().toString());
		Button copy = (Button) shown.findViewById(R.id.jinggao_button);
		assertEquals("复制文本", copy.getText().toString());
		copy.performClick();
		ClipboardManager clip = (ClipboardManager) shown.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("会员卡号 8866", clip.getText().toString());
	}

	@Test
	public void untrustedLinkAsksBeforeOpening() throws Exception {
		QcodeMessageShowActivity shown = scan("http://shop.other.example/promo", QcodeMessageShowActivity.class);
		shown.findViewById(R.id.jinggao_button).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		ask.findViewById(R.id.confirm_btn1).performClick();
		Intent browser = StartScreens.nextStarted();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://shop.other.example/promo", browser.getDataString());
		assertTrue(shown.isFinishing());
	}

	@Test
	public void scansAfterLeavingTheCameraAndComingBack() throws Exception {
		StartScreens.openTab(0).findViewById(R.id.tab1_saoyisao).performClick();
		StartScreens.follow(ZBarActivity.class);
		ActivityController<CameraActivity> screen = Robolectric.buildActivity(CameraActivity.class, StartScreens.nextStarted()).setup();
		CameraActivity camera = screen.pause().stop().restart().start().resume().get();
		assertNotNull("no camera after coming back", camera.camera);
		Camera.Size size = camera.camera.getParameters().getPreviewSize();
		BitMatrix qr = new QRCodeWriter().encode("8866", BarcodeFormat.QR_CODE, size.height, size.height);
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		Arrays.fill(frame, (byte) 255);
		for (int y = 0; y < qr.getHeight(); y++) {
			for (int x = 0; x < qr.getWidth(); x++) {
				if (qr.get(x, y)) {
					frame[y * size.width + x] = 0;
				}
			}
		}
		camera.previewCallback.onPreviewFrame(frame, camera.camera);
		assertEquals("8866", shadowOf(camera).getResultIntent().getStringExtra("Code"));
	}
}
