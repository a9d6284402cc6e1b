package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Webmail from the discover tab's mail tile: logged out it asks for the login, logged in it opens the mailbox. */
@RunWith(RobolectricTestRunner.class)
public class LifeMailTest {

	private static Intent mailTile() {
		Intent intent = new Intent();
		intent.putExtra("title", "139邮箱");
		return intent;
	}

	@Test
	public void loggedOutGoesToLoginLoggedInOpensTheMailbox() throws Exception {
		MailActivity out = StartScreens.start(MailActivity.class, mailTile());
		assertTrue(out.isFinishing());
		assertEquals("com.jalvoza.client.LoginActivity", StartScreens.next(out).getComponent().getClassName());

		StartScreens.login(RuntimeEnvironment.getApplication());
		MailActivity mail = StartScreens.start(MailActivity.class, mailTile());
		final WebView web = (WebView) mail.findViewById(R.id.browser_sub);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(web).getLastLoadedUrl() != null;
			}
		});
		assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl()
				.matches("http://wapmail\\.operator\\.example/wapsso2\\?Mobile_No=" + StartScreens.NUMBER + "&Flag=2&SSOID=\\S+"));
	}
}
