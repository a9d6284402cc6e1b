/*
 * Fills the sections of a home tab page: each load method sizes a fixed set of slot views from the
 * screen width, reads entries from SharedPreferences, then sets images, texts and click listeners.
 * The item sections share one string stored under key "xml" in INFO3_TAB1_CMVIDEO, and each pulls
 * its own block out with getConfigValue and getConfigList. Every item becomes a HashMap that the
 * slot listeners receive. loadSurfing reads INFO1_SURFING instead, and loadIfeng only sizes views
 * and binds listeners. The song-row methods switch icons and a spin animation on the five rows
 * loadMigu fills, and openBrowser and openIfengPage start activities through openActivityWith.
 */
package com.jalvoza.andong.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvoza.client.R;
import com.jalvoza.model.BaseHelper;
import com.jalvoza.net2.WebApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * dpToPx, loadImage, getConfigValue, getConfigList and openActivityWith are called without a
 * qualifier and are not declared here, so they come from BaseHelper; most section methods below
 * depend on them.
 */
public class HomeTabPage extends BaseHelper{
	
	/**
	 * Holds the one shared instance once getInstance has run. The class declares no other fields,
	 * so the views and Context each method works on are passed in per call and none of them is
	 * kept here.
	 */
	private static HomeTabPage instance = null;
	
	/**
	 * Returns the shared instance, creating it on the first call.
	 */
	public static HomeTabPage getInstance(){
		// The instance is built only while the field is still null; every later call returns that
		// same object.
		if(instance == null){
			instance = new HomeTabPage();
		}
		return instance;
	}

	/**
	 * Sizes the nine shelf cells into a three-wide grid and binds the section title. When the
	 * shared config string exists, it fills the cells' images from the "read" block and binds a
	 * listener to each image. The section is made visible only if every step before that line
	 * succeeds, because any exception jumps straight to the empty catch.
	 */
	public void loadBookShelf(final Context context,
			View view){
		try{
			// The metrics come from the Activity's default display, so context must be an
			// Activity. Any other Context throws ClassCastException on the next line, and the
			// empty catch ends the method with nothing changed.
			DisplayMetrics dm = new DisplayMetrics();
	        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
	                
	        int screenWidth = dm.widthPixels;
	        // A single LayoutParams object is set on all nine cells below, so every cell holds
	        // that same object and shares its size.
	        LinearLayout.LayoutParams RowparamsB = new LinearLayout.LayoutParams(
	                ViewGroup.LayoutParams.WRAP_CONTENT,
	                ViewGroup.LayoutParams.WRAP_CONTENT);
	        RowparamsB.setMargins(0, 0, 0, 0);
	        // Width is one third of what is left after subtracting dpToPx(context, 60). Example:
	        // on a 1080-pixel screen where dpToPx gives 180, 900 pixels remain, so each cell is
	        // 300 pixels wide.
	        RowparamsB.width = ( (screenWidth - dpToPx(context,60.0F)) / 3 );
	        // Height keeps a 196:240 width-to-height ratio. The multiplication runs before the
	        // division, so integer truncation happens only once: 300 * 240 = 72000, then / 196 =
	        // 367 (from 367.3).
	        RowparamsB.height = ( (screenWidth - dpToPx(context,60.0F)) / 3 )*240/196;
	        
	        //设置图片大小及行高
        	(view.findViewById(R.id.tab3_book_shelf_0)).setLayoutParams(RowparamsB); 
	        (view.findViewById(R.id.tab3_book_shelf_1)).setLayoutParams(RowparamsB); 
	        (view.findViewById(R.id.tab3_book_shelf_2)).setLayoutParams(RowparamsB); 
	        (view.findViewById(R.id.tab3_book_shelf_3)).setLayoutParams(RowparamsB); 
	        (view.findViewById(R.id.tab3_book_shelf_4)).setLayoutParams(RowparamsB); 
	        (view.findViewById(R.id.tab3_book_shelf_5)).setLayoutParams(RowparamsB); 
	        (view.findViewById(R.id.tab3_book_shelf_6)).setLayoutParams(RowparamsB); 
	        (view.findViewById(R.id.tab3_book_shelf_7)).setLayoutParams(RowparamsB); 
	        (view.findViewById(R.id.tab3_book_shelf_8)).setLayoutParams(RowparamsB); 
	        
	        (view.findViewById(R.id.tab3_title_read)).setOnClickListener(new RankingClickListener(this, context));
	        
	        //调取应用配置
	        SharedPreferences prefs = context.getSharedPreferences("INFO3_TAB1_CMVIDEO", Activity.MODE_PRIVATE);
			// Reads the stored config text with "-" as the fallback. "-" means nothing is stored,
			// so the fill step is skipped, while the cell sizing, title listener and section
			// visibility still happen.
			String config = prefs.getString("xml", "-");
			
			if(!config.equals("-")){
				// Takes the "read" block out of the whole config text and splits it into the text
				// of each "item". The list order is the slot order used below.
				String itemList = getConfigValue("read", config);
				List<String> strList = getConfigList("item", itemList);
				
				ArrayList<HashMap<String,Object> > listB = new ArrayList<HashMap<String,Object> >();

				// Each item becomes a map with title, url and img, each read from that item's own
				// text. listB keeps the config order, so entry 0 feeds cell 0.
				for(int i=0;i<strList.size();i++){
					HashMap<String,Object> map = new HashMap<String,Object>();
					map.put("title", getConfigValue("title", strList.get(i)) );
					map.put("url", getConfigValue("url", strList.get(i)) );
					map.put("img", getConfigValue("img", strList.get(i)) );
					listB.add(map);
				}

				//读取图片
				loadImage(context, (String) listB.get(0).get("img") , (ImageView)(view.findViewById(R.id.tab3_book_shelf_0_img)) );
				// Cells are read by fixed index 0 to 8, so the block must hold at least nine
				// items. With fewer, get throws IndexOutOfBoundsException, the catch swallows it,
				// and the listener binding and the visibility step are skipped. Items after the
				// ninth are parsed but never shown.
				loadImage(context, (String) listB.get(1).get("img") , (ImageView)(view.findViewById(R.id.tab3_book_shelf_1_img)) );
				loadImage(context, (String) listB.get(2).get("img") , (ImageView)(view.findViewById(R.id.tab3_book_shelf_2_img)) );
				loadImage(context, (String) listB.get(3).get("img") , (ImageView)(view.findViewById(R.id.tab3_book_shelf_3_img)) );
				loadImage(context, (String) listB.get(4).get("img") , (ImageView)(view.findViewById(R.id.tab3_book_shelf_4_img)) );
				loadImage(context, (String) listB.get(5).get("img") , (ImageView)(view.findViewById(R.id.tab3_book_shelf_5_img)) );
				loadImage(context, (String) listB.get(6).get("img") , (ImageView)(view.findViewById(R.id.tab3_book_shelf_6_img)) );
				loadImage(context, (String) listB.get(7).get("img") , (ImageView)(view.findViewById(R.id.tab3_book_shelf_7_img)) );
				loadImage(context, (String) listB.get(8).get("img") , (ImageView)(view.findViewById(R.id.tab3_book_shelf_8_img)) );

				//绑定事件
				(view.findViewById(R.id.tab3_book_shelf_0_img)).setOnClickListener(new BookShelf0ClickListener(this, listB, context));
				(view.findViewById(R.id.tab3_book_shelf_1_img)).setOnClickListener(new BookShelf1ClickListener(this, listB, context));
				(view.findViewById(R.id.tab3_book_shelf_2_img)).setOnClickListener(new BookShelf2ClickListener(this, listB, context));
				(view.findViewById(R.id.tab3_book_shelf_3_img)).setOnClickListener(new BookShelf3ClickListener(this, listB, context));
				(view.findViewById(R.id.tab3_book_shelf_4_img)).setOnClickListener(new BookShelf4ClickListener(this, listB, context));
				(view.findViewById(R.id.tab3_book_shelf_5_img)).setOnClickListener(new BookShelf5ClickListener(this, listB, context));
				(view.findViewById(R.id.tab3_book_shelf_6_img)).setOnClickListener(new BookShelf6ClickListener(this, listB, context));
				(view.findViewById(R.id.tab3_book_shelf_7_img)).setOnClickListener(new BookShelf7ClickListener(this, listB, context));
				(view.findViewById(R.id.tab3_book_shelf_8_img)).setOnClickListener(new BookShelf8ClickListener(this, listB, context));
				
			}

	        //显示栏目
	        (view.findViewById(R.id.tab3_ui_tab1_read)).setVisibility(View.VISIBLE);
	        
		}
		catch(Exception e){
			//nothing
		}
 	
	}
	
	/**
	 * loadSurfing: Fills five link slots from the INFO1_SURFING preferences, then sizes the top
	 * banner. The keys are "surfing{n}_title", "_url", "_id" and "_openType" for n from 0 to 4.
	 * Slot 0 uses DispatchClickListener and slots 1 to 4 use the Surfing1ClickListener classes, all
	 * built with the same five arguments.
	 */
	public void loadSurfing(final Context context,
			View view){
	
		// Any exception here is swallowed by the empty catch, for example a ClassCastException at
		// the banner step when context is not an Activity. Rows filled before the failure stay
		// filled.
		try{
			// Runs slots 0 to 4. In each pass exactly one of the five index checks below matches,
			// so every slot is shown and bound once per call. The title listener and the
			// preferences handle are set again on every pass with the same values.
			for(int i=0; i<5; i++){
				(view.findViewById(R.id.tab3_title_news)).setOnClickListener(new NewsClickListener(this, context));
				
				//调取应用配置
		        SharedPreferences prefs = context.getSharedPreferences("INFO1_SURFING", Activity.MODE_PRIVATE);
				
				if((i+0)==0){
					(view.findViewById(R.id.tab3_surfing_item0)).setVisibility(View.VISIBLE);
					((TextView)view.findViewById(R.id.tab3_surfing_item0_text)).setText( prefs.getString("surfing"+(i+0)+"_title", "-") );
					
					// Missing keys fall back to "-" for url and id, and to "0" for openType. A
					// slot with nothing stored therefore still becomes visible, with "-" as its
					// text.
					String tmpClickUrl = prefs.getString("surfing"+(i+0)+"_url", "-");
					String tmpWapId = prefs.getString("surfing"+(i+0)+"_id", "-");
					// The three values go to the listener in the same order that openBrowser takes
					// its wapId, clickUrl and openType parameters.
					String tmpOpenType = prefs.getString("surfing"+(i+0)+"_openType", "0");
					
					(view.findViewById(R.id.tab3_surfing_item0)).setOnClickListener(new DispatchClickListener(this, context, tmpWapId, tmpClickUrl, tmpOpenType));
				}
				
				if((i+0)==1){
					(view.findViewById(R.id.tab3_surfing_item1)).setVisibility(View.VISIBLE);
					((TextView)view.findViewById(R.id.tab3_surfing_item1_text)).setText( prefs.getString("surfing"+(i+0)+"_title", "-") );
					
					String tmpClickUrl = prefs.getString("surfing"+(i+0)+"_url", "-");
					String tmpWapId = prefs.getString("surfing"+(i+0)+"_id", "-");
					String tmpOpenType = prefs.getString("surfing"+(i+0)+"_openType", "0");
					
					(view.findViewById(R.id.tab3_surfing_item1)).setOnClickListener(new Surfing1ClickListener(this, context, tmpWapId, tmpClickUrl, tmpOpenType));
				}
				
				if((i+0)==2){
					(view.findViewById(R.id.tab3_surfing_item2)).setVisibility(View.VISIBLE);
					((TextView)view.findViewById(R.id.tab3_surfing_item2_text)).setText( prefs.getString("surfing"+(i+0)+"_title", "-") );
					
					String tmpClickUrl = prefs.getString("surfing"+(i+0)+"_url", "-");
					String tmpWapId = prefs.getString("surfing"+(i+0)+"_id", "-");
					String tmpOpenType = prefs.getString("surfing"+(i+0)+"_openType", "0");
					
					(view.findViewById(R.id.tab3_surfing_item2)).setOnClickListener(new Surfing2ClickListener(this, context, tmpWapId, tmpClickUrl, tmpOpenType));
				}
				
				if((i+0)==3){
					(view.findViewById(R.id.tab3_surfing_item3)).setVisibility(View.VISIBLE);
					((TextView)view.findViewById(R.id.tab3_surfing_item3_text)).setText( prefs.getString("surfing"+(i+0)+"_title", "-") );
					
					String tmpClickUrl = prefs.getString("surfing"+(i+0)+"_url", "-");
					String tmpWapId = prefs.getString("surfing"+(i+0)+"_id", "-");
					String tmpOpenType = prefs.getString("surfing"+(i+0)+"_openType", "0");
					
					(view.findViewById(R.id.tab3_surfing_item3)).setOnClickListener(new Surfing3ClickListener(this, context, tmpWapId, tmpClickUrl, tmpOpenType));
				}
				
				if((i+0)==4){
					(view.findViewById(R.id.tab3_surfing_item4)).setVisibility(View.VISIBLE);
					((TextView)view.findViewById(R.id.tab3_surfing_item4_text)).setText( prefs.getString("surfing"+(i+0)+"_title", "-") );
					
					String tmpClickUrl = prefs.getString("surfing"+(i+0)+"_url", "-");
					String tmpWapId = prefs.getString("surfing"+(i+0)+"_id", "-");
					String tmpOpenType = prefs.getString("surfing"+(i+0)+"_openType", "0");
					
					(view.findViewById(R.id.tab3_surfing_item4)).setOnClickListener(new Surfing4ClickListener(this, context, tmpWapId, tmpClickUrl, tmpOpenType));
				}
	        }

			// The banner is sized after the loop, so a failure inside the loop leaves it at its
			// earlier size.
			DisplayMetrics dm = new DisplayMetrics();
	        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
	                
	        int screenWidth = dm.widthPixels;
	        LinearLayout.LayoutParams RowparamsB = new LinearLayout.LayoutParams(
	                ViewGroup.LayoutParams.WRAP_CONTENT,
	                ViewGroup.LayoutParams.WRAP_CONTENT);
	        RowparamsB.setMargins(0, 0, 0, 0);
	        
	        // The banner spans the full screen width at a 2:1 ratio; a 1080-pixel screen gives
	        // 1080 by 540. No dpToPx margin is subtracted here.
	        RowparamsB.width = screenWidth;
	        RowparamsB.height = screenWidth/2;
	        
	        //设置图片大小
        	(view.findViewById(R.id.surfing_toplayout)).setLayoutParams(RowparamsB);
	        
		}
		catch(Exception e){
			//nothing
		}
	
	}

    /**
     * Picks the target by openType. "1" sends only the url extra to SubPageActivity. Any other
     * value sends url, id and openType to BrowerByMobileSurfingActivity, but only when clickUrl is
     * not empty.
     */
    final void openBrowser(Context context,String wapId,String clickUrl,String openType){
        Intent intent = new Intent();
        try{
            // The test calls openType.equals, so a null openType throws NullPointerException here
            // and control moves to the fallback in the catch.
            if(openType.equals("1")){
                //内置浏览器打开
                intent.putExtra("url", clickUrl);
                openActivityWith(context, intent, "com.jalvoza.client", "com.jalvoza.client.SubPageActivity", "0");
            }
            else{
                // An empty clickUrl opens nothing at all. A null clickUrl throws here and reaches
                // the catch instead. The "-" default used in loadSurfing is not empty, so it
                // passes this check.
                if(!clickUrl.equals("")){
                    intent.putExtra("url", clickUrl);
                    intent.putExtra("id", wapId);
                    intent.putExtra("url", clickUrl);
                    intent.putExtra("openType", openType);
                    openActivityWith(context, intent, "com.jalvoza.client", "com.jalvoza.client.BrowerByMobileSurfingActivity", "0");
                }
            }
        }
        catch(Exception e){
            // Fallback for any exception in the branch above, including a failing openActivityWith
            // call. It reuses the same intent, which may already hold extras from the try, sets
            // url and id again, and opens BrowerByMobileSurfingActivity. An exception thrown here
            // is not caught and reaches the caller.
            intent.putExtra("url", clickUrl);
            intent.putExtra("id", wapId);
            openActivityWith(context, intent, "com.jalvoza.client", "com.jalvoza.client.BrowerByMobileSurfingActivity", "0");
        }
    }

	/**
	 * Sizes six video cells, binds the section title, and fills images and titles from the "live"
	 * block of the shared config. It then hides the detail lines and binds a listener to each
	 * image. The section is shown only when everything before that step completes.
	 */
	public void loadLiveVideo(final Context context,
			View view){
	
		try{
			DisplayMetrics dm = new DisplayMetrics();
	        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
	                
	        int screenWidth = dm.widthPixels;
	        LinearLayout.LayoutParams RowparamsB = new LinearLayout.LayoutParams(
	                ViewGroup.LayoutParams.WRAP_CONTENT,
	                ViewGroup.LayoutParams.WRAP_CONTENT);
	        RowparamsB.setMargins(0, 0, 0, 0);
	        RowparamsB.width = ( (screenWidth - dpToPx(context,60.0F)) / 3 );
	        // Cells use a 162:231 width-to-height ratio. With a 300-pixel width, 300 * 231 =
	        // 69300, then / 162 = 427.
	        RowparamsB.height = ( (screenWidth - dpToPx(context,60.0F)) / 3 )*231/162;
	        
	        //设置图片大小及行高
        	(view.findViewById(R.id.tab3_video_0)).setLayoutParams(RowparamsB); 
	        (view.findViewById(R.id.tab3_video_1)).setLayoutParams(RowparamsB); 
	        (view.findViewById(R.id.tab3_video_2)).setLayoutParams(RowparamsB); 
	        (view.findViewById(R.id.tab3_video_3)).setLayoutParams(RowparamsB); 
	        (view.findViewById(R.id.tab3_video_4)).setLayoutParams(RowparamsB); 
	        (view.findViewById(R.id.tab3_video_5)).setLayoutParams(RowparamsB); 
	        
	        (view.findViewById(R.id.tab3_title_video)).setOnClickListener(new MobileVideoLaunchListener(this, context));
	        
	        //调取应用配置
	        SharedPreferences prefs = context.getSharedPreferences("INFO3_TAB1_CMVIDEO", Activity.MODE_PRIVATE);
			// Same stored config text and "-" check as loadBookShelf. With no config, the cells
			// are sized and the section is still shown, but the cells are left unfilled.
			String config = prefs.getString("xml", "-");
			
			if(!config.equals("-")){
				// Uses the "live" block of the same config text from which the shelf, cartoon,
				// film, funny and song sections read their own blocks.
				String itemList = getConfigValue("live", config);
				List<String> strList = getConfigList("item", itemList);
				
				ArrayList<HashMap<String,Object> > listB = new ArrayList<HashMap<String,Object> >();

				for(int i=0;i<strList.size();i++){
					HashMap<String,Object> map = new HashMap<String,Object>();
					map.put("title", getConfigValue("title", strList.get(i)) );
					map.put("url", getConfigValue("url", strList.get(i)) );
					map.put("img", getConfigValue("img", strList.get(i)) );
					// Live entries get fixed values for type, login, package_name and
					// activity_name rather than values from the config. Only title, url and img
					// differ between items.
					map.put("type", "moive" );
					map.put("login", "0" );
					map.put("package_name", "com.jalvoza.client" );
					map.put("activity_name", "com.jalvoza.client.SubPageActivity" );
					listB.add(map);
				}

				//读取图片
				loadImage(context, (String) listB.get(0).get("img") , (ImageView)(view.findViewById(R.id.tab3_video_0_img)) );
				// Indexes 0 to 5 are read directly, so fewer than six items throws
				// IndexOutOfBoundsException. The catch swallows it before titles, detail hiding,
				// listeners and visibility are set.
				loadImage(context, (String) listB.get(1).get("img") , (ImageView)(view.findViewById(R.id.tab3_video_1_img)) );
				loadImage(context, (String) listB.get(2).get("img") , (ImageView)(view.findViewById(R.id.tab3_video_2_img)) );
				loadImage(context, (String) listB.get(3).get("img") , (ImageView)(view.findViewById(R.id.tab3_video_3_img)) );
				loadImage(context, (String) listB.get(4).get("img") , (ImageView)(view.findViewById(R.id.tab3_video_4_img)) );
				loadImage(context, (String) listB.get(5).get("img") , (ImageView)(view.findViewById(R.id.tab3_video_5_img)) );

				//文字
				((TextView)(view.findViewById(R.id.tab3_video_0_text))).setText( (String)listB.get(0).get("title") );
				((TextView)(view.findViewById(R.id.tab3_video_1_text))).setText( (String)listB.get(1).get("title") );
				((TextView)(view.findViewById(R.id.tab3_video_2_text))).setText( (String)listB.get(2).get("title") );
				((TextView)(view.findViewById(R.id.tab3_video_3_text))).setText( (String)listB.get(3).get("title") );
				((TextView)(view.findViewById(R.id.tab3_video_4_text))).setText( (String)listB.get(4).get("title") );
				((TextView)(view.findViewById(R.id.tab3_video_5_text))).setText( (String)listB.get(5).get("title") );
				
				((TextView)(view.findViewById(R.id.tab3_video_0_detail))).setVisibility(View.GONE);
				((TextView)(view.findViewById(R.id.tab3_video_1_detail))).setVisibility(View.GONE);
				((TextView)(view.findViewById(R.id.tab3_video_2_detail))).setVisibility(View.GONE);
				((TextView)(view.findViewById(R.id.tab3_video_3_detail))).setVisibility(View.GONE);
				((TextView)(view.findViewById(R.id.tab3_video_4_detail))).setVisibility(View.GONE);
				((TextView)(view.findViewById(R.id.tab3_video_5_detail))).setVisibility(View.GONE);

				//绑定事件
				(view.findViewById(R.id.tab3_video_0_img)).setOnClickListener(new Video0ClickListener(this, listB, context));
				(view.findViewById(R.id.tab3_video_1_img)).setOnClickListener(new Video1ClickListener(this, listB, context));
				(view.findViewById(R.id.tab3_video_2_img)).setOnClickListener(new Video2ClickListener(this, listB, context));
				(view.findViewById(R.id.tab3_video_3_img)).setOnClickListener(new Video3ClickListener(this, listB, context));
				(view.findViewById(R.id.tab3_video_4_img)).setOnClickListener(new Video4ClickListener(this, listB, context));
				(view.findViewById(R.id.tab3_video_5_img)).setOnClickListener(new Video5ClickListener(this, listB, context));

			}

	        //显示栏目
	        (view.findViewById(R.id.tab3_ui_tab1_cmvideo_live)).setVisibility(View.VISIBLE);
	        
		}
		catch(Exception e){
			//nothing
		}
	
	}
	
	/**
	 * Same flow as loadLiveVideo, applied to the six cartoon cells. Here each item also supplies
	 * its own detail and type from the config, and the detail lines are filled rather than hidden.
	 */
	public void loadCartoon(final Context context,
			View view){
	
		try{
			DisplayMetrics dm = new DisplayMetrics();
	        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
	                
	        int screenWidth = dm.widthPixels;
	        LinearLayout.LayoutParams RowparamsB = new LinearLayout.LayoutParams(
	                ViewGroup.LayoutParams.WRAP_CONTENT,
	                ViewGroup.LayoutParams.WRAP_CONTENT);
	        RowparamsB.setMargins(0, 0, 0, 0);
	        RowparamsB.width = ( (screenWidth - dpToPx(context,60.0F)) / 3 );
	        // Height is four thirds of the width, so a 300-pixel-wide cell is 300 * 4 / 3 = 400
	        // pixels high.
	        RowparamsB.height = ( (screenWidth - dpToPx(context,60.0F)) / 3 )*4/3;
	        
	        //设置图片大小及行高
        	(view.findViewById(R.id.tab3_cartoon_0)).setLayoutParams(RowparamsB); 
	        (view.findViewById(R.id.tab3_cartoon_1)).setLayoutParams(RowparamsB); 
	        (view.findViewById(R.id.tab3_cartoon_2)).setLayoutParams(RowparamsB); 
	        (view.findViewById(R.id.tab3_cartoon_3)).setLayoutParams(RowparamsB); 
	        (view.findViewById(R.id.tab3_cartoon_4)).setLayoutParams(RowparamsB); 
	        (view.findViewById(R.id.tab3_cartoon_5)).setLayoutParams(RowparamsB); 
	        
	        (view.findViewById(R.id.tab3_title_cartoon)).setOnClickListener(new ComicLaunchListener(this, context));
	        
	        //调取应用配置
	        SharedPreferences prefs = context.getSharedPreferences("INFO3_TAB1_CMVIDEO", Activity.MODE_PRIVATE);
			String config = prefs.getString("xml", "-");
			
			if(!config.equals("-")){
				// Reads the "cartoon" block. As in the other cell sections, the first six items
				// fill the cells in order, and fewer than six ends the method in the catch.
				String itemList = getConfigValue("cartoon", config);
				List<String> strList = getConfigList("item", itemList);
				
				ArrayList<HashMap<String,Object> > listB = new ArrayList<HashMap<String,Object> >();

				for(int i=0;i<strList.size();i++){
					HashMap<String,Object> map = new HashMap<String,Object>();
					map.put("title", getConfigValue("title", strList.get(i)) );
					map.put("url", getConfigValue("url", strList.get(i)) );
					map.put("img", getConfigValue("img", strList.get(i)) );
					// Here detail and type come from each item's own text, unlike the video
					// sections, where type is fixed.
					map.put("detail", getConfigValue("detail", strList.get(i)) );
					map.put("type", getConfigValue("type", strList.get(i)) );
					
					listB.add(map);
				}

				//读取图片
				loadImage(context, (String) listB.get(0).get("img") , (ImageView)(view.findViewById(R.id.tab3_cartoon_0_img)) );
				loadImage(context, (String) listB.get(1).get("img") , (ImageView)(view.findViewById(R.id.tab3_cartoon_1_img)) );
				loadImage(context, (String) listB.get(2).get("img") , (ImageView)(view.findViewById(R.id.tab3_cartoon_2_img)) );
				loadImage(context, (String) listB.get(3).get("img") , (ImageView)(view.findViewById(R.id.tab3_cartoon_3_img)) );
				loadImage(context, (String) listB.get(4).get("img") , (ImageView)(view.findViewById(R.id.tab3_cartoon_4_img)) );
				loadImage(context, (String) listB.get(5).get("img") , (ImageView)(view.findViewById(R.id.tab3_cartoon_5_img)) );

				//文字
				((TextView)(view.findViewById(R.id.tab3_cartoon_0_text))).setText( (String)listB.get(0).get("title") );
				((TextView)(view.findViewById(R.id.tab3_cartoon_1_text))).setText( (String)listB.get(1).get("title") );
				((TextView)(view.findViewById(R.id.tab3_cartoon_2_text))).setText( (String)listB.get(2).get("title") );
				((TextView)(view.findViewById(R.id.tab3_cartoon_3_text))).setText( (String)listB.get(3).get("title") );
				((TextView)(view.findViewById(R.id.tab3_cartoon_4_text))).setText( (String)listB.get(4).get("title") );
				((TextView)(view.findViewById(R.id.tab3_cartoon_5_text))).setText( (String)listB.get(5).get("title") );
				
				((TextView)(view.findViewById(R.id.tab3_cartoon_0_detail))).setText( (String)listB.get(0).get("detail") );
				((TextView)(view.findViewById(R.id.tab3_cartoon_1_detail))).setText( (String)listB.get(1).get("detail") );
				((TextView)(view.findViewById(R.id.tab3_cartoon_2_detail))).setText( (String)listB.get(2).get("detail") );
				((TextView)(view.findViewById(R.id.tab3_cartoon_3_detail))).setText( (String)listB.get(3).get("detail") );
				((TextView)(view.findViewById(R.id.tab3_cartoon_4_detail))).setText( (String)listB.get(4).get("detail") );
				((TextView)(view.findViewById(R.id.tab3_cartoon_5_detail))).setText( (String)listB.get(5).get("detail") );

				//绑定事件
				(view.findViewById(R.id.tab3_cartoon_0_img)).setOnClickListener(new Cartoon0ClickListener(this, listB, context));
				(view.findViewById(R.id.tab3_cartoon_1_img)).setOnClickListener(new Cartoon1ClickListener(this, listB, context));
				(view.findViewById(R.id.tab3_cartoon_2_img)).setOnClickListener(new Cartoon2ClickListener(this, listB, context));
				(view.findViewById(R.id.tab3_cartoon_3_img)).setOnClickListener(new Cartoon3ClickListener(this, listB, context));
				(view.findViewById(R.id.tab3_cartoon_4_img)).setOnClickListener(new Cartoon4ClickListener(this, listB, context));
				(view.findViewById(R.id.tab3_cartoon_5_img)).setOnClickListener(new Cartoon5ClickListener(this, listB, context));

			}

	        //显示栏目
	        (view.findViewById(R.id.tab3_ui_tab1_cartoon)).setVisibility(View.VISIBLE);
	        
		}
		catch(Exception e){
			//nothing
		}
	
	}
	
	/**
	 * Same flow as loadCartoon for six film cells using the "film" block, with the cell ratio of
	 * the live videos. Each item's detail line is built from its click value.
	 */
	public void loadFilm(final Context context,
			View view){
	
		try{
			DisplayMetrics dm = new DisplayMetrics();
	        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
	                
	        int screenWidth = dm.widthPixels;
	        LinearLayout.LayoutParams RowparamsB = new LinearLayout.LayoutParams(
	                ViewGroup.LayoutParams.WRAP_CONTENT,
	                ViewGroup.LayoutParams.WRAP_CONTENT);
	        RowparamsB.setMargins(0, 0, 0, 0);
	        RowparamsB.width = ( (screenWidth - dpToPx(context,60.0F)) / 3 );
	        // Same 162:231 ratio as loadLiveVideo, so a cell 300 pixels wide is 427 pixels high.
	        RowparamsB.height = ( (screenWidth - dpToPx(context,60.0F)) / 3 )*231/162;
	        
	        //设置图片大小及行高
        	(view.findViewById(R.id.tab3_film_0)).setLayoutParams(RowparamsB); 
	        (view.findViewById(R.id.tab3_film_1)).setLayoutParams(RowparamsB); 
	        (view.findViewById(R.id.tab3_film_2)).setLayoutParams(RowparamsB); 
	        (view.findViewById(R.id.tab3_film_3)).setLayoutParams(RowparamsB); 
	        (view.findViewById(R.id.tab3_film_4)).setLayoutParams(RowparamsB); 
	        (view.findViewById(R.id.tab3_film_5)).setLayoutParams(RowparamsB); 
	        
	        (view.findViewById(R.id.tab3_title_film)).setOnClickListener(new MobileVideoFilmLaunchListener(this, context));
	        
	        //调取应用配置
	        SharedPreferences prefs = context.getSharedPreferences("INFO3_TAB1_CMVIDEO", Activity.MODE_PRIVATE);
			String config = prefs.getString("xml", "-");
			
			if(!config.equals("-")){
				String itemList = getConfigValue("film", config);
				List<String> strList = getConfigList("item", itemList);
				
				ArrayList<HashMap<String,Object> > listB = new ArrayList<HashMap<String,Object> >();

				for(int i=0;i<strList.size();i++){
					HashMap<String,Object> map = new HashMap<String,Object>();
					map.put("title", getConfigValue("title", strList.get(i)) );
					map.put("url", getConfigValue("url", strList.get(i)) );
					map.put("img", getConfigValue("img", strList.get(i)) );
					// detail is a fixed prefix followed by the item's click value; an item whose
					// click value is 1200 shows the prefix, then 1200.
					map.put("detail", "点击: "+getConfigValue("click", strList.get(i)) );
					map.put("type", "moive" );
					// login comes from each item, while type, package_name and activity_name are
					// fixed for every entry.
					map.put("login", getConfigValue("login", strList.get(i)) );
					map.put("package_name", "com.jalvoza.client" );
					map.put("activity_name", "com.jalvoza.client.SubPageActivity" );
					listB.add(map);
				}

				//读取图片
				loadImage(context, (String) listB.get(0).get("img") , (ImageView)(view.findViewById(R.id.tab3_film_0_img)) );
				loadImage(context, (String) listB.get(1).get("img") , (ImageView)(view.findViewById(R.id.tab3_film_1_img)) );
				loadImage(context, (String) listB.get(2).get("img") , (ImageView)(view.findViewById(R.id.tab3_film_2_img)) );
				loadImage(context, (String) listB.get(3).get("img") , (ImageView)(view.findViewById(R.id.tab3_film_3_img)) );
				loadImage(context, (String) listB.get(4).get("img") , (ImageView)(view.findViewById(R.id.tab3_film_4_img)) );
				loadImage(context, (String) listB.get(5).get("img") , (ImageView)(view.findViewById(R.id.tab3_film_5_img)) );

				//文字
				((TextView)(view.findViewById(R.id.tab3_film_0_text))).setText( (String)listB.get(0).get("title") );
				((TextView)(view.findViewById(R.id.tab3_film_1_text))).setText( (String)listB.get(1).get("title") );
				((TextView)(view.findViewById(R.id.tab3_film_2_text))).setText( (String)listB.get(2).get("title") );
				((TextView)(view.findViewById(R.id.tab3_film_3_text))).setText( (String)listB.get(3).get("title") );
				((TextView)(view.findViewById(R.id.tab3_film_4_text))).setText( (String)listB.get(4).get("title") );
				((TextView)(view.findViewById(R.id.tab3_film_5_text))).setText( (String)listB.get(5).get("title") );
				
				((TextView)(view.findViewById(R.id.tab3_film_0_detail))).setText( (String)listB.get(0).get("detail") );
				((TextView)(view.findViewById(R.id.tab3_film_1_detail))).setText( (String)listB.get(1).get("detail") );
				((TextView)(view.findViewById(R.id.tab3_film_2_detail))).setText( (String)listB.get(2).get("detail") );
				((TextView)(view.findViewById(R.id.tab3_film_3_detail))).setText( (String)listB.get(3).get("detail") );
				((TextView)(view.findViewById(R.id.tab3_film_4_detail))).setText( (String)listB.get(4).get("detail") );
				((TextView)(view.findViewById(R.id.tab3_film_5_detail))).setText( (String)listB.get(5).get("detail") );

				//绑定事件
				(view.findViewById(R.id.tab3_film_0_img)).setOnClickListener(new Film0ClickListener(this, listB, context));
				(view.findViewById(R.id.tab3_film_1_img)).setOnClickListener(new Film1ClickListener(this, listB, context));
				(view.findViewById(R.id.tab3_film_2_img)).setOnClickListener(new Film2ClickListener(this, listB, context));
				(view.findViewById(R.id.tab3_film_3_img)).setOnClickListener(new Film3ClickListener(this, listB, context));
				(view.findViewById(R.id.tab3_film_4_img)).setOnClickListener(new Film4ClickListener(this, listB, context));
				(view.findViewById(R.id.tab3_film_5_img)).setOnClickListener(new Film5ClickListener(this, listB, context));

			}

	        //显示栏目
	        (view.findViewById(R.id.tab3_ui_tab1_cmvideo_film)).setVisibility(View.VISIBLE);
	        
		}
		catch(Exception e){
			//nothing
		}
	
	}
	
	/**
	 * Same flow as loadFilm, applied to the six funny cells and using the "funny" block. The
	 * difference is that the section is made visible only inside the config branch.
	 */
	public void loadFunny(final Context context,
			View view){
	
		try{
			DisplayMetrics dm = new DisplayMetrics();
	        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
	                
	        int screenWidth = dm.widthPixels;
	        LinearLayout.LayoutParams RowparamsB = new LinearLayout.LayoutParams(
	                ViewGroup.LayoutParams.WRAP_CONTENT,
	                ViewGroup.LayoutParams.WRAP_CONTENT);
	        RowparamsB.setMargins(0, 0, 0, 0);
	        RowparamsB.width = ( (screenWidth - dpToPx(context,60.0F)) / 3 );
	        // Same ratio as the film cells: a 1080-pixel screen with dpToPx(context, 60) of 180
	        // gives cells of 300 by 427.
	        RowparamsB.height = ( (screenWidth - dpToPx(context,60.0F)) / 3 )*231/162;
	        
	        //设置图片大小及行高
        	(view.findViewById(R.id.tab3_funny_0)).setLayoutParams(RowparamsB); 
	        (view.findViewById(R.id.tab3_funny_1)).setLayoutParams(RowparamsB); 
	        (view.findViewById(R.id.tab3_funny_2)).setLayoutParams(RowparamsB); 
	        (view.findViewById(R.id.tab3_funny_3)).setLayoutParams(RowparamsB); 
	        (view.findViewById(R.id.tab3_funny_4)).setLayoutParams(RowparamsB); 
	        (view.findViewById(R.id.tab3_funny_5)).setLayoutParams(RowparamsB); 
	        
	        (view.findViewById(R.id.tab3_title_funny)).setOnClickListener(new MobileVideoFunnyLaunchListener(this, context));
	        
	        //调取应用配置
	        SharedPreferences prefs = context.getSharedPreferences("INFO3_TAB1_CMVIDEO", Activity.MODE_PRIVATE);
			String config = prefs.getString("xml", "-");
			
			// Unlike the other cell sections, visibility is set inside this branch. When no config
			// is stored ("-"), this call does not show the section.
			if(!config.equals("-")){
				String itemList = getConfigValue("funny", config);
				List<String> strList = getConfigList("item", itemList);
				
				ArrayList<HashMap<String,Object> > listB = new ArrayList<HashMap<String,Object> >();

				for(int i=0;i<strList.size();i++){
					HashMap<String,Object> map = new HashMap<String,Object>();
					map.put("title", getConfigValue("title", strList.get(i)) );
					map.put("url", getConfigValue("url", strList.get(i)) );
					map.put("img", getConfigValue("img", strList.get(i)) );
					map.put("detail", "点击: "+getConfigValue("click", strList.get(i)) );
					map.put("type", "moive" );
					map.put("login", getConfigValue("login", strList.get(i)) );
					map.put("package_name", "com.jalvoza.client" );
					map.put("activity_name", "com.jalvoza.client.SubPageActivity" );
					listB.add(map);
				}

				//读取图片
				loadImage(context, (String) listB.get(0).get("img") , (ImageView)(view.findViewById(R.id.tab3_funny_0_img)) );
				loadImage(context, (String) listB.get(1).get("img") , (ImageView)(view.findViewById(R.id.tab3_funny_1_img)) );
				loadImage(context, (String) listB.get(2).get("img") , (ImageView)(view.findViewById(R.id.tab3_funny_2_img)) );
				loadImage(context, (String) listB.get(3).get("img") , (ImageView)(view.findViewById(R.id.tab3_funny_3_img)) );
				loadImage(context, (String) listB.get(4).get("img") , (ImageView)(view.findViewById(R.id.tab3_funny_4_img)) );
				loadImage(context, (String) listB.get(5).get("img") , (ImageView)(view.findViewById(R.id.tab3_funny_5_img)) );

				//文字
				((TextView)(view.findViewById(R.id.tab3_funny_0_text))).setText( (String)listB.get(0).get("title") );
				((TextView)(view.findViewById(R.id.tab3_funny_1_text))).setText( (String)listB.get(1).get("title") );
				((TextView)(view.findViewById(R.id.tab3_funny_2_text))).setText( (String)listB.get(2).get("title") );
				((TextView)(view.findViewById(R.id.tab3_funny_3_text))).setText( (String)listB.get(3).get("title") );
				((TextView)(view.findViewById(R.id.tab3_funny_4_text))).setText( (String)listB.get(4).get("title") );
				((TextView)(view.findViewById(R.id.tab3_funny_5_text))).setText( (String)listB.get(5).get("title") );
				
				((TextView)(view.findViewById(R.id.tab3_funny_0_detail))).setText( (String)listB.get(0).get("detail") );
				((TextView)(view.findViewById(R.id.tab3_funny_1_detail))).setText( (String)listB.get(1).get("detail") );
				((TextView)(view.findViewById(R.id.tab3_funny_2_detail))).setText( (String)listB.get(2).get("detail") );
				((TextView)(view.findViewById(R.id.tab3_funny_3_detail))).setText( (String)listB.get(3).get("detail") );
				((TextView)(view.findViewById(R.id.tab3_funny_4_detail))).setText( (String)listB.get(4).get("detail") );
				((TextView)(view.findViewById(R.id.tab3_funny_5_detail))).setText( (String)listB.get(5).get("detail") );

				//绑定事件
				(view.findViewById(R.id.tab3_funny_0_img)).setOnClickListener(new Funny0ClickListener(this, listB, context));
				(view.findViewById(R.id.tab3_funny_1_img)).setOnClickListener(new Funny1ClickListener(this, listB, context));
				(view.findViewById(R.id.tab3_funny_2_img)).setOnClickListener(new Funny2ClickListener(this, listB, context));
				(view.findViewById(R.id.tab3_funny_3_img)).setOnClickListener(new Funny3ClickListener(this, listB, context));
				(view.findViewById(R.id.tab3_funny_4_img)).setOnClickListener(new Funny4ClickListener(this, listB, context));
				(view.findViewById(R.id.tab3_funny_5_img)).setOnClickListener(new Funny5ClickListener(this, listB, context));

		        //显示栏目
		        (view.findViewById(R.id.tab3_ui_tab1_cmvideo_funny)).setVisibility(View.VISIBLE);
			}
	        
		}
		catch(Exception e){
			//nothing
		}
	
	}

	/**
	 * Sizes three square album cells and binds the section title. It fills album images and
	 * listeners from the "album" block, then fills five song rows from the "mp3" block. It returns
	 * the song list, whose entries 0 to 4 feed rows 6 to 10. It returns null when no config is
	 * stored or when any step throws.
	 */
	public ArrayList<HashMap<String,Object> > loadMigu(final Context context,
			View view){

		try{
			DisplayMetrics dm = new DisplayMetrics();
	        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
	                
	        int screenWidth = dm.widthPixels;
	        LinearLayout.LayoutParams RowparamsB = new LinearLayout.LayoutParams(
	                ViewGroup.LayoutParams.WRAP_CONTENT,
	                ViewGroup.LayoutParams.WRAP_CONTENT);
	        RowparamsB.setMargins(0, 0, 0, 0);
	        RowparamsB.width = ( (screenWidth - dpToPx(context,60.0F)) / 3 );
	        // Album cells are square: with 900 pixels left after dpToPx(context, 60), each is 300
	        // by 300.
	        RowparamsB.height = ( (screenWidth - dpToPx(context,60.0F)) / 3 );
	        
	        //设置图片大小及行高
        	(view.findViewById(R.id.tab3_migu_0)).setLayoutParams(RowparamsB); 
	        (view.findViewById(R.id.tab3_migu_1)).setLayoutParams(RowparamsB); 
	        (view.findViewById(R.id.tab3_migu_2)).setLayoutParams(RowparamsB); 
	        
	        (view.findViewById(R.id.tab3_title_migu)).setOnClickListener(new MiguMusicClickListener(this, context));
	        
	        //调取应用配置
	        SharedPreferences prefs = context.getSharedPreferences("INFO3_TAB1_CMVIDEO", Activity.MODE_PRIVATE);
			String config = prefs.getString("xml", "-");
			
			if(!config.equals("-")){
				// The first three album items fill cells 0 to 2. Fewer than three throws, and the
				// method ends with the null return below the catch.
				String itemList = getConfigValue("album", config);
				List<String> strList = getConfigList("item", itemList);
				
				ArrayList<HashMap<String,Object> > listB = new ArrayList<HashMap<String,Object> >();

				// Album items keep only url and img; they carry no title.
				for(int i=0;i<strList.size();i++){
					HashMap<String,Object> map = new HashMap<String,Object>();
					map.put("url", getConfigValue("url", strList.get(i)) );
					map.put("img", getConfigValue("img", strList.get(i)) );
					listB.add(map);
				}

				//读取图片
				loadImage(context, (String) listB.get(0).get("img") , (ImageView)(view.findViewById(R.id.tab3_migu_0_img)) );
				loadImage(context, (String) listB.get(1).get("img") , (ImageView)(view.findViewById(R.id.tab3_migu_1_img)) );
				loadImage(context, (String) listB.get(2).get("img") , (ImageView)(view.findViewById(R.id.tab3_migu_2_img)) );

				//绑定事件
				(view.findViewById(R.id.tab3_migu_0_img)).setOnClickListener(new MiguUrl0ClickListener(this, listB, context));
				(view.findViewById(R.id.tab3_migu_1_img)).setOnClickListener(new MiguUrl1ClickListener(this, listB, context));
				(view.findViewById(R.id.tab3_migu_2_img)).setOnClickListener(new MiguUrl2ClickListener(this, listB, context));
				

				//调取应用配置
				itemList = getConfigValue("mp3", config);
				// itemList and strList are reused for the "mp3" block, while listB stays with the
				// album listeners already bound.
				strList = getConfigList("item", itemList);
				
				// Song maps hold url, title and detail, where detail is filled from each item's
				// author value. listC is what the caller gets back.
				ArrayList<HashMap<String,Object> > listC = new ArrayList<HashMap<String,Object> >();

				for(int i=0;i<strList.size();i++){
					HashMap<String,Object> map = new HashMap<String,Object>();
					map.put("url", getConfigValue("url", strList.get(i)) );
					map.put("title", getConfigValue("title", strList.get(i)) );
					map.put("detail", getConfigValue("author", strList.get(i)) );
					listC.add(map);
				}

				//文字
				((TextView)(view.findViewById(R.id.tab3_migu_6_text))).setText( (String)listC.get(0).get("title") );
				((TextView)(view.findViewById(R.id.tab3_migu_7_text))).setText( (String)listC.get(1).get("title") );
				((TextView)(view.findViewById(R.id.tab3_migu_8_text))).setText( (String)listC.get(2).get("title") );
				((TextView)(view.findViewById(R.id.tab3_migu_9_text))).setText( (String)listC.get(3).get("title") );
				((TextView)(view.findViewById(R.id.tab3_migu_10_text))).setText( (String)listC.get(4).get("title") );
				
				((TextView)(view.findViewById(R.id.tab3_migu_6_detail))).setText( (String)listC.get(0).get("detail") );
				((TextView)(view.findViewById(R.id.tab3_migu_7_detail))).setText( (String)listC.get(1).get("detail") );
				((TextView)(view.findViewById(R.id.tab3_migu_8_detail))).setText( (String)listC.get(2).get("detail") );
				((TextView)(view.findViewById(R.id.tab3_migu_9_detail))).setText( (String)listC.get(3).get("detail") );
				((TextView)(view.findViewById(R.id.tab3_migu_10_detail))).setText( (String)listC.get(4).get("detail") );
				
				
				// Reached only after all five rows are filled. Fewer than five songs throws
				// IndexOutOfBoundsException and leads to the null return instead, even though
				// album images and listeners were already set.
				return listC;
			}
	        
		}
		catch(Exception e){
			//nothing
		}
		
		// Reached when the stored config is "-" or after any swallowed exception, so callers must
		// handle null.
		return null;
	
	}
	
	/**
	 * setMiguPlayState: A playState from 6 to 10 picks one song row. That row gets the pause
	 * icon and its animation is cleared. The other four rows get the play icon, and their
	 * animations are left as they are. Any other value changes nothing.
	 */
	public void setMiguPlayState(View view,int playState){
		// Row numbers match the song rows filled by loadMigu: row 6 shows listC entry 0, and row
		// 10 shows entry 4. The clearAnimation call stops the spin that startMiguLoading starts on
		// the same row number.
		if(playState==6){
			view.findViewById(R.id.tab3_migu_6).setBackgroundResource(R.drawable.ring_pause_n);
			view.findViewById(R.id.tab3_migu_6).clearAnimation();
			
			view.findViewById(R.id.tab3_migu_7).setBackgroundResource(R.drawable.ring_play_n);
			view.findViewById(R.id.tab3_migu_8).setBackgroundResource(R.drawable.ring_play_n);
			view.findViewById(R.id.tab3_migu_9).setBackgroundResource(R.drawable.ring_play_n);
			view.findViewById(R.id.tab3_migu_10).setBackgroundResource(R.drawable.ring_play_n);
		}
		else if(playState==7){
			view.findViewById(R.id.tab3_migu_6).setBackgroundResource(R.drawable.ring_play_n);
			view.findViewById(R.id.tab3_migu_7).setBackgroundResource(R.drawable.ring_pause_n);
			view.findViewById(R.id.tab3_migu_7).clearAnimation();
			
			view.findViewById(R.id.tab3_migu_8).setBackgroundResource(R.drawable.ring_play_n);
			view.findViewById(R.id.tab3_migu_9).setBackgroundResource(R.drawable.ring_play_n);
			view.findViewById(R.id.tab3_migu_10).setBackgroundResource(R.drawable.ring_play_n);
		}
		else if(playState==8){
			view.findViewById(R.id.tab3_migu_6).setBackgroundResource(R.drawable.ring_play_n);
			view.findViewById(R.id.tab3_migu_7).setBackgroundResource(R.drawable.ring_play_n);
			
			view.findViewById(R.id.tab3_migu_8).setBackgroundResource(R.drawable.ring_pause_n);
			view.findViewById(R.id.tab3_migu_8).clearAnimation();
			
			view.findViewById(R.id.tab3_migu_9).setBackgroundResource(R.drawable.ring_play_n);
			view.findViewById(R.id.tab3_migu_10).setBackgroundResource(R.drawable.ring_play_n);
		}
		else if(playState==9){
			view.findViewById(R.id.tab3_migu_6).setBackgroundResource(R.drawable.ring_play_n);
			view.findViewById(R.id.tab3_migu_7).setBackgroundResource(R.drawable.ring_play_n);
			view.findViewById(R.id.tab3_migu_8).setBackgroundResource(R.drawable.ring_play_n);
			
			view.findViewById(R.id.tab3_migu_9).setBackgroundResource(R.drawable.ring_pause_n);
			view.findViewById(R.id.tab3_migu_9).clearAnimation();
			
			view.findViewById(R.id.tab3_migu_10).setBackgroundResource(R.drawable.ring_play_n);
		}
		else if(playState==10){
			view.findViewById(R.id.tab3_migu_6).setBackgroundResource(R.drawable.ring_play_n);
			view.findViewById(R.id.tab3_migu_7).setBackgroundResource(R.drawable.ring_play_n);
			view.findViewById(R.id.tab3_migu_8).setBackgroundResource(R.drawable.ring_play_n);
			view.findViewById(R.id.tab3_migu_9).setBackgroundResource(R.drawable.ring_play_n);
			
			view.findViewById(R.id.tab3_migu_10).setBackgroundResource(R.drawable.ring_pause_n);
			view.findViewById(R.id.tab3_migu_10).clearAnimation();
		}
	}
	
	/**
	 * Puts all five song rows back to the play icon and stops any animation on them, undoing both
	 * startMiguLoading and setMiguPlayState. An exception, such as a missing row view giving a
	 * null from findViewById, is swallowed by the empty catch.
	 */
	public void resetMiguState(View view){
		try{
			view.findViewById(R.id.tab3_migu_6).setBackgroundResource(R.drawable.ring_play_n);
			view.findViewById(R.id.tab3_migu_7).setBackgroundResource(R.drawable.ring_play_n);
			view.findViewById(R.id.tab3_migu_8).setBackgroundResource(R.drawable.ring_play_n);
			view.findViewById(R.id.tab3_migu_9).setBackgroundResource(R.drawable.ring_play_n);
			view.findViewById(R.id.tab3_migu_10).setBackgroundResource(R.drawable.ring_play_n);
			
			// Animations are cleared after the backgrounds are reset, so every row ends with the
			// play icon and no spin, whichever row was loading.
			view.findViewById(R.id.tab3_migu_6).clearAnimation();
			view.findViewById(R.id.tab3_migu_7).clearAnimation();
			view.findViewById(R.id.tab3_migu_8).clearAnimation();
			view.findViewById(R.id.tab3_migu_9).clearAnimation();
			view.findViewById(R.id.tab3_migu_10).clearAnimation();
		}
		catch(Exception e){
			//nothing
		}
	}
	
	/**
	 * Shows the spinning loading icon on song row playView (6 to 10) and the play icon on the
	 * other four. Any other playView changes nothing, although the animation is still loaded.
	 */
	public void startMiguLoading(Context context,View view,int playView){
		
        // One rotation animation is loaded per call and started on a single row. The
        // LinearInterpolator keeps the turn at a constant speed instead of easing in and out.
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.analysis_rotate);
    	LinearInterpolator lin = new LinearInterpolator();
 	    operatingAnim.setInterpolator(lin);
        
        // The four other rows only have their background set here; this call does not stop
        // animations on them.
        if(playView==6){
			view.findViewById(R.id.tab3_migu_6).setBackgroundResource(R.drawable.ring_loading_ani);
			view.findViewById(R.id.tab3_migu_6).startAnimation(operatingAnim);
			
			view.findViewById(R.id.tab3_migu_7).setBackgroundResource(R.drawable.ring_play_n);
			view.findViewById(R.id.tab3_migu_8).setBackgroundResource(R.drawable.ring_play_n);
			view.findViewById(R.id.tab3_migu_9).setBackgroundResource(R.drawable.ring_play_n);
			view.findViewById(R.id.tab3_migu_10).setBackgroundResource(R.drawable.ring_play_n);
		}
		else if(playView==7){
			view.findViewById(R.id.tab3_migu_6).setBackgroundResource(R.drawable.ring_play_n);
			view.findViewById(R.id.tab3_migu_7).setBackgroundResource(R.drawable.ring_loading_ani);
			view.findViewById(R.id.tab3_migu_7).startAnimation(operatingAnim);
			
			view.findViewById(R.id.tab3_migu_8).setBackgroundResource(R.drawable.ring_play_n);
			view.findViewById(R.id.tab3_migu_9).setBackgroundResource(R.drawable.ring_play_n);
			view.findViewById(R.id.tab3_migu_10).setBackgroundResource(R.drawable.ring_play_n);
		}
		else if(playView==8){
			view.findViewById(R.id.tab3_migu_6).setBackgroundResource(R.drawable.ring_play_n);
			view.findViewById(R.id.tab3_migu_7).setBackgroundResource(R.drawable.ring_play_n);
			
			view.findViewById(R.id.tab3_migu_8).setBackgroundResource(R.drawable.ring_loading_ani);
			view.findViewById(R.id.tab3_migu_8).startAnimation(operatingAnim);
			
			view.findViewById(R.id.tab3_migu_9).setBackgroundResource(R.drawable.ring_play_n);
			view.findViewById(R.id.tab3_migu_10).setBackgroundResource(R.drawable.ring_play_n);
		}
		else if(playView==9){
			view.findViewById(R.id.tab3_migu_6).setBackgroundResource(R.drawable.ring_play_n);
			view.findViewById(R.id.tab3_migu_7).setBackgroundResource(R.drawable.ring_play_n);
			view.findViewById(R.id.tab3_migu_8).setBackgroundResource(R.drawable.ring_play_n);
			
			view.findViewById(R.id.tab3_migu_9).setBackgroundResource(R.drawable.ring_loading_ani);
			view.findViewById(R.id.tab3_migu_9).startAnimation(operatingAnim);
			
			view.findViewById(R.id.tab3_migu_10).setBackgroundResource(R.drawable.ring_play_n);
		}
		else if(playView==10){
			view.findViewById(R.id.tab3_migu_6).setBackgroundResource(R.drawable.ring_play_n);
			view.findViewById(R.id.tab3_migu_7).setBackgroundResource(R.drawable.ring_play_n);
			view.findViewById(R.id.tab3_migu_8).setBackgroundResource(R.drawable.ring_play_n);
			view.findViewById(R.id.tab3_migu_9).setBackgroundResource(R.drawable.ring_play_n);
			
			view.findViewById(R.id.tab3_migu_10).setBackgroundResource(R.drawable.ring_loading_ani);
			view.findViewById(R.id.tab3_migu_10).startAnimation(operatingAnim);
		}
	        
	    return;

	}

	/**
	 * Sizes the image backgrounds of five tiles for the current screen width, then binds the
	 * section title and the five tiles to listeners. It sets no images and reads no preferences.
	 * Unlike the other load methods it has no try/catch, so a non-Activity context or a missing
	 * view throws to the caller.
	 */
	public void loadIfeng(final Context context,
			View view){
		
		DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
                
        int screenWidth = dm.widthPixels;
        LinearLayout.LayoutParams RowparamsB = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        RowparamsB.setMargins(0, 0, 0, 0);
        // Half-width tiles subtract dpToPx(context, 42) and halve the rest. With a 1080-pixel
        // screen and 126 from dpToPx, the width is 477 and the height is 477 * 272 / 294 = 441.
        RowparamsB.width = ( (screenWidth - dpToPx(context,42.0F)) / 2);
        RowparamsB.height = ( (screenWidth - dpToPx(context,42.0F)) / 2 )*272/294;

        //设置图片大小
        (view.findViewById(R.id.ifeng_img0_bg1)).setLayoutParams(RowparamsB);
        (view.findViewById(R.id.ifeng_img0_bg2)).setLayoutParams(RowparamsB);
        
        LinearLayout.LayoutParams RowparamsC = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full-width pieces subtract only dpToPx(context, 32). With 96 from dpToPx on a 1080-pixel
        // screen, the width is 984, and this 62:42 ratio gives 984 * 42 / 62 = 666.
        RowparamsC.width = ( screenWidth - dpToPx(context,32.0F) );
        RowparamsC.height = ( screenWidth - dpToPx(context,32.0F) )*42/62;

		//设置图片大小
        (view.findViewById(R.id.ifeng_img0_bg3)).setLayoutParams(RowparamsC);
		
        LinearLayout.LayoutParams RowparamsD = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        RowparamsD.width = ( screenWidth - dpToPx(context,32.0F) );
        // Same 984 width at a 60:24 ratio gives a height of 393 (from 393.6).
        RowparamsD.height = ( screenWidth - dpToPx(context,32.0F) )*24/60;

		//设置图片大小
        (view.findViewById(R.id.ifeng_img3_bg1)).setLayoutParams(RowparamsD);
        (view.findViewById(R.id.ifeng_img3_bg2)).setLayoutParams(RowparamsD);
		(view.findViewById(R.id.ifeng_img3_bg3)).setLayoutParams(RowparamsD);

        LinearLayout.LayoutParams RowparamsE = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        RowparamsE.width = ( screenWidth - dpToPx(context,32.0F) );
        // A 60:45 ratio on the 984 width gives a height of 984 * 45 / 60 = 738.
        RowparamsE.height = ( screenWidth - dpToPx(context,32.0F) )*45/60;

		//设置图片大小
        (view.findViewById(R.id.ifeng_img1_bg1)).setLayoutParams(RowparamsE);
        
        LinearLayout.LayoutParams RowparamsF = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        RowparamsF.width = ( (screenWidth - dpToPx(context,42.0F)) / 2);
        // Tall half-width tiles: 477 * 548 / 294 = 889 pixels high in the same example.
        RowparamsF.height = ( (screenWidth - dpToPx(context,42.0F)) / 2 )*548/294;

		//设置图片大小
        (view.findViewById(R.id.ifeng_img2_bg1)).setLayoutParams(RowparamsF);
        (view.findViewById(R.id.ifeng_img2_bg2)).setLayoutParams(RowparamsF);
		
        LinearLayout.LayoutParams RowparamsG = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        RowparamsG.width = ( (screenWidth - dpToPx(context,42.0F)) / 2);
        // Same size as RowparamsB (477 by 441 in the example), kept as a separate object for the
        // four img4 backgrounds.
        RowparamsG.height = ( (screenWidth - dpToPx(context,42.0F)) / 2 )*272/294;

		//设置图片大小
        (view.findViewById(R.id.ifeng_img4_bg1)).setLayoutParams(RowparamsG);
		(view.findViewById(R.id.ifeng_img4_bg2)).setLayoutParams(RowparamsG);
		(view.findViewById(R.id.ifeng_img4_bg3)).setLayoutParams(RowparamsG);
		(view.findViewById(R.id.ifeng_img4_bg4)).setLayoutParams(RowparamsG);

		(view.findViewById(R.id.tab3_title_ifeng)).setOnClickListener(new IfengTitleClickListener(this, context));
		(view.findViewById(R.id.ifeng_img0)).setOnClickListener(new IfengImage0ClickListener(this, context));
		(view.findViewById(R.id.ifeng_img1)).setOnClickListener(new IfengImage1ClickListener(this, context));
		(view.findViewById(R.id.ifeng_img2)).setOnClickListener(new IfengImage2ClickListener(this, context));
		(view.findViewById(R.id.ifeng_img3)).setOnClickListener(new IfengImage3ClickListener(this, context));
		(view.findViewById(R.id.ifeng_img4)).setOnClickListener(new IfengImage4ClickListener(this, context));
        
	}
	
	/**
	 * openIfengPage: Opens the app with package "com.ifeng.chb" at its SplashActivity when
	 * WebApi.hasPackageInstalled passes for it. Otherwise it shows the fixed web address inside
	 * SubPageActivity.
	 */
	void openIfengPage(Context context){
		
		// The installed app is started with an empty Intent, so no url or other extra reaches it.
		if ( WebApi.hasPackageInstalled(context, "com.ifeng.chb") ){
			openActivityWith(context, 
            		new Intent(), 
            		"com.ifeng.chb", 
            		"com.ifeng.chb.SplashActivity", 
            		"0");
		}
		else{
			// The fallback passes the address as the "url" extra, the same key openBrowser uses
			// when it opens SubPageActivity.
			Intent subPageIntent=new Intent();
			subPageIntent.putExtra("url", "http://chb.ifeng.com");
			openActivityWith(context, 
            		subPageIntent, 
            		"com.jalvoza.client", 
            		"com.jalvoza.client.SubPageActivity", 
            		"0");
		}
		
	}
	
	/**
	 * Hides the five tiles that loadIfeng bound, then calls loadImage with a null address on each
	 * of the thirteen background views that loadIfeng sized. Both methods therefore need to list
	 * the same views.
	 */
	public void hideIfeng(Context context, View view){
		
		(view.findViewById(R.id.ifeng_img0)).setVisibility(View.GONE);
		(view.findViewById(R.id.ifeng_img1)).setVisibility(View.GONE);
		(view.findViewById(R.id.ifeng_img2)).setVisibility(View.GONE);
		(view.findViewById(R.id.ifeng_img3)).setVisibility(View.GONE);
		(view.findViewById(R.id.ifeng_img4)).setVisibility(View.GONE);
		
		//释放图片
		loadImage(context, null , (ImageView)(view.findViewById(R.id.ifeng_img0_bg1)) );
		loadImage(context, null , (ImageView)(view.findViewById(R.id.ifeng_img0_bg2)) );
		loadImage(context, null , (ImageView)(view.findViewById(R.id.ifeng_img0_bg3)) );
		loadImage(context, null , (ImageView)(view.findViewById(R.id.ifeng_img1_bg1)) );
		loadImage(context, null , (ImageView)(view.findViewById(R.id.ifeng_img2_bg1)) );
		loadImage(context, null , (ImageView)(view.findViewById(R.id.ifeng_img2_bg2)) );
		loadImage(context, null , (ImageView)(view.findViewById(R.id.ifeng_img3_bg1)) );
		loadImage(context, null , (ImageView)(view.findViewById(R.id.ifeng_img3_bg2)) );
		loadImage(context, null , (ImageView)(view.findViewById(R.id.ifeng_img3_bg3)) );
		loadImage(context, null , (ImageView)(view.findViewById(R.id.ifeng_img4_bg1)) );
		loadImage(context, null , (ImageView)(view.findViewById(R.id.ifeng_img4_bg2)) );
		loadImage(context, null , (ImageView)(view.findViewById(R.id.ifeng_img4_bg3)) );
		loadImage(context, null , (ImageView)(view.findViewById(R.id.ifeng_img4_bg4)) );
		
	}

}
