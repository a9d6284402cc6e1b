package com.jalvoza.net2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** HttpUtil's session rules against the server stand-in, after a login by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilSessionTest {

	private static final String TELNO = "13800000001";
	private Context context;

	@Before
	public void logIn() throws Exception {
		context = RuntimeEnvironment.getApplication();
		WebApi.sendRandomPassword(context, TELNO);
		String log = new String(Files.readAllBytes(new File(System.getProperty("standin.log")).toPath()), "UTF-8");
		Matcher m = Pattern.compile("SMS code (\\d+) for " + TELNO).matcher(log);
		String code = null;
		while (m.find()) {
			code = m.group(1);
		}
		assertTrue(WebApi.bindSerialNumber(context, TELNO, code));
		assertTrue(WebApi.isLoggedIn(context));
	}

	@Test
	public void staleSessionIsCreatedAgainAndTheRequestRetried() throws Exception {
		WebApi.saveSession(context, "stale", 1);
		JSONObject remaining = new JSONObject(WebApi.queryRemaining(context));
		assertEquals("100", remaining.getString("code"));
		String session = WebApi.getSavedSession(context, 1);
		assertFalse(session.equals("stale") || session.equals(""));
	}

	@Test
	public void staleCookieLogsInAgainThroughUserlogin() throws Exception {
		WebApi.saveSession(context, "JSESSIONID=stale", 0);
		JSONObject user = new JSONObject(WebApi.fetchUserInfo(context));
		assertEquals("100", user.getString("code"));
		assertTrue(WebApi.getSavedSession(context, 0).startsWith("JSESSIONID="));
		assertFalse(WebApi.getSavedSession(context, 0).contains("stale"));
	}
}
