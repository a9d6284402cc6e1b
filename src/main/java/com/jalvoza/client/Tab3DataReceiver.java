/*
 * Reacts to TAB1_RECEIVER broadcasts for Tab3Activity according to the "type" extra. getSurfing
 * reloads the surfing section, and getCmVideo reloads the book, video, film, funny, cartoon and
 * music sections. mp3Player may pause playback. Any exception inside, including one from a missing
 * extra, is swallowed.
 */
package com.jalvoza.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvoza.andong.home.HomeTabPage;

import java.util.ArrayList;
import java.util.HashMap;

class Tab3DataReceiver extends BroadcastReceiver {
	final Tab3Activity activity;

	Tab3DataReceiver(Tab3Activity context) {
		activity = context;
	}

	@Override
	public void onReceive(final Context context, Intent intent) {
		boolean tab3 = intent.getAction().equals("TAB1_RECEIVER");
		try {
			if (tab3) {
				if (intent.getStringExtra("type").equals("getSurfing")) {
					// The section is loaded into the content view before its images are set up.
					HomeTabPage.getInstance().loadSurfing(context,activity.findContentView());
					activity.initSurfingImages(context,activity.findContentView());
				}
				if (intent.getStringExtra("type").equals("getCmVideo")) {
					HomeTabPage.getInstance().loadBookShelf(context,activity.findContentView());

					HomeTabPage.getInstance().loadLiveVideo(context, activity.findContentView());
					HomeTabPage.getInstance().loadFilm(context,activity.findContentView());
					HomeTabPage.getInstance().loadFunny(context, activity.findContentView());
					HomeTabPage.getInstance().loadCartoon(context, activity.findContentView());

					// loadMigu's returned items are handed to setupMiguButtons.
					ArrayList<HashMap<String, Object>> musicItems = HomeTabPage
							.getInstance().loadMigu(context, activity.findContentView());
					activity.setupMiguButtons(musicItems);

				}

				if (intent.getStringExtra("type").equals("mp3Player")) {
					String action = intent.getStringExtra("action");
					// Playback pauses for any mp3Player action other than "migu".
					if (!action.equals("migu")) {
						activity.pauseMusic();
					}
				}
			}
		} catch (Exception e) {

		}
	}
}
