/*
 * Draws a filled pie wedge inside a size-by-size square, shaded by the supplied sweep gradient.
 * setAngles stores the start and sweep in degrees. The new values appear on the next onDraw,
 * because setAngles does not invalidate the view.
 */
package com.jalvoza.gprs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.view.View;

public class SweepArcView extends View {
	private int startAngle=0;
	private int sweepAngle=0;
	private int size;
	private SweepGradient gradient;

	public SweepArcView(Context context,int size,SweepGradient gradient) {
		super(context);
		this.size=size;
		this.gradient=gradient;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		RectF oval = new RectF(0, 0, size, size);
		paint.setShader(gradient);
		// useCenter true closes the arc to the centre, making a wedge. Example: setAngles(-90, 90)
		// fills the top-right quarter.
		canvas.drawArc(oval, startAngle, sweepAngle, true, paint);
	}

	/**
	 * 设置扇形的起始角度和扫过角度
	 * @param start
	 * @param sweep
	 */
	public void setAngles(int start,int sweep) {
		startAngle=start;
		sweepAngle=sweep;
	}

}
