package com.jalvoza.util;

/**
 * 待执行的界面切换动画（进入、退出），由 MainPageActivity.onPause 取用
 * 
 */
public class IntPair {
	public static int firstValue = 0;
	public static int secondValue = 0;

	public static void setValues(int enterAnim, int exitAnim) {
		firstValue = enterAnim;
		secondValue = exitAnim;
	}

	public static void reset() {
		firstValue = 0;
		secondValue = 0;
	}
}
