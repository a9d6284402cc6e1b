package com.jalvoza.model;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.jalvoza.client.R;

/**
 * 波浪进度图：两层正弦波（above_wave_color 在前、blow_wave_color 在后）的水面高度为 progress%。
 * 显示期间由 WaveThread 每 50ms 调用 step()，WaveRunnable 在界面线程里前移波形并重绘。
 */
public class MyWaveView extends View {

	volatile boolean running = false;

	private int aboveWaveColor;
	private int blowWaveColor;
	private int progress;
	private float offset = 0;
	private final Paint abovePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint blowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();

	public MyWaveView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.waveViewStyle);
	}

	public MyWaveView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WaveView, defStyle, 0);
		aboveWaveColor = a.getColor(R.styleable.WaveView_above_wave_color, Color.WHITE);
		blowWaveColor = a.getColor(R.styleable.WaveView_blow_wave_color, Color.WHITE);
		progress = a.getInt(R.styleable.WaveView_progress, 0);
		a.recycle();
		abovePaint.setColor(aboveWaveColor);
		blowPaint.setColor(blowWaveColor);
		blowPaint.setAlpha(120);
	}

	public void setProgress(int progress) {
		this.progress = progress > 100 ? 100 : (progress < 0 ? 0 : progress);
		invalidate();
	}

	// 波形前移一步
	void advance() {
		offset += 0.15f;
		if (offset > 2 * Math.PI) {
			offset -= (float) (2 * Math.PI);
		}
	}

	// 由 WaveThread 调用：到界面线程前移并重绘
	void step() {
		post(new WaveRunnable(this));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		running = true;
		new WaveThread(this).start();
	}

	@Override
	protected void onDetachedFromWindow() {
		running = false;
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth();
		int h = getHeight();
		if (w == 0 || h == 0) {
			return;
		}
		float level = h * (100 - progress) / 100f;
		float amplitude = h / 30f;
		drawWave(canvas, blowPaint, w, h, level, amplitude, offset + (float) Math.PI / 2);
		drawWave(canvas, abovePaint, w, h, level, amplitude, offset);
	}

	private void drawWave(Canvas canvas, Paint paint, int w, int h, float level, float amplitude, float phase) {
		path.reset();
		path.moveTo(0, h);
		for (int x = 0; x <= w; x += 4) {
			path.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * x / w + phase));
		}
		path.lineTo(w, h);
		path.close();
		canvas.drawPath(path, paint);
	}
}
