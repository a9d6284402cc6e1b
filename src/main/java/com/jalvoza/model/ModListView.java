/*
 * A ListView that measures tall enough to show every row rather than scrolling them.
 */
package com.jalvoza.model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ModListView extends ListView {
	
	public ModListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ModListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
      // The shift keeps the size clear of the two high bits MeasureSpec uses for its mode.
      int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST); 
      super.onMeasure(widthMeasureSpec, expandSpec); 
    }

}
