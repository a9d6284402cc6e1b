package com.jalvoza.client;

import android.media.MediaPlayer;

import com.jalvoza.andong.home.HomeTabPage;

/**
 * On completion, calls resetMiguState, then stops activity.player before releasing mp. The
 * released player is dropped, so the next tap builds a new one.
 */
class Tab3MusicCompletionListener implements MediaPlayer.OnCompletionListener {
	
	final Tab3Activity activity;

	Tab3MusicCompletionListener(Tab3Activity context) {
		activity = context;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		HomeTabPage.getInstance().resetMiguState(activity.findContentView());
		activity.player.stop();
		mp.release();
		activity.player = null;
	}

}
