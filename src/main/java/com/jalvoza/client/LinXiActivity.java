/*
 * Runs a voice search screen. onCreate reads type, latitude and longitude from the intent,
 * configures the speech recognizer and starts listening at once, while also launching a local TTS
 * check. The recognizer callbacks and the delayed threads receive this activity, whose protected
 * methods switch the view state and feed results onward. Partial results build up in resultBuffer
 * until the last one, when the full text is shown and passed to startSearch. The start button is
 * disabled on setup and while prompting for speech, and re-enabled by a final result or
 * resetWithHint.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvoza.andong.parser.RecognitionResultParser;
import com.jalvoza.util.IntPair;
import com.iflytek.speech.InitListener;
import com.iflytek.speech.RecognizerListener;
import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechRecognizer;

@SuppressLint({ "HandlerLeak", "RtlHardcoded" })
public class LinXiActivity extends Activity implements View.OnClickListener{

	
	Button startButton;
	private ImageView waveImage;
	private TextView messageText;
	private ProgressBar progressBar;

	Context context=this;
	
	// Holds text from partial results; onResult clears it after each final result so the next
	// session starts empty.
	private String resultBuffer = "";
	
	SpeechRecognizer recognizer;
	SpeechResultHandler helper;
	
	String type="";
	String latitude = "";
	String longitude = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_speech);
		// getStringExtra returns null for a missing extra, so these fields can be null despite
		// their empty initial values.
		type=getIntent().getStringExtra("type");
		latitude=getIntent().getStringExtra("latitude");
		longitude=getIntent().getStringExtra("longitude");
		initViews();
		recognizer = new SpeechRecognizer(context.getApplicationContext(), initListener);
		// Set before each startListening call; onClick repeats the same values so a retry listens
		// the same way.
		recognizer.setParameter("vad_bos", "4600");
		recognizer.setParameter("vad_eos", "3550");
		recognizer.setParameter("params", "asr_ptt=1");
		recognizer.startListening(recognizerListener);
		
		// Request code 0xC9 is what onActivityResult matches to pick out the reply to this check.
		startActivityForResult(new Intent("com.iflytek.cmcc.speech.CHECK_LOCAL_TTS"), 0xC9);
		findViewById(R.id.btn_cancel).setOnClickListener(new BackClickListener(this));
		
		startLocalTtsCheck();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
        // The recognizer is only assigned in onCreate, hence the guard.
        if( null != recognizer ){
            recognizer.destory();
        }
	}

	
	
	// Field initializers run before onCreate, so this listener and initListener already exist when
	// the recognizer is built and starts listening.
	RecognizerListener recognizerListener = new SpeechRecognizerCallback(this);

	private void initViews() {
		startButton = (Button) findViewById(R.id.btn_start);
		waveImage = (ImageView) findViewById(R.id.image_wav);
		messageText = (TextView) findViewById(R.id.text_msg);
		progressBar = (ProgressBar) findViewById(R.id.progress_wait);
		
		startButton.setOnClickListener(this);
		
		startButton.setEnabled(false);	// 正在初始化，不允许给点击事件
		
		showHint("亲，请点击话筒开始说话！");
	}
	
	private void showHint(String hint) {
		waveImage.setVisibility(View.GONE);
		messageText.setVisibility(View.VISIBLE);
		messageText.setGravity(Gravity.CENTER);
		messageText.setText(hint);
		startButton.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}
	
	// Left-aligned text with the start button hidden marks a result, whereas showHint centers the
	// text and shows the button.
	private void showResult(String hint) {
		waveImage.setVisibility(View.GONE);
		messageText.setGravity(Gravity.LEFT);
		messageText.setVisibility(View.VISIBLE);
		messageText.setText(hint);
		startButton.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
	}
	
	// Changes only the wave, text and spinner; messageText visibility and the start button stay as
	// they were.
	private void showLoading(String hint) {
		waveImage.setVisibility(View.GONE);
		messageText.setText(hint);
		progressBar.setVisibility(View.VISIBLE);
	}
	
	private void showListening(String hint) {
		startButton.setVisibility(View.GONE);
		waveImage.setVisibility(View.VISIBLE);
		messageText.setText(hint);
		
		progressBar.setVisibility(View.GONE);
	}
	
	private void startLocalTtsCheck() {
		helper = new SpeechResultHandler(this);
		new DelayedShowThread(this).start();
	}
	
	private void startSearch(String content) {
		// Each search gets a new SpeechResultHandler, replacing the one from startLocalTtsCheck,
		// before DelayedSearchThread starts with the text.
		helper = new SpeechResultHandler(this);
		new DelayedSearchThread(this, content).start();
	}
	
	protected void showSpeakPrompt() {
		startButton.setEnabled(false);
		showListening("亲，请大声说出您\n想搜索的内容吧！");
	}
	
	protected void showRecognizing() {
		showLoading("亲，正在识别您说话的内容！");
	}
	
	// isLast above zero marks the final piece: partials "ab" then a last "c" give "abc", which is
	// shown in quotes, searched and then cleared. Zero or a negative value only appends.
	protected void onResult(RecognizerResult results, int isLast) {
		if(isLast > 0) {
			resultBuffer += RecognitionResultParser.parseResult(results.getResultString());
			startButton.setEnabled(true);
			showResult("\"" + resultBuffer + "\"");
			startSearch(resultBuffer);
			resultBuffer = "";
		} else {
			resultBuffer += RecognitionResultParser.parseResult(results.getResultString());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only the TTS check reply with RESULT_OK (-1) goes on; every other result returns early.
		if ((0xC9 != requestCode) || (-1 != resultCode)) return;
		
		boolean isSupported = data.getBooleanExtra("com.iflytek.cmcc.KEY_CHECK_LOCAL_TTS", false);
		
	}
	
	private InitListener initListener = new SpeechInitListener(this);
	// Four wave frames, indexed by updateWave.
	private int[] waveResIds = new int[]{
			R.drawable.dlg_wave0,
			R.drawable.dlg_wave1,
			R.drawable.dlg_wave2,
			R.drawable.dlg_wave3
	};
	final void resetWithHint(String hint) {
		startButton.setEnabled(true);
		showHint(hint);
	}
	
	// Maps volume to a frame: 0 to frame 0, 1–2 to frame 1, 3–4 to frame 2, and 5 or more and any
	// negative value to frame 3. For example, volume 4 picks dlg_wave2.
	protected void updateWave(int volume) {
		int resIndex = 0;
		switch(volume) {
		case 0:
			resIndex = 0; break;
		case 1:
		case 2:
			resIndex = 1; break;
		case 3:
		case 4:
			resIndex = 2; break;
		case 5:
		case 6:
		default:
			resIndex = 3; break;
		}
		this.waveImage.setBackgroundResource(waveResIds[resIndex]);
	}
	
	Handler handler = new LinXiHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_start: {
			// Repeats the onCreate parameters before each new listening session.
			recognizer.setParameter("vad_bos", "4600");
			recognizer.setParameter("vad_eos", "3550");
			recognizer.setParameter("params", "asr_ptt=1");
			recognizer.startListening(recognizerListener);
		} break;
		}
	}
	
	@Override
	@SuppressLint("NewApi")
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity with a slide-right transition and passes the same two
		// animation ids to IntPair.setValues.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			((Activity) context).finish();
			IntPair.setValues(R.anim.push_right_in, R.anim.push_right_out);
			((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		} else {
			// Keys other than back get the default Activity handling.
			return super.onKeyDown(keyCode, event);
		}
		
		// Back is always reported as handled.
		return true;
	}
}
