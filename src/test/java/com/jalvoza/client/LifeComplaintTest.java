package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Customer service: a complaint with a bad phone number is refused, a good one is kept by the
 * stand-in, and its progress is then found by phone number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class, StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class })
public class LifeComplaintTest {

	@Test
	public void badPhoneRefusedGoodComplaintFoundByPhone() throws Exception {
		ServiceFieldActivity service = openServices();
		final IssueRecordActivity issue = openComplaint(service);

		EditText phone = (EditText) issue.findViewById(R.id.et_issuerecord_phonenum);
		assertEquals(StartScreens.NUMBER, phone.getText().toString());
		((RadioButton) issue.findViewById(R.id.rb_issue_traffic)).setChecked(true);
		((EditText) issue.findViewById(R.id.et_issuerecord_content)).setText("流量扣费不对");
		phone.setText("12800000001");
		issue.findViewById(R.id.bt_issurrecord_submit).performClick();
		assertEquals("用户电话输入有误,请从新输入!", ShadowToast.getTextOfLatestToast());

		phone.setText(StartScreens.NUMBER);
		issue.findViewById(R.id.bt_issurrecord_submit).performClick();
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return issue.isFinishing();
			}
		});
		assertEquals("投诉提交成功,我们会尽快处理,谢谢!", ShadowToast.getTextOfLatestToast());

		String shown = progressOf(service, StartScreens.NUMBER);
		assertTrue(shown, shown.matches("工单TS\\d+（.*提交）：已受理，处理中"));
	}

	@Test
	public void complaintIsFiledUnderTheTypedPhone() throws Exception {
		ServiceFieldActivity service = openServices();
		final IssueRecordActivity issue = openComplaint(service);
		((RadioButton) issue.findViewById(R.id.rb_issue_traffic)).setChecked(true);
		((EditText) issue.findViewById(R.id.et_issuerecord_content)).setText("家人的流量扣费不对");
		((EditText) issue.findViewById(R.id.et_issuerecord_phonenum)).setText("13900000002");
		issue.findViewById(R.id.bt_issurrecord_submit).performClick();
		StartScreens.waitFor(() -> issue.isFinishing());

		String shown = progressOf(service, "13900000002");
		assertTrue(shown, shown.matches("工单TS\\d+（.*提交）：已受理，处理中"));
	}

	/** The My tab's service row: the services screen. */
	private static ServiceFieldActivity openServices() throws Exception {
		StartScreens.login(RuntimeEnvironment.getApplication());
		((ViewGroup) StartScreens.openTab(4).findViewById(R.id.my_listview)).getChildAt(1).performClick();
		return StartScreens.follow(ServiceFieldActivity.class);
	}

	/** Its first row, confirmed: the complaint form. */
	private static IssueRecordActivity openComplaint(ServiceFieldActivity service) throws Exception {
		((ListView) service.findViewById(R.id.service_list)).performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn1).performClick();
		return (IssueRecordActivity) StartScreens.start(StartScreens.next(service));
	}

	/** Its second row: the progress of the complaints filed under a phone number, as shown. */
	private static String progressOf(ServiceFieldActivity service, String number) throws Exception {
		((ListView) service.findViewById(R.id.service_list)).performItemClick(null, 1, 1);
		ProgressQueryActivity progress = (ProgressQueryActivity) StartScreens.start(StartScreens.next(service));
		((RadioButton) progress.findViewById(R.id.rb_phone_method)).setChecked(true);
		((EditText) progress.findViewById(R.id.et_progressquery_num)).setText(number);
		progress.findViewById(R.id.bt_progress_query).performClick();
		final TextView result = (TextView) progress.findViewById(R.id.tv_query_result);
		StartScreens.waitFor(() -> result.getText().length() > 0);
		return result.getText().toString();
	}
}
