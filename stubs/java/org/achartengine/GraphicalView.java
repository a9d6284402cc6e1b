// Stand-in for the chart library's GraphicalView (org.achartengine): a view that keeps the dataset and
// renderer it was given and draws each series as a line within the renderer's axis ranges, with the X
// text labels under the axis.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Map;

public class GraphicalView extends View {

	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
	}

	public void repaint() {
		invalidate();
	}

	/** The stand-in does not zoom, so there is nothing to reset. */
	public void zoomReset() {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (renderer.getBackgroundColor() != 0) {
			canvas.drawColor(renderer.getBackgroundColor());
		}
		int[] m = renderer.getMargins();
		float left = m[1], top = m[0], right = getWidth() - m[3], bottom = getHeight() - m[2];
		double xSpan = renderer.getXAxisMax() - renderer.getXAxisMin();
		double ySpan = renderer.getYAxisMax() - renderer.getYAxisMin();
		if (right <= left || bottom <= top || xSpan <= 0 || ySpan <= 0) {
			return;
		}
		paint.setStyle(Paint.Style.STROKE);
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			if (s < renderer.getSeriesRendererCount()) {
				XYSeriesRenderer r = renderer.getSeriesRendererAt(s);
				paint.setColor(r.getColor());
				paint.setStrokeWidth(r.getLineWidth());
			}
			for (int i = 1; i < series.getItemCount(); i++) {
				canvas.drawLine(toX(series.getX(i - 1), left, right, xSpan), toY(series.getY(i - 1), top, bottom, ySpan),
						toX(series.getX(i), left, right, xSpan), toY(series.getY(i), top, bottom, ySpan), paint);
			}
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.GRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		for (Map.Entry<Double, String> label : renderer.getXTextLabels().entrySet()) {
			canvas.drawText(label.getValue(), toX(label.getKey(), left, right, xSpan), bottom + paint.getTextSize(), paint);
		}
	}

	private float toX(double x, float left, float right, double span) {
		return (float) (left + (x - renderer.getXAxisMin()) / span * (right - left));
	}

	private float toY(double y, float top, float bottom, double span) {
		return (float) (bottom - (y - renderer.getYAxisMin()) / span * (bottom - top));
	}
}
