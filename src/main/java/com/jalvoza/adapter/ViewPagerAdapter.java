/*
 * Pager adapter over a fixed list of prebuilt page views. Each page is added to the pager when it
 * is instantiated and removed when it is destroyed, and the view itself serves as the page key.
 */
package com.jalvoza.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {     
	public List<View> pages = null;  //每个page对应一个view，容器  

    public ViewPagerAdapter(List<View> l) {
    	pages = l ;
    }
       
    @Override 
    public void destroyItem(View container, int position, Object object) {  
        ((ViewPager) container).removeView(pages.get(position));  
    }  
    @Override 
    public void finishUpdate(View container) {  
    }  
    @Override 
    public int getCount() {
        return pages.size();  
    }
    @Override 
    public Object instantiateItem(View container, int position) {  
        ((ViewPager) container).addView(pages.get(position), 0);  
        return pages.get(position);  
    }
    @Override 
    public boolean isViewFromObject(View view, Object object) {  
        // An identity match works because instantiateItem returns the page view itself as its key.
        return view == (object);  
    }
    @Override 
    public void restoreState(Parcelable state, ClassLoader loader) {  
    }
    @Override 
    public Parcelable saveState() {  
        // No state is saved, so the adapter has nothing to restore pages from.
        return null;  
    }
    @Override 
    public void startUpdate(View container) {  
    }
}
