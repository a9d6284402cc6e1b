/*
 * Fills an account view from three passed strings. When isConnected(context) is true, it shows the
 * stored phone number and the three values with unit suffixes. Otherwise it shows a login prompt
 * wired to AccountLoginClickListener and dashes in all three value fields. One lazily created
 * instance is shared through getInstance.
 */
package com.jalvoza.andong.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalvoza.client.R;
import com.jalvoza.model.BaseHelper;
import com.jalvoza.net2.WebApi;
import com.jalvoza.util.CqmcUtils;

public class AccountPanel extends BaseHelper {

	private static AccountPanel instance;
	
	public static AccountPanel getInstance(){
		if(instance == null){
			instance = new AccountPanel();
		}
		return instance;
	}
	
	public void showAccount(Context context,View v,String zhue,String jifen,String mseconds){
		if(isConnected(context)){
			TextView tv_tab2_mytelno = (TextView)v.findViewById(R.id.tab2_mytelno);
			String myTelnoStr = WebApi.getTelno(context);
			// Only an 11-character number is reformatted, for example "12345678901" becomes
			// "123-4567-8901". Any other length leaves the view's existing text unchanged.
			if(myTelnoStr.length() == 11){
				tv_tab2_mytelno.setText(	myTelnoStr.substring(0, 3)+"-"+
						myTelnoStr.substring(3, 7)+"-"+
						myTelnoStr.substring(7, 11)
				);
			}
			// Removes the login listener that an earlier disconnected call may have attached, so
			// tapping the number no longer opens login.
			tv_tab2_mytelno.setOnClickListener(null);
			
			CqmcUtils.setHighlightedText((TextView)v.findViewById(R.id.new_yue),zhue+" 元",2,"#f3f3f3",20,"serif");
			CqmcUtils.setHighlightedText((TextView)v.findViewById(R.id.new_jifen),jifen + " 分",2,"#f3f3f3",20,"serif");
			CqmcUtils.setHighlightedText((TextView)v.findViewById(R.id.rate_value_text),mseconds,1,"#f3f3f3",20,"serif");
		}else{
			TextView tv_tab2_mytelno = (TextView)v.findViewById(R.id.tab2_mytelno);
			tv_tab2_mytelno.setText(	"【立即登录】");
			tv_tab2_mytelno.setOnClickListener(new AccountLoginClickListener(AccountPanel.this,context));
			
			((TextView)v.findViewById(R.id.new_yue)).setText("-");
			((TextView)v.findViewById(R.id.new_jifen)).setText("-");
			((TextView)v.findViewById(R.id.rate_value_text)).setText("-");
		}
	}
}
