/*
 * Adapter that shows one ProductInfo package per row: a circular chart of the remaining share,
 * then the name, category, status, and the total, used and available amounts. Text views are
 * cached in a GprsDetailViewHolder. The chart is built anew on every bind and replaces whatever
 * the chart panel held.
 */
package com.jalvoza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvoza.client.R;
import com.jalvoza.gprs.CircleChartView;
import com.jalvoza.model.ProductInfo;
import com.jalvoza.util.CqmcUtils;

import java.util.ArrayList;

public class GprsDetailAdapter extends ListAdapterBase {
	/**
	 * Chart parameter fixed at construction and shared by all rows; it is passed as the first
	 * addChart argument and to createGradients.
	 */
	private int chartValue ;
	
	public GprsDetailAdapter(Context context, ArrayList<Object> items, int chartValue){
		super(context, items) ;
		this.chartValue = chartValue ;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ProductInfo entity = (ProductInfo) items.get(position);

		GprsDetailViewHolder holder ;
		if (convertView == null) {  
            convertView = LayoutInflater.from(context)  
                    .inflate(R.layout.adapter_gprsdetail, null);
            holder = new GprsDetailViewHolder(this);
            
            holder.nameView = (TextView) convertView.findViewById(R.id.itemtcname); 
            holder.totalView = (TextView) convertView.findViewById(R.id.itemtotal);  
            holder.usedView = (TextView) convertView.findViewById(R.id.itemused);  
            holder.overView = (TextView) convertView.findViewById(R.id.itemover);
            holder.useTypeView = (TextView) convertView.findViewById(R.id.itemUseType);
            holder.effectView = (TextView) convertView.findViewById(R.id.itemeffect);

            holder.chartPanel = (LinearLayout) convertView.findViewById(R.id.detailimgpanel);
               
            convertView.setTag(holder) ;  
        }else {
        	holder = (GprsDetailViewHolder) convertView.getTag() ; 
        }
        
        //创建图表
        CircleChartView chartView = new CircleChartView(context) ;
    	// formatRatio must return a parseable number. persent is a 0–1 fraction: the chart
    	// draws 1 - persent, and 0.256 is labelled "26%".
    	double persent = Double.parseDouble(CqmcUtils.formatRatio(entity.getPriceInt(), entity.getRateInt()));
        chartView.addChart(chartValue, (1 - persent), false, false, CqmcUtils.createGradients(chartValue));
        chartView.addContainer(context);       
        //加文字
        chartView.addButtonText(context, "套餐余量","#999999", 12, 0, "");
        chartView.addTitleText(context, Math.round(100 * persent / 1) + "%", "#74bbe8", 22, 0, true, true);

        // Clearing first matters, because otherwise a recycled row would keep the previous row's
        // chart next to the new one.
        holder.chartPanel.removeAllViews();
        holder.chartPanel.addView(chartView);
        
        holder.nameView.setText(entity.getName());
        
        // The default is traffic in MB; a code of "second" switches the unit to hours and the
        // label to total duration.
        String unit = "MB", type = "总流量：" ;
		if (entity.getCode().equals("second")) {
			unit = "小时" ;
			type = "总时长：";
		} 

		holder.useTypeView.setText("类    型：" + entity.getCategory());
		// The status "已失效" is coloured red and any other status green.
		String color = entity.getCover().equals("已失效") ? "#ff0000" : "#23cf01";
		String content = "状    态：" + entity.getCover();
		CqmcUtils.setHighlightedText(holder.effectView, content, 0, color, 14, "") ;      
		
		// Total comes from getRate, used from getUnit and available from getPrice, each followed
		// by the unit chosen above; for example, rate "500" gives "总流量：500MB".
		CqmcUtils.setHighlightedText(holder.totalView, type + entity.getRate() + unit, 2, "#585858", 14, "") ;	
		CqmcUtils.setHighlightedText(holder.usedView, "已用量：" + entity.getUnit() + unit, 2, "#585858", 14, "") ;
		CqmcUtils.setHighlightedText(holder.overView, "可用量：" + entity.getPrice() + unit, 2, "#74bbe8", 14, "") ;
		
		return convertView;
	}
}
