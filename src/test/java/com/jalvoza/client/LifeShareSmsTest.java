package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.telephony.ISms;
import com.jalvoza.util.SmsService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * Share by SMS from the My tab's share dialog: the phone's contacts with allowed numbers are
 * listed, all are selected and sent to; the send page shows each number's status as the SMS
 * service reports it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class,
		StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class, LifeShareSmsTest.PhoneSms.class })
public class LifeShareSmsTest {

	/** The phone's SMS service (subscription 1), which SmsManager asks when it divides a text into parts. */
	@Implements(SmsManager.class)
	public static class PhoneSms extends ShadowSmsManager {
		@Implementation
		protected static ISms getISmsServiceOrThrow() {
			return (ISms) Proxy.newProxyInstance(ISms.class.getClassLoader(), new Class<?>[] { ISms.class }, new InvocationHandler() {
				public Object invoke(Object proxy, Method method, Object[] args) {
					return method.getReturnType() == int.class ? 1 : null;
				}
			});
		}
	}

	/** The phone's contacts. */
	public static class Contacts extends StartScreens.QueryProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			MatrixCursor cursor = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
					ContactsContract.CommonDataKinds.Phone.NUMBER });
			cursor.addRow(new Object[] { "张三", "13800000002" });
			cursor.addRow(new Object[] { "李四", "+8615900000003" });
			cursor.addRow(new Object[] { "王五", "13300000004" });
			cursor.addRow(new Object[] { "赵六", "023-6371000" });
			return cursor;
		}
	}

	private static String status(ListView list, int i) {
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.sendsms_item_telno)).getText() + " "
				+ ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.sendsms_item_status)).getText();
	}

	@Test
	public void contactsSelectedSentAndReported() throws Exception {
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		StartScreens.login(RuntimeEnvironment.getApplication());
		Tab2NewActivity my = (Tab2NewActivity) StartScreens.openTab(4);
		((ViewGroup) my.findViewById(R.id.my_listview)).getChildAt(0).performClick(); // 分享应用
		ListView targets = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
		View entry = targets.getAdapter().getView(0, null, targets);
		assertEquals("手机联系人", ((TextView) entry.findViewById(R.id.my_list_icon_text)).getText().toString());
		entry.findViewById(R.id.relayiconid).performClick();
		final ContactActivity contacts = StartScreens.follow(ContactActivity.class);
		final ListView list = (ListView) contacts.findViewById(R.id.contact_list);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		assertEquals(2, list.getAdapter().getCount());
		contacts.findViewById(R.id.share_contact_selectall).performClick();
		contacts.findViewById(R.id.share_contact_btn).performClick();
		Intent send = StartScreens.nextStarted(contacts);
		assertEquals("13800000002,15900000003", send.getStringExtra("telnos"));

		Application app = RuntimeEnvironment.getApplication();
		ContactSendSMSActivity sending = (ContactSendSMSActivity) StartScreens.start(send);
		Robolectric.buildService(SmsService.class, StartScreens.startedService(SmsService.class.getName())).create().startCommand(0, 1);
		final ListView sent = (ListView) sending.findViewById(R.id.common_list);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return sent.getAdapter() != null && sent.getAdapter().getCount() == 2;
			}
		});
		assertEquals("15900000003 待发送", status(sent, 0));

		// the share text (72 characters) takes two parts; the last one reports the send
		ShadowSmsManager.TextMultipartParams last = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
		assertEquals("15900000003", last.getDestinationAddress());
		assertEquals(2, last.getParts().size());
		last.getSentIntents().get(1).send(app, Activity.RESULT_OK, null);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return status(sent, 0).equals("15900000003 已发送");
			}
		});
		assertEquals("13800000002 待发送", status(sent, 1));
	}
}
