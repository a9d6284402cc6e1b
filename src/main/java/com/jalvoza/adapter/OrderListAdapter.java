/*
 * Binds one list or grid whose rows are HashMaps, choosing a layout and filling it by each row's
 * "type" string, so one adapter serves menus, grids, violation records, messages and mall orders.
 * getView inflates a type's layout only when no view is offered for reuse, then looks up controls
 * by id and writes the row's values into them. Images go through displayImage or loadImage and
 * sizes through dpToPx, all inherited from BaseListAdapter. Order rows also get click listeners
 * that keep a reference to this adapter, so later they can reach context, items and
 * openActivityWith.
 */
package com.jalvoza.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvoza.client.R;
import com.jalvoza.model.BaseListAdapter;
import com.jalvoza.model.MyImageView;
import com.jalvoza.util.CqmcApplication;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("SimpleDateFormat")
public class OrderListAdapter extends BaseListAdapter {

    /**
     * Used to inflate rows, load images and reach the application object; the order click
     * listeners read it too when they open screens.
     */
    Context context;

    /**
     * Kept by reference, not copied. Every row map needs a String under "type".
     * OrderDetailClickListener reads this list again by position when clicked, so later edits to
     * the list are seen there.
     */
    ArrayList<HashMap<String, Object>> items;

    /**
     * Neither argument is checked; items must be non-null before the list asks for getCount.
     */
    public OrderListAdapter(Context context, ArrayList<HashMap<String, Object>> items) {

        this.context = context;
        this.items = items;
        
    }

    // 自定义适配之后必须重写的四个方法
    
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot rather than a row and changes when
        // rows move.
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
	public View getView(final int position, View convertView, ViewGroup parent) {

        // 声明自定义适配器资源
        View view = convertView;
        // 声明自定义适配器布局加载器
        LayoutInflater inflater = LayoutInflater.from(context);
        // 创建自定义适配器布局
        
        String type = (String)items.get(position).get("type");
        
        // type must be non-null, or equals throws. A recycled view is used as it is, so it must
        // come from the same layout as the branch taken. Otherwise the id lookups return null and
        // the casts or setters fail.
        if (type.equals("activity")) {
            // 对自定义适配器布局进行各控件的具体设置
            if (view == null) {
            	view = inflater.inflate(R.layout.layout_activity, null);
            }
        	((TextView) view.findViewById(R.id.my_list_item_text)).setText((String) items.get(position).get("title"));
        	((TextView) view.findViewById(R.id.my_list_item_detail)).setText((String) items.get(position).get("detail"));
        	displayImage(context, (String) items.get(position).get("img"), (ImageView) view.findViewById(R.id.my_list_item_icon));
        } else if (type.equals("traffic")) {
            if (view == null) {
                // Violation fields are written as given; only the payment flag Jkbz is turned into
                // text.
                view =  inflater.inflate(R.layout.adapter_traffic, null);
            }
            // 违法编号
            ((TextView) view.findViewById(R.id.traffic_violation_detail_list_Wfbh)).setText((String) items.get(position).get("Wfbh"));
            // 记分值
            ((TextView) view.findViewById(R.id.traffic_violation_detail_list_Jfz)).setText((String) items.get(position).get("Jfz"));
            // 罚款金额
            ((TextView) view.findViewById(R.id.traffic_violation_detail_list_Fkje)).setText((String) items.get(position).get("Fkje"));
            // 违法时间
            ((TextView) view.findViewById(R.id.traffic_violation_detail_list_Wfsj)).setText((String) items.get(position).get("Wfsj"));
            // 违法地点
            ((TextView) view.findViewById(R.id.traffic_violation_detail_list_Wfdd)).setText((String) items.get(position).get("Wfdd"));
            // 违法行为名称
            ((TextView) view.findViewById(R.id.traffic_violation_detail_list_Wfxwmc)).setText((String) items.get(position).get("Wfxwmc"));
            // 缴款标志
            String jkbz = (String) items.get(position).get("Jkbz");
            // Jkbz must be non-null. "0", "1" and "2" map to unpaid, paid and no payment needed.
            // Any other value leaves the text as the layout or a recycled row set it.
            if(jkbz.equals("0")){
                // 未缴款
                ((TextView) view.findViewById(R.id.traffic_violation_detail_list_Jkbz)).setText("未缴款");
            } else if(jkbz.equals("1")){
                // 已缴款
                ((TextView) view.findViewById(R.id.traffic_violation_detail_list_Jkbz)).setText("已缴款");              
            } else if(jkbz.equals("2")){
                // 无须缴款
                ((TextView) view.findViewById(R.id.traffic_violation_detail_list_Jkbz)).setText("不用缴款");           
            }
		} else if (type.equals("common")) {
			// 常用
			if (view == null) {
				view = inflater.inflate(R.layout.adapter_list_view_common, null);
			}
			// Only row 0 hides the split line. The else shows it again, because a recycled view
			// may have been row 0 before.
			if (position == 0) {
				view.findViewById(R.id.listview_item_split_line).setVisibility(View.GONE);
			} else {
				view.findViewById(R.id.listview_item_split_line).setVisibility(View.VISIBLE);
			}
			((TextView) view.findViewById(R.id.my_list_item_text)).setText((String) items.get(position).get("title"));
			((TextView) view.findViewById(R.id.my_list_item_detail)).setText((String) items.get(position).get("detail"));
			displayImage(context , 
					(String) items.get(position).get("img"), 
					(ImageView) view.findViewById(R.id.listview_item_icon));
			
			// The title must be non-null. The gift badge shows the count only when it is positive:
			// 3 shows "3", while 0 resets the text to "0" and hides the badge. Other rows hide the
			// badge, so a recycled one does not linger.
			if(((String) items.get(position).get("title")).contains("礼品盒")) {
				// The cast needs the app's Application object to be a CqmcApplication, or it
				// throws ClassCastException.
				CqmcApplication app = (CqmcApplication)context.getApplicationContext();
				int num = app.getRetryCount();
				TextView my_list_item_gift = (TextView) view.findViewById(R.id.my_list_item_gift);
				if(num > 0) {
					my_list_item_gift.setText(String.valueOf(num));
					my_list_item_gift.setVisibility(View.VISIBLE);
				} else {
					my_list_item_gift.setText("0");
					my_list_item_gift.setVisibility(View.GONE);
				}
			} else {
				view.findViewById(R.id.my_list_item_gift).setVisibility(View.GONE);
			}
			
		} else if (type.equals("business")) {
			// 业务
			if (view == null) {
				// Business rows set only the title; no image or detail is filled here.
				view = inflater.inflate(R.layout.adapter_list_view_common_menu, null);
			}
			if (position == 0) {
				view.findViewById(R.id.listview_item_split_line).setVisibility(View.GONE);
			}
			((TextView) view.findViewById(R.id.my_list_item_text)).setText((String) items.get(position).get("title"));
		} else if (type.equals("my")) {
	        if (view == null) {
	        	view = inflater.inflate(R.layout.adapter_list_view_new, null);
	        }
	        if (position == 0) {
				view.findViewById(R.id.listview_item_split_line).setVisibility(View.GONE);
			}
	        ((TextView) view.findViewById(R.id.my_list_item_text)).setText((String) items.get(position).get("title"));
			displayImage(context , 
					(String) items.get(position).get("img"), 
					(ImageView) view.findViewById(R.id.listview_item_icon));
			// 如果是礼品盒
			if(((String) items.get(position).get("title")).contains("礼品盒")) {
				// Same badge rule as common rows for gift titles; other titles leave the badge
				// untouched in this branch.
				CqmcApplication app = (CqmcApplication)context.getApplicationContext();
				int num = app.getRetryCount();
				TextView my_list_item_gift = (TextView) view.findViewById(R.id.my_list_item_gift);
				if(num > 0) {
					my_list_item_gift.setText(String.valueOf(num));
					my_list_item_gift.setVisibility(View.VISIBLE);
				} else {
					my_list_item_gift.setText("0");
					my_list_item_gift.setVisibility(View.GONE);
				}
			}
		} else if(type.equals("soft")) {
			if(view == null) {
				view = inflater.inflate(R.layout.adapter_soft, null);
			}
			((TextView) view.findViewById(R.id.tab3_gridview_title)).setText((String) items.get(position).get("title"));
			displayImage(context , 
					(String) items.get(position).get("img"), 
					(MyImageView) view.findViewById(R.id.tab3_gridview_img));
			// Hidden first so a recycled view drops an earlier row's count; only the check below
			// shows it again.
			view.findViewById(R.id.num_msg).setVisibility(View.GONE);
			// When the title does not match, package_name is read, so such rows must carry it
			// non-null. The comparison ignores case.
			if(((String) items.get(position).get("title")).contains("139邮箱") 
					|| ((String) items.get(position).get("package_name")).equalsIgnoreCase("cn.cj.pe")) {
				CqmcApplication app = (CqmcApplication)context.getApplicationContext();
				// A positive poll interval is shown as the badge number. Otherwise the badge
				// stays hidden, and any exception skips the badge.
				try {
					if (app.getPollInterval()>0) {
						((TextView) view.findViewById(R.id.num_msg)).setVisibility(View.VISIBLE);
						((TextView) view.findViewById(R.id.num_msg)).setText(app.getPollInterval()+"");
					}
				} catch (Exception e) {
				}
				
			}
		} else if (type.equals("grid")) {
			
			// 自定义适配器布局
			if (view == null) {
				view = inflater.inflate(R.layout.adapter_grid, null);
			}
			
			((TextView) view.findViewById(R.id.gridview_title)).setText((String) items.get(position).get("title"));
			displayImage(context , 
					(String) items.get(position).get("img"), 
					(ImageView) view.findViewById(R.id.gridview_img));
			
		} else if (type.equals("grid_charge")) {
			
			// 自定义适配器布局
			if (view == null) {
				view = inflater.inflate(R.layout.adapter_grid_charge, null);
			}
			
			// The amount gets a unit suffix, so level "50" reads "50 元".
			String level = (String) items.get(position).get("level");
			((TextView) view.findViewById(R.id.gridview_title)).setText(level + " 元");
			
			String checked = (String) items.get(position).get("checked");
			// checked is a string compared to "true", so it must be present. The two backgrounds
			// mark the selected and unselected states. A new background can replace the view's
			// padding with the drawable's, so both branches set the same vertical padding again
			// afterwards.
			if (checked.equals("true")) {
				view.findViewById(R.id.gridview_title).setBackgroundResource(R.drawable.radio_boder_checked);
				view.findViewById(R.id.gridview_title).setPadding(0, dpToPx(context, 6.0F), 0, dpToPx(context, 6.0F));
			} else {
				view.findViewById(R.id.gridview_title).setBackgroundResource(R.drawable.radio_boder);
				view.findViewById(R.id.gridview_title).setPadding(0, dpToPx(context, 6.0F), 0, dpToPx(context, 6.0F));
			}
		} else if (type.equals("grid_pay")) {
			
			// 自定义适配器布局
			if (view == null) {
				view = inflater.inflate(R.layout.adapter_grid_pay, null);
			}
			
			// These rows name their image under icon, not img, and load it with loadImage.
			String icon = (String) items.get(position).get("icon");			
			loadImage(context, 
					  icon, 
					  (ImageView)view.findViewById(R.id.gridview_img));
			
			// Same selection rule as grid_charge, applied to the title view even though no title
			// text is set here.
			String checked = (String) items.get(position).get("checked");
			if (checked.equals("true")) {
				view.findViewById(R.id.gridview_title).setBackgroundResource(R.drawable.radio_boder_checked);
				view.findViewById(R.id.gridview_title).setPadding(0, dpToPx(context, 6.0F), 0, dpToPx(context, 6.0F));
			} else {
				view.findViewById(R.id.gridview_title).setBackgroundResource(R.drawable.radio_boder);
				view.findViewById(R.id.gridview_title).setPadding(0, dpToPx(context, 6.0F), 0, dpToPx(context, 6.0F));
			}
		} else if (type.equals("grid_tab1")) {
			
			// 自定义适配器布局
			if (view == null) {
				// The layout's own text colors are stored in the title's tag once, at inflation. A
				// view recolored for an earlier row can then be reset later.
				view = inflater.inflate(R.layout.adapter_tab1_grid, null);
				TextView titleView = (TextView) view.findViewById(R.id.gridview_title);
				titleView.setTag(R.id.gridview_title, titleView.getTextColors());
			}
			
			// 标题文字颜色
			String title_color = (String) items.get(position).get("title_color");
			// title_color must be non-null. Any value but "default" goes to Color.parseColor, as
			// in "#FF0000", which throws IllegalArgumentException on text it cannot read.
			// "default" restores the colors saved at inflation.
			if (!title_color.equals("default")) {
				((TextView) view.findViewById(R.id.gridview_title)).setTextColor(Color.parseColor(title_color));
			} else {
				((TextView) view.findViewById(R.id.gridview_title)).setTextColor((ColorStateList) view.findViewById(R.id.gridview_title).getTag(R.id.gridview_title));
			}
			
			((TextView) view.findViewById(R.id.gridview_title)).setText((String) items.get(position).get("title"));
			displayImage(context , 
					(String) items.get(position).get("img"), 
					(ImageView) view.findViewById(R.id.gridview_img));
			
		} else if (type.equals("grid_read")) {
			
			// 自定义适配器布局
			if (view == null) {
				view = inflater.inflate(R.layout.adapter_grid_read, null);
			}
			
			((TextView) view.findViewById(R.id.gridview_title)).setText((String) items.get(position).get("title"));
			((TextView) view.findViewById(R.id.gridview_author)).setText((String) items.get(position).get("author"));
			
			displayImage(context , 
					(String) items.get(position).get("img"), 
					(ImageView) view.findViewById(R.id.gridview_img));
			
		} else if (type.equals("movie")) {
			if (view == null) {
				view = inflater.inflate(R.layout.adapter_movie, null);
			}
			
			((TextView) view.findViewById(R.id.gridview_title)).setText((String) items.get(position).get("title"));
			((TextView) view.findViewById(R.id.gridview_detail)).setText((String) items.get(position).get("detail"));

			displayImage(context , 
				  (String) items.get(position).get("img"), 
				  (ImageView) view.findViewById(R.id.gridview_img));
		} else if (type.equals("nav")) {
			if (view == null) {
				view = inflater.inflate(R.layout.adapter_nav, null);
			}
			((TextView) view.findViewById(R.id.gridview_title)).setText((String) items.get(position).get("title"));
			displayImage(context , 
					(String) items.get(position).get("img"), 
					(ImageView) view.findViewById(R.id.gridview_img));
		} else if (type.equals("mall_my_order")) {
			if (view == null) {
				view = inflater.inflate(R.layout.adapter_my_order_list, null);
			}
			// Row values are read once into locals, so the views and the click listeners set below
			// get the same strings.
			String ORDER_NO = (String) items.get(position).get("ORDER_NO");
			String PRODUCT_IMG = (String) items.get(position).get("PRODUCT_IMG");
			displayImage(context , 
						 PRODUCT_IMG, 
						 (ImageView) view.findViewById(R.id.img));
			((TextView) view.findViewById(R.id.ORDER_NO)).setText(ORDER_NO);
			String ORDER_STATUS = (String) items.get(position).get("ORDER_STATUS");
			String PRODUCT_NAME = (String) items.get(position).get("PRODUCT_NAME");
			String SUMMARY = (String) items.get(position).get("SUMMARY");
			String list_type = (String) items.get(position).get("list_type");
			((TextView) view.findViewById(R.id.title)).setText(PRODUCT_NAME + " " + SUMMARY);
			// The amount is parsed and reformatted to two decimals, so "12.5" shows as "￥  12.50".
			// The time is parsed and printed with one pattern. This drops anything after the
			// seconds, and out-of-range fields roll over because parsing is lenient by default.
			DecimalFormat df = new DecimalFormat("0.00");
			SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
			((TextView) view.findViewById(R.id.ORDER_AMOUNT)).setText("");
			((TextView) view.findViewById(R.id.ORDERD_TIME)).setText("");
			// Both texts are cleared first so a recycled row shows blanks on failure. Both sit in
			// one try, so a bad amount also skips the time.
			try {
				((TextView) view.findViewById(R.id.ORDER_AMOUNT)).setText("￥  " + df.format(df.parse((String) items.get(position).get("ORDER_AMOUNT"))));
				((TextView) view.findViewById(R.id.ORDERD_TIME)).setText(inputFormat.format(inputFormat.parse((String)items.get(position).get("ORDERD_TIME"))));
			} catch (ParseException e) {
			}
			// IS_DELETE and IS_REPEAL must be present. Only "Y" shows the matching button, and any
			// other value hides it.
			if(((String)items.get(position).get("IS_DELETE")).equals("Y")) {
				view.findViewById(R.id.button_delete).setVisibility(View.VISIBLE);
			} else {
				view.findViewById(R.id.button_delete).setVisibility(View.GONE);
			}
			// Fresh listeners are set on each bind below, replacing a recycled row's, so each
			// button acts on this row. They are set even on buttons that stay hidden.
			if(((String)items.get(position).get("IS_REPEAL")).equals("Y")) {
				view.findViewById(R.id.button_cancel).setVisibility(View.VISIBLE);
			} else {
				view.findViewById(R.id.button_cancel).setVisibility(View.GONE);
			}
			// 订单状态
			((TextView) view.findViewById(R.id.ORDER_STATUS)).setText(ORDER_STATUS);
			// 查看按钮
			view.findViewById(R.id.detail).setOnClickListener(
					new OrderDetailClickListener(this, ORDER_NO, ORDER_STATUS, PRODUCT_IMG, SUMMARY, PRODUCT_NAME, position));
			// 物流信息
			view.findViewById(R.id.btn_logistics).setOnClickListener(
					new LogisticsClickListener(this, ORDER_NO, PRODUCT_IMG, SUMMARY, PRODUCT_NAME));
			// 删除订单
			view.findViewById(R.id.button_delete).setOnClickListener(
					new DeleteOrderClickListener(this, ORDER_NO, PRODUCT_NAME, position, list_type));
			// 取消订单
			view.findViewById(R.id.button_cancel).setOnClickListener(
					new CancelOrderListener(this, ORDER_NO, PRODUCT_NAME));
		} else if (type.equals("msg_2")) {
	        if (view == null) {
	        	view = inflater.inflate(R.layout.adapter_msg_detail, null);
	        }
	        // A null user_id hides the time and detail and shows the bottom view; otherwise the
	        // reverse happens and both texts are filled. Each branch sets all three visibilities,
	        // so a recycled row is reset unless filling the texts throws.
	        if((String) items.get(position).get("user_id")==null){
	        	view.findViewById(R.id.last_update_time).setVisibility(View.GONE);
	        	view.findViewById(R.id.detail).setVisibility(View.GONE);
	        	view.findViewById(R.id.bottom).setVisibility(View.VISIBLE);
	        }else{
	        	// Any exception here, such as a value that is not a String, is swallowed and
	        	// leaves the visibilities as they were.
	        	try {
	        		((TextView) view.findViewById(R.id.last_update_time)).setText((String) items.get(position).get("create_time"));
		        	((TextView) view.findViewById(R.id.detail)).setText((String) items.get(position).get("detail"));
		        	
		        	view.findViewById(R.id.last_update_time).setVisibility(View.VISIBLE);
		        	view.findViewById(R.id.detail).setVisibility(View.VISIBLE);
		        	view.findViewById(R.id.bottom).setVisibility(View.GONE);
				} catch (Exception e) {
				}
	        }
	        
			
		}else {
	        // Any other or unknown type falls back to this layout. Errors while filling it are
	        // swallowed, so a row is still returned.
	        if (view == null) {
	        	view = inflater.inflate(R.layout.adapter_list_view_new, null);
	        }
	        try {
	        	((TextView) view.findViewById(R.id.my_list_item_text)).setText((String) items.get(position).get("title"));
	        	((TextView) view.findViewById(R.id.my_list_item_detail)).setText((String) items.get(position).get("detail"));
				
				displayImage(context , 
						(String) items.get(position).get("img"), 
						(ImageView) view.findViewById(R.id.my_list_item_icon));
			} catch (Exception e) {
			}
	        
		}
        // 返回自定义适配器布局
        return view;
        
    }
    
}
