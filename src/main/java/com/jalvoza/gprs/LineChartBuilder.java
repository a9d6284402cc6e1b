/*
 * Builds a seven-day traffic line chart with AChartEngine. createChart sets up the renderer and
 * creates an empty chart view over a dataset. It then fills one series from TrafficManager's data
 * for the last seven days and labels the x axis with short dates. Finally it styles the series
 * through applyRendererStyle and repaints. The class is a lazily created singleton that holds no
 * other state.
 */
package com.jalvoza.gprs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.jalvoza.client.R;
import com.jalvoza.util.CqmcUtils;

import java.util.HashMap;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.BasicStroke;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class LineChartBuilder {
	
	private static LineChartBuilder instance = null;
	
	private LineChartBuilder(){
		
	}
	
	public static LineChartBuilder getInstance(){
		
		if(instance == null){
			instance = new LineChartBuilder();
		}
		
		return instance;
	}
	
	/**
	 * 创建线性图表
	 * @param context
	 * @return
	 */
	public View createChart(final Context context){
		// A new renderer and dataset are built on every call, so each chart returned is
		// independent.
		XYMultipleSeriesRenderer renderer=new XYMultipleSeriesRenderer();
		//设置轴上标签的文本大小
		renderer.setLabelsTextSize(context.getResources().getDimension(R.dimen.photo_label_size));
		//隐藏图例
		renderer.setShowLegend(false);
		//是否显示网格线
		renderer.setShowGrid(true);
		renderer.setGridColor(Color.parseColor("#f2f2f2"));
		//图表是否可点击
		renderer.setClickEnabled(true);
		// 坐标轴标题的文本大小
		renderer.setAxisTitleTextSize(15);
		//坐标轴颜色
		renderer.setAxesColor(Color.parseColor("#f2f2f2"));
		//设置X轴上的最小值
		renderer.setXAxisMin(0.5);
		//设置X轴上的最大值
		renderer.setXAxisMax(7.5);
		//设置Y轴上的最小值
		renderer.setYAxisMin(0);
		//设置Y轴上的最大值
		renderer.setYAxisMax(65);
		//设置X轴上的刻度数
		renderer.setXLabels(0);
		//设置Y轴上的刻度数
		renderer.setYLabels(3);
		//设置X轴的标签颜色
		renderer.setXLabelsColor(Color.parseColor("#999999"));
		//设置Y轴的标签颜色
		renderer.setYLabelsColor(0,Color.parseColor("#999999"));
		//设置X轴的标签朝向
		renderer.setXLabelsAlign(Paint.Align.CENTER);
		//设置Y轴的标签朝向
		renderer.setYLabelsAlign(Paint.Align.LEFT);
		//设置页面背景色
		renderer.setMarginsColor(Color.WHITE);
		//是否应用背景色
		renderer.setApplyBackgroundColor(true);
		//渲染器自己的背景色
		renderer.setBackgroundColor(Color.parseColor("#ffffff"));
		//图与屏幕四边的间隔
		renderer.setMargins(new int[] { 50, 25, 0, 25 });
		//数据集
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		//标题
		XYSeries series = new XYSeries("");
		// The view holds the dataset and renderer by reference, so series and labels added after
		// this point still show once it repaints.
		GraphicalView chartView = ChartFactory.getLineChartView(context, dataset, renderer);
		
		//设置，x轴坐标
		String[] x_axes = CqmcUtils.getLast7Days();
		String[] x_desc = CqmcUtils.toShortDates(x_axes);
		// data must hold an int array under yAxisCoord and a Double under yMaxData. A missing or
		// wrongly typed entry fails below with a NullPointerException or a ClassCastException.
		HashMap<String,Object> data = TrafficManager.getInstance().queryChartData(context,x_axes);
		
		// Points sit at 1 to 7 while the x axis runs from 0.5 to 7.5, which leaves half a unit on
		// either side. setXLabels(0) hides the numeric x labels, so only the date labels show.
		double[] x = {1,2,3,4,5,6,7};
		
		//流量轴坐标
		int[] y  = (int[])data.get("yAxisCoord");
        
        //Y轴最大值
        double yMax = (Double) data.get("yMaxData");
		
        //调整坐标轴 
        renderer.setYAxisMax(yMax + yMax/10);
        // By now the top of the y axis is yMax plus a tenth, replacing the fixed 65 to leave
        // headroom above the highest point. For example, yMax 50 gives 55.
        series.clear();
        //添加坐标，同时覆盖
        for(int k=0;k<x_desc.length;k++){
        	// The length of x_desc drives the loop, so y needs at least that many entries and x
        	// caps the count at seven.
        	series.add(x[k], y[k]);
        	renderer.addXTextLabel(x[k], x_desc[k]);
        }
        //添加到数据集中
        dataset.addSeries(series);
		
        //create renderer
        if (renderer.getSeriesRendererCount() <= 0) {
        	// Series renderers pair with dataset series by index, so this renderer styles the
        	// single series added above.
        	applyRendererStyle(renderer,context);
        }
        
        //repaint the chart
        if (chartView != null) {
            chartView.repaint();
            chartView.zoomReset();
        }
        
        return chartView;
	}

	/**
	 * 设置表样式
	 * @param renderer
	 * @param context
	 */
	private void applyRendererStyle(XYMultipleSeriesRenderer renderer,Context context) {
		
		//create a renderer for the new series
        XYSeriesRenderer xyRenderer = new XYSeriesRenderer();
        
        //set some renderer properties
        xyRenderer.setPointStyle(PointStyle.SQUARE);
        xyRenderer.setPointStrokeWidth(200);
        xyRenderer.setFillPoints(true);
        xyRenderer.setChartValuesTextAlign(Paint.Align.LEFT);
        xyRenderer.setChartValuesTextSize(context.getResources().getDimension(R.dimen.photo_value_size));
        //显示文本
        xyRenderer.setDisplayChartValues(true);
        
        xyRenderer.setGradientEnabled(true);
        //填充颜色线条
        xyRenderer.setFillBelowLine(true);
        xyRenderer.setFillBelowLineColor(Color.parseColor("#e1f3ff"));
        xyRenderer.setStroke(BasicStroke.SOLID);
        //线条颜色
        xyRenderer.setColor(Color.parseColor("#5ebfff"));
        //线条粗细
        xyRenderer.setLineWidth(context.getResources().getDimension(R.dimen.photo_point_size));
        
        renderer.addSeriesRenderer(xyRenderer);		
	}

}
