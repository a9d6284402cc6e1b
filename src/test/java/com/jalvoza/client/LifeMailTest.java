package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.GridView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Webmail from the discover tab's mail tile: logged out it asks for the login, logged in it opens the mailbox. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class, StartRealTabs.RealTabActivity.class,
		StartRealTabs.RealActivityGroup.class, DiscoverReceiverContext.class, DiscoverReceiverContext.Receiver.class })
public class LifeMailTest {

	@Test
	public void loggedOutGoesToLoginLoggedInOpensTheMailbox() throws Exception {
		final GridView grid = (GridView) StartScreens.openTab(1).findViewById(R.id.my_gridview);
		StartScreens.waitFor(() -> StartScreens.find(grid, "139邮箱") != null);
		int tile = grid.getPositionForView(StartScreens.find(grid, "139邮箱"));
		grid.performItemClick(grid.getChildAt(tile), tile, tile);
		assertEquals("com.jalvoza.client.LoginActivity", StartScreens.nextStarted().getComponent().getClassName());

		StartScreens.login(RuntimeEnvironment.getApplication());
		grid.performItemClick(grid.getChildAt(tile), tile, tile);
		MailActivity mail = StartScreens.follow(MailActivity.class);
		final WebView web = (WebView) mail.findViewById(R.id.browser_sub);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(web).getLastLoadedUrl() != null;
			}
		});
		assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl()
				.matches("https://wapmail\\.operator\\.example/wapsso2\\?Mobile_No=" + StartScreens.NUMBER + "&Flag=2&SSOID=\\S+"));
	}
}
