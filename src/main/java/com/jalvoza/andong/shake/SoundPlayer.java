/*
 * Loads short sounds into a SoundPool keyed by positions the caller chooses, and plays them scaled
 * to the music stream volume. init has to run before loadSound or playSound.
 */
package com.jalvoza.andong.shake;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundPlayer {

	private SoundPool soundPool;
	private HashMap soundIds;
	private Context context;
	private AudioManager audioManager;

	public void init(Context context) {
		this.context = context;

		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundIds = new HashMap();

		this.audioManager = (AudioManager) this.context
				.getSystemService(Context.AUDIO_SERVICE);
	}

	public void loadSound(int position, int value) {
		// Stores the SoundPool sound ID under position; loading a repeated position replaces the
		// earlier ID.
		soundIds.put(position, soundPool.load(context, value, 1));
	}

	public void playSound(int position) {
		float audioMaxVolume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		float volumeCurrent = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// This is the current music volume over its maximum; for example, 6 of 15 gives 0.4 on
		// both channels.
		float volumeRatio = audioMaxVolume / volumeCurrent;
		// Plays once with no loop, at normal rate 1.0 and priority 1.
		soundPool.play((Integer) soundIds.get(position), volumeRatio,
				volumeRatio, 1, 0, 1.0f);
	}

}
