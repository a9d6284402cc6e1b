/*
 * Each int constant indexes the array sharing its prefix. For example, RingView_ringColor = 3
 * selects RingView's fourth entry and WaveView_progress = 2 selects WaveView's third. Each array
 * holds one entry per index constant.
 */
package com.jalvoza.client;

public final class StyleableAttrs {
	public static final int RingView_circleColor = 2;
	public static final int RingView_radius = 0;
	public static final int RingView_ringColor = 3;
	public static final int RingView_strokeWidth = 1;
	public static final int[] RingView = { 0x7f010000, 0x7f010001,
			0x7f010002, 0x7f010003 };
	public static final int Themes_waveViewStyle = 0;

	public static final int[] Themes = { 0x7f010007 };

	public static final int WaveView_above_wave_color = 0;

	public static final int WaveView_blow_wave_color = 1;

	public static final int WaveView_progress = 2;

	public static final int[] WaveView = { 0x7f010004, 0x7f010005,
			0x7f010006 };
}
