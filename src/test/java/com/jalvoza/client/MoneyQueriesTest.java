package com.jalvoza.client;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Payment history, remaining allowances and return-fee records, each from its tile on the home tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class, StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class })
public class MoneyQueriesTest {

	/** The texts of the given view in each row of a list. */
	private static List<String> column(ViewGroup list, int id) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView text = (TextView) list.getChildAt(i).findViewById(id);
			if (text != null) {
				texts.add(text.getText().toString());
			}
		}
		return texts;
	}

	private static ViewGroup loaded(String tile, Class<? extends Activity> screen, int listId) throws Exception {
		StartScreens.login(RuntimeEnvironment.getApplication());
		Activity activity = StartScreens.homeTile(tile, screen);
		final ViewGroup list = (ViewGroup) activity.findViewById(listId);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getChildCount() > 0;
			}
		});
		return list;
	}

	@Test
	public void paymentHistoryListsPayments() throws Exception {
		ViewGroup list = loaded("交费历史", ChargeHistoryActivity.class, R.id.activity_charge_history_my_listview);
		assertEquals("[¥50.00, ¥100.00, ¥30.00]", column(list, R.id.adapter_charge_history_val).toString());
	}

	@Test
	public void remainingAllowancesGroupedByKind() throws Exception {
		ViewGroup list = loaded("话费查询", RemainActivity.class, R.id.activity_remain_my_listview);
		// the data allowance comes typed "4A"; the used-up carried-over one (status not "1") is left out
		assertEquals("[短信资源, 流量资源, 语音资源]", column(list, R.id.adapter_remain_title_type).toString());
		assertEquals("[已使用\u300012条/100条, 已使用\u3000307.2MB/1.0GB, 已使用\u300030.0MB/2.0GB, 已使用\u300087分钟/200分钟]",
				column(list, R.id.adapter_remain_used).toString());
	}

	@Test
	public void returnFeeRecordsListed() throws Exception {
		ViewGroup list = loaded("消费返还", ReturnFeeActivity.class, R.id.activity_return_fee_my_listview);
		assertEquals("[¥10.00, ¥10.00]", column(list, R.id.adapter_return_fee_val).toString());
	}
}
