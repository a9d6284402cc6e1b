/*
 * Applies tab-3 page updates on the handler's thread, chosen by message code. Code 0 resets the
 * Migu state, 1 starts the player and marks an index as playing, 999 loads every home section and
 * wires the Migu buttons, and 1024 shows the loading view.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.jalvoza.andong.home.HomeTabPage;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint( "HandlerLeak" )
class MessageHandler extends Handler {
	final Tab3Activity activity;

	MessageHandler(Tab3Activity activity) {
		// With no Looper given, the handler binds to the looper of the thread that constructs it.
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Unknown codes match no case and are ignored.
		switch (msg.what) {
		case 0: {
			HomeTabPage.getInstance().resetMiguState(activity.findContentView());
			break;
		}
		case 1: {
			activity.player.start();
			// The string form of msg.obj must parse as an int, for example Integer 3 or "3";
			// otherwise a NumberFormatException is thrown and currentMiguIndex stays unchanged.
			int newMiguIndex = Integer.parseInt(String.valueOf(msg.obj));
			HomeTabPage.getInstance().setMiguPlayState(activity.findContentView(), newMiguIndex);
			activity.currentMiguIndex = newMiguIndex;
			break;
		}
		case 999: {
			HomeTabPage.getInstance().loadBookShelf(activity.context, activity.findContentView());
			HomeTabPage.getInstance().loadLiveVideo(activity.context, activity.findContentView());
			HomeTabPage.getInstance().loadFilm(activity.context, activity.findContentView());
			HomeTabPage.getInstance().loadFunny(activity.context, activity.findContentView());
			HomeTabPage.getInstance().loadCartoon(activity.context, activity.findContentView());
			// Only the Migu loader returns rows, and those rows build the buttons.
			ArrayList<HashMap<String, Object>> items = HomeTabPage.getInstance().loadMigu(activity.context, activity.findContentView());
			activity.setupMiguButtons(items);
			break;
		}
		case 1024: {
			activity.scrollView.showLoading(activity.context);
			break;
		}
		}
	}
}
