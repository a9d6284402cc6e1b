/*
 * Applies worker status codes to the shared controller views on the handler's thread. Codes -1,
 * 102, 103 and -100 show the failure state, with different toasts. Code 0 shows the animated
 * loading state, 101 reloads and renders, 300 renders cached data, and 100 broadcasts a refresh
 * action. Only 101, 102 and 103 reset the scroll header.
 */
package com.jalvoza.gprs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.jalvoza.client.R;

class StatusHandler extends Handler {
	
	@Override public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 未绑定或未上网
		case -1:
			GprsPanelController.showAnalysisState(
					(ReLayoutForAnalysisView) GprsPanelController.contentView.findViewById(R.id.analysispanel),
					"数据加载失败.", "", "#18a100", View.VISIBLE, false);
			break;
		// 绑定,正在拼命获取
		case 0:
			GprsPanelController.showAnalysisState(
					(ReLayoutForAnalysisView) GprsPanelController.contentView.findViewById(R.id.analysispanel),
					"正在为您拼命加载中...", "", "#f3f3f3", View.VISIBLE, true);
			break;
		// 获取成功
		case 101:
			GprsPanelController.scrollView.resetHeader();
			// 101 rereads the store instead of using the worker's list; a null result shows
			// failure instead of rendering.
			GprsPanelController.dataList = GprsDataStore.getInstance().getSortList(GprsPanelController.context);
			if (GprsPanelController.dataList != null) {
				GprsPanelController.renderPanels();
				GprsPanelController.showAnalysisState(
						(ReLayoutForAnalysisView) GprsPanelController.contentView.findViewById(R.id.analysispanel),
						"", "", "#18a100", View.GONE, false);
			} else
				GprsPanelController.showAnalysisState(
						(ReLayoutForAnalysisView) GprsPanelController.contentView.findViewById(R.id.analysispanel),
						"数据加载失败.", "", "#18a100", View.VISIBLE, false);

			break;
		// 获取失败
		case 102:
			GprsPanelController.scrollView.resetHeader();
			GprsPanelController.showAnalysisState(
					(ReLayoutForAnalysisView) GprsPanelController.contentView.findViewById(R.id.analysispanel),
					"数据加载失败.", "", "#18a100", View.VISIBLE, false);
			// 102 clears every key in the preferences file, including telno_app, so the next
			// LoadTask treats the number as unbound.
			SharedPreferences.Editor spe = GprsPanelController.prefs.edit();
			spe.clear();
			spe.commit();
			// Uses the same action string as case 100, sent after the preferences are cleared.
			Intent intent = new Intent("CQMC_GPRS_REFSTATUS_ACTOIN");
			GprsPanelController.context.sendBroadcast(intent);
			Toast.makeText(GprsPanelController.context.getApplicationContext(), "获取流量数据失败.", Toast.LENGTH_SHORT)
					.show();
			break;
		case 103:
			GprsPanelController.scrollView.resetHeader();
			GprsPanelController.showAnalysisState(
					(ReLayoutForAnalysisView) GprsPanelController.contentView.findViewById(R.id.analysispanel),
					"数据加载失败.", "", "#18a100", View.VISIBLE, false);
			Toast.makeText(GprsPanelController.context.getApplicationContext(), "获取流量数据失败.", Toast.LENGTH_SHORT)
					.show();
			break;
		// 异常提示
		case -100:
			GprsPanelController.showAnalysisState(
					(ReLayoutForAnalysisView) GprsPanelController.contentView.findViewById(R.id.analysispanel),
					"数据加载失败.", "", "#18a100", View.VISIBLE, false);
			Toast.makeText(GprsPanelController.context.getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
			break;
		case 100:
			Intent intent2 = new Intent("CQMC_GPRS_REFSTATUS_ACTOIN");
			GprsPanelController.context.sendBroadcast(intent2);
			break;
		case 300:
		  // 300 renders the cached list immediately while the refresh runs. LoadTask posts it only
		  // after finding a non-null list.
		  GprsPanelController.dataList = GprsDataStore.getInstance().getSortList(GprsPanelController.context);
		  GprsPanelController.renderPanels();
		  break;
		default:
			break;
		}

	}
}
