/*
 * Turns status codes posted as messages into changes on the traffic list page. Depending on the
 * code it shows toasts, updates the message panel on the first page of OrderListFragment.viewList,
 * resets the pull header, reloads data from GprsDataStore or sends status broadcasts. Codes with
 * no case are ignored.
 */
package com.jalvoza.gprs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.jalvoza.client.R;

/**
 * Runs on the looper it was built on and works on OrderListFragment's static state. The codes 0, 101,
 * 102, 103 and 1021 come from RefreshTask.
 */
class GprsMessageHandler extends Handler {

    /*
     * handle messages of loading results and login failures for the wlan page
     */
	@Override
		public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			//初始化
			case -200:
				//再初始化wlan页面
				OrderListFragment.initTabView();
				// The tabs must be rebuilt before the content panel inside scrollLayout is shown
				// and before the scroll view is bound.
				OrderListFragment.scrollLayout.findViewById(R.id.content_Layout_panel).setVisibility(View.VISIBLE);
				//再绑定流量列表滚动view
				OrderListFragment.initScrollView();
										
			break;
			case -100:
				Toast.makeText(OrderListFragment.context.getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
				// Every panel update goes through the analysispanel of the first page. Only case 0
				// passes true as the last flag. Only the success branch of 101 hides the panel
				// with GONE.
				OrderListFragment.showMessage((ReLayoutForAnalysisView)OrderListFragment.viewList.get(0).findViewById(R.id.analysispanel), "数据加载失败.", "", "#18a100", View.VISIBLE, false);
			break;
			//登录失败提醒
			case -1:
				Toast.makeText(OrderListFragment.context.getApplicationContext(), "自动登录失败", Toast.LENGTH_SHORT).show();
				OrderListFragment.showMessage((ReLayoutForAnalysisView)OrderListFragment.viewList.get(0).findViewById(R.id.analysispanel), "数据加载失败.", "", "#18a100", View.VISIBLE, false);
			break;
			//正在努力加载中..
			case 0:
				OrderListFragment.showMessage((ReLayoutForAnalysisView)OrderListFragment.viewList.get(0).findViewById(R.id.analysispanel), "正在为您拼命加载中...", "", "#18a100", View.VISIBLE, true);
			break;
			//外层刷新提示
			case 100:
				Intent intent = new Intent("CQMC_GPRS_REFSTATUS_ACTOIN");
				OrderListFragment.context.sendBroadcast(intent);
			break;
			//处理刷新流量统计数据完成后的情况:完成
			case 101:
				// Cases 101, 102, 103 and 1021 each reset the pull header first, so the refresh
				// indicator stops whatever the outcome.
				OrderListFragment.scrollLayout.resetHeader();
				// The list is read again from GprsDataStore. A null list counts as a failed load
				// even though the refresh reported success.
				OrderListFragment.dataList = GprsDataStore.getInstance().getWlanList(OrderListFragment.context);
				if(OrderListFragment.dataList!=null){
					OrderListFragment.showWaveViews();
					OrderListFragment.showMessage((ReLayoutForAnalysisView)OrderListFragment.viewList.get(0).findViewById(R.id.analysispanel), "", "", "#18a100", View.GONE, false);
				}else{
					OrderListFragment.showMessage((ReLayoutForAnalysisView)OrderListFragment.viewList.get(0).findViewById(R.id.analysispanel), "数据加载失败.", "", "#18a100", View.VISIBLE, false);
				}
								
			break;
			//处理刷新流量统计数据完成后的情况:加载失败
			case 102:
				OrderListFragment.scrollLayout.resetHeader();
				// 显示失败提示
				OrderListFragment.showMessage((ReLayoutForAnalysisView)OrderListFragment.viewList.get(0).findViewById(R.id.analysispanel),"数据加载失败.",  "", "#18a100",View.VISIBLE, false);
				// On full failure all of OrderListFragment.prefs is cleared before the outer screen is
				// told to refresh its status.
				SharedPreferences.Editor editor = OrderListFragment.prefs.edit();
				editor.clear();
				// commit writes synchronously, so the preferences are already empty when the
				// broadcast below goes out.
				editor.commit();
				
				Intent intentRef = new Intent("CQMC_GPRS_REFSTATUS_ACTOIN");
				OrderListFragment.context.sendBroadcast(intentRef);
				Toast.makeText(OrderListFragment.context.getApplicationContext(), "数据加载失败.", Toast.LENGTH_SHORT).show();
				
			break;
			//处理刷新流量统计数据完成后的情况:获取失败
			case 103:
				OrderListFragment.scrollLayout.resetHeader();
				// The message panel is left as it was, unlike in the other failure cases.
				Toast.makeText(OrderListFragment.context.getApplicationContext(), "获取流量数据失败.", Toast.LENGTH_SHORT).show();
								
			break;
			//处理刷新流量后的情况:未开通
			case 1021:
				OrderListFragment.scrollLayout.resetHeader();
				OrderListFragment.showMessage((ReLayoutForAnalysisView) OrderListFragment.viewList.get(0).findViewById(R.id.analysispanel), "您当前未开通Wlan套餐业务.", "", "#18a100" , View.VISIBLE, false);
			
			break;
			case 300:
				//更新列表
				OrderListFragment.dataList = GprsDataStore.getInstance().getWlanList(OrderListFragment.context);
				OrderListFragment.showWaveViews();
			break;	
		}
		
	}
}
