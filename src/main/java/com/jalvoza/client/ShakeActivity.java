package com.jalvoza.client;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvoza.andong.shake.ShakeDetector;
import com.jalvoza.andong.shake.SoundPlayer;

import java.util.Random;

/**
 * 摇一摇抽奖：等待 wait_time 毫秒后可摇，摇动后按 is_allow 与 probability（百分比）抽签，
 * 打开 url_suc 或 url_fal
 */
public class ShakeActivity extends BaseActivity {
	boolean isActive = false;
	boolean paused = false;
	String waitTime;
	int unusedCount;
	Handler shakeTask = new ShakeHandler(this);
	ShakeDetector shakeDetector;
	ImageView shakeImage;
	Animation tipAnimation;
	SoundPlayer soundPlayer;
	String type;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shake);
		setTitleText(getIntent().getStringExtra("title"));
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		((TextView) findViewById(R.id.textView_yao_desc)).setText(getIntent().getStringExtra("desc"));
		shakeImage = (ImageView) findViewById(R.id.imageView_yao);
		tipAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_tip);
		soundPlayer = new SoundPlayer();
		soundPlayer.init(this);
		soundPlayer.loadSound(1, R.raw.shake_sound);
		waitTime = getIntent().getStringExtra("wait_time");
		type = getIntent().getStringExtra("type");
		shakeDetector = new ShakeDetector(this);
		shakeDetector.setShakeListener(new ShakeResultCallback(this));
		new ShakeCountdownThread(this).start();
	}

	/**
	 * 抽签并打开结果页
	 */
	final void jumpToTarget() {
		String isAllow = getIntent().getStringExtra("is_allow");
		String probability = getIntent().getStringExtra("probability");
		boolean win = "1".equals(isAllow) && new Random().nextInt(100) < Integer.parseInt(probability);
		Intent intent = new Intent();
		intent.putExtra("title", getIntent().getStringExtra("title"));
		intent.putExtra("url", getIntent().getStringExtra(win ? "url_suc" : "url_fal"));
		navigate(context, intent, SubPageActivity.class.getName());
		finish();
	}

	/**
	 * 回到本页：已可摇时重新监听传感器，倒计时被暂停打断时重新倒计时
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (paused) {
			paused = false;
			if (isActive) {
				shakeDetector.registerSensors();
			} else {
				new ShakeCountdownThread(this).start();
			}
		}
	}

	@Override
	protected void onPause() {
		paused = true;
		shakeDetector.unregisterSensors();
		super.onPause();
	}
}
