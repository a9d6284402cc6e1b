/*
 * Drives the floating traffic dialog hosted by a ShareDialog. It binds the dialog's views,
 * registers GprsPanelReceiver for balance and banner broadcasts, and starts a StatusCheckTask
 * thread. It then shows the results that GprsPanelHandler delivers through setLoading,
 * showLoginTip and showData. The receiverRegistered flag ties registration to the dialog's life:
 * it is set on register and cleared by any dismiss. Every button click first dismisses the dialog,
 * then opens an activity through MainDataManager.
 */
package com.jalvoza.gprs;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvoza.andong.MainDataManager;
import com.jalvoza.client.R;
import com.jalvoza.model.MGprsData;
import com.jalvoza.net2.WebApi;
import com.jalvoza.net2.FlowService;
import com.jalvoza.util.CqmcUtils;
import com.jalvoza.util.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class GprsPanel implements View.OnClickListener {

	Context context;

	private CircleWaveView waveView;

	private LinearLayout dataPanel;
	private LinearLayout feeButton, queryButton, banliButton;
	LinearLayout adButton;
	private TextView refreshTime, tipsText;

	private ImageView loadingImage, logoImage, settingImage;
	ImageView deskAdImage;
	private Button detailButton, mainButton;

	private int screenWidth;
	/**
	 * The constructor replaces this with a quarter of the screen width, for example 180 for 720.
	 */
	private int panelHeight = 10;

	private boolean receiverRegistered = false;

	MGprsData gprsData;

	ArrayList<MGprsData> gprsList;

	ShareDialog host;

	/**
	 * Built on the constructing thread, so messages sent from worker threads are handled on that
	 * thread's looper.
	 */
	@SuppressLint("HandlerLeak")
	final Handler handler = new GprsPanelHandler(this);

	private final BroadcastReceiver receiver = new GprsPanelReceiver(GprsPanel.this);

	public GprsPanel(Context c, ShareDialog host, int width) {
		this.context = c;
		this.host = host;
		this.screenWidth = width;
		// panelHeight must be set before bindViews, which sizes dataPanel from it.
		this.panelHeight = this.screenWidth / 4;
		this.bindViews();
		// The receiver is registered before loadData, so it is already listening when the status
		// thread starts.
		this.initAndRegister();
		// Any dismiss (a button, back, an outside touch, the login tip) unregisters the receiver.
		host.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				unregisterFilters();
			}
		});
		this.loadData();
	}

	private void bindViews() {
		waveView = (CircleWaveView) host.findViewById(R.id.linelayout);
		refreshTime = (TextView) host.findViewById(R.id.refreshtime);
		dataPanel = (LinearLayout) host.findViewById(R.id.dataPanel);
		loadingImage = (ImageView) host.findViewById(R.id.loading_img);
		logoImage = (ImageView) host.findViewById(R.id.cmcclogo);
		settingImage = (ImageView) host.findViewById(R.id.settingBtn);
		detailButton = (Button) host.findViewById(R.id.detailBtn);
		mainButton = (Button) host.findViewById(R.id.mainBtn);
		// 缴费，查询等
		feeButton = (LinearLayout) host.findViewById(R.id.float_fee_btn);
		queryButton = (LinearLayout) host.findViewById(R.id.float_query_btn);
		banliButton = (LinearLayout) host.findViewById(R.id.float_banli_btn);
		// 浮动图片广告
		adButton = (LinearLayout) host.findViewById(R.id.float_ad_btn);
		deskAdImage = (ImageView) host.findViewById(R.id.desk_ad_img1);

		tipsText = (TextView) host.findViewById(R.id.gprstips);
		// 设置大小
		dataPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.panelHeight));
		int adHeight = this.computeChartSize(this.screenWidth);
		deskAdImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, adHeight));
		// 事件
		logoImage.setOnClickListener(this);
		settingImage.setOnClickListener(this);
		detailButton.setOnClickListener(this);
		mainButton.setOnClickListener(this);
		feeButton.setOnClickListener(this);
		queryButton.setOnClickListener(this);
		banliButton.setOnClickListener(this);
	}

	/**
	 * Takes 85% of the width, removes 10 dp, divides by three and removes 5 dp. If the dp values
	 * come to 20 and 10 px, a width of 720 gives 612, then 592, then 197, then 187.
	 */
	private int computeChartSize(int width) {
		// 图表显示，比例
		float scale = (float) 1 / 1;
		int maxWidth = (int) (width * scale * 0.85);
		// 减去间隔
		maxWidth -= WebApi.dpToPx(context, 10);
		// 图标最大尺寸
		maxWidth /= 3;
		// 减去上下留白
		maxWidth -= WebApi.dpToPx(context, 5);
		return maxWidth;
	}

	// 显示数据
	final void showData(MGprsData data, ArrayList<MGprsData> list, boolean load) {
		// 计算%
		int result = (int) Math.round(Double.parseDouble(CqmcUtils.formatRatio(data.getSpeedDownTenths(), data.getSpeedUpTenths())) * 100 / 1);
		// 90%以上时波浪高度下调
		int waveLevel = result;
		// result is formatRatio's quotient as a percent, e.g. "0.456" gives 46. At 90 and above
		// only the wave height drops by 8; the text still shows result.
		if (result >= 90) {
			waveLevel -= 8;
		}
		// The drop only applies from 90 up, leaving waveLevel at 82 or more, so it never moves the
		// value into another colour band (50 and up, 20 to 49, below 20).
		String color = "#ef5e17";
		if (waveLevel >= 50) {
			// 蓝色
			color = "#3498db";
		} else {
			if (waveLevel >= 20 && waveLevel < 50) {
				// 紫色
				color = "#8e1edc";
			} else {
				// 红色
				color = "#ef5e17";
			}
		}
		this.showUsage(data, list);
		// Emptying the wave view first means each call rebuilds the wave and every text instead of
		// stacking new ones on the old.
		waveView.removeAllViews();
		// The context must be a Service here, or this cast throws ClassCastException.
		waveView.addWaveFromService((Service) context, this.panelHeight, waveLevel, true, null, color);
		waveView.addContainer(context);
		// 文字从内部容器开始排列
		waveView.addButtonText(context, "剩余", "#ffffffff", 8, 0, "");
		waveView.addTitleText(context, result + "%", "#ffffffff", 24, 0, load, false);
		waveView.addButtonText(context, "", "#ffffff", 6, 0, "");
	}

	/**
	 * With hasError the tip becomes a login link; otherwise it resets to "-" and drops the
	 * listener, so a tap does nothing.
	 */
	final void showLoginTip(boolean hasError) {
		if (hasError) {
			// 未登录
			CqmcUtils.setHighlightedText(tipsText, "尊敬的客户,请点击这里登录>", 0, "#f3f3f3", this.getTipTextSize(), "");
			tipsText.setOnClickListener(new LoginClickListener(GprsPanel.this));
		} else {
			tipsText.setText("-");
			tipsText.setOnClickListener(null);
		}
	}

	/**
	 * Builds the tip sentence from getTotalUp as used and getSpeedDown as left. A single entry
	 * adds a limit note unless its remark equals the stored grade total. Otherwise the remarks and
	 * remainders of the first two entries are appended, and any further entries are left out.
	 */
	private void showUsage(MGprsData data, ArrayList<MGprsData> list) {
		refreshTime.setText("最近更新" + data.getTime());
		String used = CqmcUtils.formatSize(data.getTotalUp());
		String left = CqmcUtils.formatSize(data.getSpeedDown());
		String desc = "";
		if (list.size() == 1) {
			if (!list.get(0).getRemark().equals(GprsDataStore.getInstance().getGradeTotal(context))) {
				desc = "(该流量可能有使用限制)";
			} else {
				desc = "，请点击下方的按钮，可了解详情。";
			}
		} else {
			// An empty list also reaches this branch, where get(0) throws
			// IndexOutOfBoundsException.
			MGprsData item1 = list.get(0), item2 = list.get(1);
			desc = "(" + item1.getRemark() + "剩余" + CqmcUtils.formatSize(item1.getSpeedDown()) + "，";
			desc += item2.getRemark() + "剩余" + CqmcUtils.formatSize(item2.getSpeedDown()) + ")";
		}
		String text = "亲，您本月已使用流量" + used + "，剩余" + left + desc;
		CqmcUtils.setHighlightedText(tipsText, text, 0, "#f3f3f3", this.getTipTextSize(), "");
	}

	public int getTipTextSize() {
		if (this.screenWidth >= 720) {
			return 14;
		} else {
			return 11;
		}
	}

	/** 加载数据 **/
	private void loadData() {
		// 加载服务器数据
		Thread thread = new Thread(new StatusCheckTask(this));
		// The constructor calls this once, as its last step, and the task runs on its own thread.
		thread.start();
	}

	public void setLoading(boolean loading) {
		// The animation is loaded on every call, even when stopping. The linear interpolator keeps
		// the rotation at a constant speed.
		Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.analysis_rotate);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		if (loading) {
			// 启动加载动画
			loadingImage.setVisibility(View.VISIBLE);
			loadingImage.startAnimation(operatingAnim);
		} else {
			// 停止加载动画
			loadingImage.clearAnimation();
			loadingImage.setVisibility(View.GONE);
		}
	}

	// ------------------注册广播等------------------
	private void initAndRegister() {
		registerFilters(context);
		FlowService.getInstance().queryAmount(context);
		FlowService.getInstance().queryFloatBanner(context);
	}

	public void registerFilters(Context c) {
		// The flag prevents a second registration of the same receiver and tells unregisterFilters
		// whether there is anything to undo.
		if (!receiverRegistered) {
			receiverRegistered = true;
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("TAB1_RECEIVER");
			intentFilter.addAction("FLOAT_RECEIVER");
			// On API 33 and up the receiver is registered as not exported, so only broadcasts from
			// this app reach it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				c.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				c.registerReceiver(receiver, intentFilter);
			}
		}
	}

	private void unregisterFilters() {
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, so repeated dismissals depend on this check.
		if (receiverRegistered) {
			receiverRegistered = false;
			context.unregisterReceiver(receiver);
		}
	}

	@Override
	public void onClick(View v) {
		// Dismissing triggers the listener set in the constructor, so every button path also
		// unregisters the receiver.
		host.dismiss();
		int id = v.getId();
		// The logo and mainBtn both return to the main page; an id not matched below only
		// dismisses the dialog.
		if (id == R.id.cmcclogo || id == R.id.mainBtn) {
			// 返回主界面
			Intent it = new Intent();
			MainDataManager.getInstance().openActivityWithFlag(context, it, "com.jalvoza.client.MainPageActivity", null, false);
		} else if (id == R.id.settingBtn) {
			// 流量提醒
			Intent it = new Intent();
			MainDataManager.getInstance().openActivityWithFlag(context, it, "com.jalvoza.client.GprsWarnActivity", "quickjumpNoBack", true);
		} else if (id == R.id.detailBtn) {
			// 本月流量详情
			Intent it = new Intent();
			MainDataManager.getInstance().openActivityWithFlag(context, it, "com.jalvoza.client.GprsActivity", "quickjumpNoBack", true);
		} else if (id == R.id.float_fee_btn) {
			// 缴费充值
			Intent it = new Intent();
			MainDataManager.getInstance().openActivityWithFlag(context, it, "com.jalvoza.client.ChargeActivity", "quickjumpNoBack", false);
		} else if (id == R.id.float_query_btn) {
			// 查询
			SharedPreferences spEntry;
			int sdkVersion = Build.VERSION.SDK_INT;
			// Versions up to 8 open the prefs with mode 0 (private). Later versions ask for
			// MODE_MULTI_PROCESS, so values written by another process are reread.
			if (sdkVersion <= 8) {
				spEntry = context.getSharedPreferences("INFO1_QUERY",
						0);
			} else {
				spEntry = context.getSharedPreferences("INFO1_QUERY",
						Context.MODE_MULTI_PROCESS);
			}
			// With no stored menu, the string "-" is passed to parseMenuItems and also sent as the
			// xml extra.
			String xml = spEntry.getString("xml", "-");
			ArrayList<HashMap<String, Object>> infos = MainDataManager
					.getInstance().parseMenuItems(xml);
			Intent it = new Intent();
			it.putExtra("title", "查询");
			it.putExtra("listinfo", infos);
			it.putExtra("xml", xml);
			MainDataManager.getInstance().openActivityWithFlag(context, it, "com.jalvoza.client.CommonListViewActivity", "quickjumpNoBack", false);
		} else if (id == R.id.float_banli_btn) {
			// 办理
			SharedPreferences spEntry;
			int sdkVersion = Build.VERSION.SDK_INT;
			if (sdkVersion <= 8) {
				spEntry = context.getSharedPreferences("INFO1_BUSINESS",
						0);
			} else {
				spEntry = context.getSharedPreferences("INFO1_BUSINESS",
						Context.MODE_MULTI_PROCESS);
			}
			// Same flow as the query button, but it reads the INFO1_BUSINESS menu and shows the
			// list under its own title.
			String xml = spEntry.getString("xml", "-");
			ArrayList<HashMap<String, Object>> infos = MainDataManager
					.getInstance().parseMenuItems(xml);
			Intent it = new Intent();
			it.putExtra("title", "办理");
			it.putExtra("listinfo", infos);
			it.putExtra("xml", xml);
			MainDataManager.getInstance().openActivityWithFlag(context, it, "com.jalvoza.client.CommonListViewActivity", "quickjumpNoBack", false);
		}
	}
}
