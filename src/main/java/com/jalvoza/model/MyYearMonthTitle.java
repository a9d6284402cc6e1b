/*
 * A six-column month tab bar inflated from ui_year_month_title. setOnMonthClickListener looks up
 * the six row containers and month texts and attaches one shared click listener. setTab reads the
 * arrays filled there, so it must come after that call. updateTitle labels six consecutive months
 * ending at a given yyyyMM value, stepping back with previousMonth.
 */
package com.jalvoza.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvoza.client.R;

public class MyYearMonthTitle extends LinearLayout {

	/**
	 * Index 0 to 5 matches the month_0 to month_5 ids; both arrays are filled only by
	 * setOnMonthClickListener.
	 */
	private RelativeLayout[] monthRows;
	private TextView[] monthTexts;
	
	public MyYearMonthTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		monthRows = new RelativeLayout[6];
		monthTexts = new TextView[6];
		inflate(context, R.layout.ui_year_month_title, this);
	}
	
	public void setOnMonthClickListener(View.OnClickListener listener){
		monthRows[0] = (RelativeLayout) findViewById(R.id.RelativeLayout_month_0); 
		monthRows[1] = (RelativeLayout) findViewById(R.id.RelativeLayout_month_1); 
		monthRows[2] = (RelativeLayout) findViewById(R.id.RelativeLayout_month_2); 
		monthRows[3] = (RelativeLayout) findViewById(R.id.RelativeLayout_month_3); 
		monthRows[4] = (RelativeLayout) findViewById(R.id.RelativeLayout_month_4); 
		monthRows[5] = (RelativeLayout) findViewById(R.id.RelativeLayout_month_5); 
		
		monthTexts[0] = (TextView) findViewById(R.id.month_0); 
		monthTexts[1] = (TextView) findViewById(R.id.month_1); 
		monthTexts[2] = (TextView) findViewById(R.id.month_2); 
		monthTexts[3] = (TextView) findViewById(R.id.month_3); 
		monthTexts[4] = (TextView) findViewById(R.id.month_4); 
		monthTexts[5] = (TextView) findViewById(R.id.month_5); 
		
		// The listener is set on the text views, not on the row containers around them.
		for (int i = 0; i < 6; i++) {
			monthTexts[i].setOnClickListener(listener); 
		}
	}
	
	/**
	 * An x from 0 to 5 highlights that column and resets the others; any other value resets all
	 * six.
	 */
	public void setTab(int x){
		for (int i = 0; i < 6; i++) {
			if(x == i){
				monthRows[i].setBackgroundResource(R.drawable.tab_selector);
				monthTexts[i].setTextColor(getResources().getColor(R.color.color_textsel));
			}else{
				monthRows[i].setBackgroundResource(0);
				monthTexts[i].setTextColor(getResources().getColor(R.color.color_7e7e7e));
			}
		}
	}
	
	@SuppressLint("SimpleDateFormat")
	public void updateTitle(Context mContext,View mView,String dataOfMonth){
        // The input must parse as a yyyyMM integer, or parseInt throws NumberFormatException. For
        // a month part of 02, the columns become months 09, 10, 11 and 12 of the prior year, then
        // 01 and 02.
        int month6 = Integer.parseInt(dataOfMonth);
        int[] titles = new int[6];
        titles[5] = month6;
        titles[4] = previousMonth(titles[5]);
        titles[3] = previousMonth(titles[4]);
        titles[2] = previousMonth(titles[3]);
        titles[1] = previousMonth(titles[2]);
        titles[0] = previousMonth(titles[1]);
        
        // The first column always shows its year. Later columns get a year only where it changes,
        // and the year views that are skipped are left blank.
        int lastyear = titles[0]/100;
		TextView title_0 = ((TextView) mView.findViewById(R.id.month_0)); 
		// The month part is value % 100, zero-padded to two digits, followed by a fixed suffix
		// character.
		title_0.setText(String.format("%02d", titles[0]%100)+"\u6708"); 
		TextView title_1 = ((TextView) mView.findViewById(R.id.month_1)); 
		title_1.setText(String.format("%02d", titles[1]%100)+"\u6708"); 
		TextView title_2 = ((TextView) mView.findViewById(R.id.month_2)); 
		title_2.setText(String.format("%02d", titles[2]%100)+"\u6708"); 
		TextView title_3 = ((TextView) mView.findViewById(R.id.month_3)); 
		title_3.setText(String.format("%02d", titles[3]%100)+"\u6708"); 
		TextView title_4 = ((TextView) mView.findViewById(R.id.month_4)); 
		title_4.setText(String.format("%02d", titles[4]%100)+"\u6708"); 
		TextView title_5 = ((TextView) mView.findViewById(R.id.month_5)); 
		title_5.setText(String.format("%02d", titles[5]%100)+"\u6708"); 
		
		// The views are read from mView, not from this control, so the caller must pass a view
		// that contains these ids.
		TextView t_year_0 = (TextView) mView.findViewById(R.id.year_0); 
		t_year_0.setText(String.valueOf(lastyear)+"\u5e74"); 
		TextView t_year_1 = (TextView) mView.findViewById(R.id.year_1); 
		TextView t_year_2 = (TextView) mView.findViewById(R.id.year_2); 
		TextView t_year_3 = (TextView) mView.findViewById(R.id.year_3); 
		TextView t_year_4 = (TextView) mView.findViewById(R.id.year_4); 
		TextView t_year_5 = (TextView) mView.findViewById(R.id.year_5); 
		t_year_1.setText(""); 
		t_year_2.setText(""); 
		t_year_3.setText(""); 
		t_year_4.setText(""); 
		t_year_5.setText(""); 
		// In the 09 to 02 example, only column 4 (month 01) gets a year label after column 0.
		if (titles[1]/100!=lastyear) {
			t_year_1.setText(String.valueOf(titles[1]/100)+"\u5e74"); 
			lastyear = titles[1]/100;
		}
		if (titles[2]/100!=lastyear) {
			t_year_2.setText(String.valueOf(titles[2]/100)+"\u5e74"); 
			lastyear = titles[2]/100;
		}
		if (titles[3]/100!=lastyear) {
			t_year_3.setText(String.valueOf(titles[3]/100)+"\u5e74"); 
			lastyear = titles[3]/100;
		}
		if (titles[4]/100!=lastyear) {
			t_year_4.setText(String.valueOf(titles[4]/100)+"\u5e74"); 
			lastyear = titles[4]/100;
		}
		if (titles[5]/100!=lastyear) {
			t_year_5.setText(String.valueOf(titles[5]/100)+"\u5e74"); 
			lastyear = titles[5]/100;
		}
		
	}
	
	/**
	 * Integer division keeps the year as yyyy00. Month 1 and below wraps to month 12 of the year
	 * before, so a yyyy01 value steps back to the previous year's 12.
	 */
	public int previousMonth(int yyyyMm){
		int year = yyyyMm/100*100;
		int month = yyyyMm%100;
		
		if (month>1) {
			return year+month-1;
		}else{
			return (year-100)+12;
		}
	}
	
}
