/*
 * A ScrollView with a pull-to-refresh header. initHeader must run once content is in place, as it
 * finds the header views in the first child, measures and hides it; setonRefreshListener must
 * follow, because initHeader clears refreshEnabled. Dragging down from the top moves state from
 * FINISH to DROP_DOWN_REFRESH and, past the header height, to RELEASE_REFRESH; lifting there
 * switches to REFRESHING and calls the listener, and onRefreshComplete returns to FINISH.
 * onInterceptTouchEvent leaves mostly horizontal gestures to the children.
 */
package com.jalvoza.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalvoza.client.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyScrollView extends ScrollView {
	/**
	 * Sums of absolute step distances since the down event, not net displacement, so moving back
	 * and forth keeps adding.
	 */
	private float totalDx;
	private float totalDy;
	private float lastX;
	private float lastY;

	// 头部视图高度
	private int headerHeight;
	// 手指按下时先Y坐标
	private int startY;
	// 当前滚动状态
	private int state;
	// 控件
	private LinearLayout headView;
	private TextView tipsText;
	private TextView lastUpdatedText;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private RotateAnimation rotateUp;
	private RotateAnimation rotateDown;
	/**
	 * Set on entering RELEASE_REFRESH so the next DROP_DOWN_REFRESH update plays rotateDown;
	 * cleared on lift or cancel.
	 */
	private boolean flipped;
	// 是否可以刷新的标志（设置监听后才可以刷新）
	private boolean refreshEnabled;
	// 本次移动是否由下拉处理
	private boolean isPulling; 
	// 是否正在跟踪手指
	private boolean isTracking;

	// 刷新状态常量
	private static final int RELEASE_REFRESH = 0;
	private static final int DROP_DOWN_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int FINISH = 3;
	private static final int LOADING = 4;

	// 下拉距离与头部移动距离的比例
	private static final int RATIO = 3;

	// 刷新监听对象
	private OnFinishListener refreshListener;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		float currentX;
		float currentY;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			totalDx = 0;
			totalDy = 0;
			lastX = event.getX(0);
			lastY = event.getY(0);
			break;

		case MotionEvent.ACTION_MOVE:
			currentX = event.getX(0);
			currentY = event.getY(0);
			totalDx = totalDx + Math.abs(currentX - lastX);
			totalDy = totalDy + Math.abs(currentY - lastY);
			lastX = currentX;
			lastY = currentY;
			// Example: steps of dx 10 and dy 4 give 10 > 4, so the children keep the gesture;
			// equal totals fall through to ScrollView.
			if (totalDx > totalDy) {
				return false;
			}
		}

		return super.onInterceptTouchEvent(event);
	}

	/**
	 * 初始化刷新头部控件
	 */
	public void initHeader(Context context) {
		// The first child must contain all the header views; a missing one makes the following
		// lines throw.
		View contentLayout = this.getChildAt(0);
		
		headView = (LinearLayout) contentLayout.findViewById(R.id.content_Layout);
		arrowImage = (ImageView) headView.findViewById(R.id.head_arrowImageView);
		progressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
		tipsText = (TextView) headView.findViewById(R.id.head_tipsTextView);
		lastUpdatedText = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView);

		measureView(headView);
		// Measuring here yields a height even before the header has been laid out.
		headerHeight = headView.getMeasuredHeight();

		headView.getMeasuredWidth();
		// Top padding of minus the height hides the header: a 120-pixel header gets -120.
		headView.setPadding(0, -1 * headerHeight, 0, 0);
		headView.invalidate();

		// 初始化动画
		rotateUp = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1, 0.5F);
		rotateUp.setInterpolator(new LinearInterpolator());
		rotateUp.setDuration(250L);
		rotateUp.setFillAfter(true);

		// In both rotations the 1 arguments pivot on the arrow's own center, and fillAfter keeps
		// the final angle.
		rotateDown = new RotateAnimation(-180.0F, 0.0F, 1, 0.5F, 1, 0.5F);
		rotateDown.setInterpolator(new LinearInterpolator());
		rotateDown.setDuration(200L);
		rotateDown.setFillAfter(true);

		// 当前的状态：复原
		state = FINISH;
		// 默认情况下不允许刷新数据
		refreshEnabled = false;
		isPulling = false;
	}

	/**
	 * 显示加载界面
	 */
	public void showLoading(Context context) {
		// Shows the header, sets state to LOADING and calls the listener.
		state = LOADING;
		headView.setPadding(0, 0, 0, 0);
		
		progressBar.setVisibility(View.VISIBLE);
		arrowImage.clearAnimation();
		arrowImage.setVisibility(View.GONE);
		tipsText.setText("加载中...");
		lastUpdatedText.setVisibility(View.VISIBLE);

		notifyRefresh();
	}

	/**
	 * 对触屏事件进行处理
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean flag = true;
		// Without a listener every event goes straight to ScrollView.
		if (refreshEnabled) {
			int currentY;
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				// While REFRESHING or LOADING a lift changes nothing and the header stays open.
				if ((state != REFRESHING) && (state != LOADING)) {
					if (state == DROP_DOWN_REFRESH) {
						state = FINISH;
						updateHeader();
					}
					if (state == RELEASE_REFRESH) {
						state = REFRESHING;
						updateHeader();
						this.notifyRefresh();
					}
				}
				isTracking = false;
				flipped = false;
				break;

			case MotionEvent.ACTION_CANCEL:
				if ((state == DROP_DOWN_REFRESH) || (state == RELEASE_REFRESH)) {
					state = FINISH;
					updateHeader();
				}
				isTracking = false;
				flipped = false;
				break;

			case MotionEvent.ACTION_DOWN:
				// 滚动到顶部时按下，记录起始位置
				if ((this.getScrollY() == 0) && (!isTracking)) {
					// Tracking starts only when the content is at the top, and a start point
					// already set is kept.
					isTracking = true;
					// 当前按下的y，坐标
					startY = (int) event.getY();
        	}
				break;

			case MotionEvent.ACTION_MOVE:
				currentY = (int) event.getY();
				// If the content reaches the top mid-gesture, the pull is measured from that
				// point.
				if (!isTracking && (this.getScrollY() == 0)) {
					isTracking = true;
					startY = currentY;
				}

				if ((state != REFRESHING) && (isTracking) && (state != LOADING)) {
					// These checks run in order on one event, so a state set by one can be handled
					// by the next.
					if (state == RELEASE_REFRESH) {
						isPulling = true;
						// 拉回到头部高度以内时恢复为下拉刷新
						if ((currentY - startY) / RATIO < headerHeight
								&& currentY - startY > 0) {
							state = DROP_DOWN_REFRESH;
							updateHeader();
						} else if (currentY - startY <= 0) {
							state = FINISH;
							updateHeader();
						}
					}

					if (state == DROP_DOWN_REFRESH) {
						isPulling = true;
						// The pull is divided by RATIO in integer math: with a 120-pixel header,
						// 300 pixels give 100 and stay here, 360 give 120 and switch to
						// RELEASE_REFRESH.
						if ((currentY - startY) / RATIO >= headerHeight) {
							state = RELEASE_REFRESH;
							flipped = true;
							updateHeader();
						} else if (currentY - startY <= 0) {
							state = FINISH;
							updateHeader();
						}
					}

					if ((state == FINISH) && (currentY - startY > 0)) {
						state = DROP_DOWN_REFRESH;
						updateHeader();
					}

					// The header follows a third of the pull: 150 pixels on a 120-pixel header
					// give padding -70, showing 50 pixels.
					if (state == DROP_DOWN_REFRESH) {
						headView.setPadding(0, -1 * headerHeight + (currentY
								- startY) / RATIO, 0, 0);
					}

					if (state == RELEASE_REFRESH) {
						headView.setPadding(0, (currentY - startY) / RATIO
								- headerHeight, 0, 0);
					}

					// Only moves that begin in DROP_DOWN_REFRESH or RELEASE_REFRESH set isPulling
					// and return here without ScrollView scrolling; the move that first leaves
					// FINISH still reaches super.
					if (isPulling) {
						isPulling = false;
						return flag;
					}
				}
				break;
			}
		}
		flag = super.onTouchEvent(event);

		return flag;
	}

    //根据当前状态更新头部视图
	private void updateHeader() {
		// LOADING has no case here; showLoading sets those views itself.
		switch (state) {

		case RELEASE_REFRESH:
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			lastUpdatedText.setVisibility(View.VISIBLE);

			arrowImage.clearAnimation();
			arrowImage.startAnimation(rotateUp);
			tipsText.setText("松开可以刷新");
			break;

		case DROP_DOWN_REFRESH:
			progressBar.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			lastUpdatedText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);

			if (flipped) {
				flipped = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateDown);
				tipsText.setText("下拉刷新");
			} else {
				tipsText.setText("下拉刷新");
			}
			break;

		case REFRESHING:
			headView.setPadding(0, 0, 0, 0);
			
			progressBar.setVisibility(View.VISIBLE);  //设置滚动条可见
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);   //隐藏箭头
			tipsText.setText("加载中...");
			lastUpdatedText.setVisibility(View.VISIBLE);
			break;
		
		case FINISH:
			headView.setPadding(0, -1 * headerHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.goicon);
			tipsText.setText("下拉刷新");
			lastUpdatedText.setVisibility(View.VISIBLE);
			break;
		}
	}

	//确定头部布局的宽度与高度
	private void measureView(View child) {
		// Missing params default to full width and wrapped height; width is measured against an
		// unspecified parent, height is exact for a positive size, else unspecified so the header
		// takes its natural height.
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// 确定子视图的高度
		int childHeightSpec;
		// 视图宽度
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int lpHeight = params.height;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * 设置刷新监听对象，实现数据刷新
	 */
	public void setonRefreshListener(OnFinishListener listener) {
		refreshListener = listener;
		// Setting a listener is what enables pulling; initHeader sets it false again.
		refreshEnabled = true;
	}

	/** 
	 * 当刷新完成时进行调用
	 */
	@SuppressLint("SimpleDateFormat") 
	public void onRefreshComplete() {
		state = FINISH;
		// The timestamp uses the default time zone; scrollTo below returns the content to the top.
		String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    
		lastUpdatedText.setText("最近更新:" + date);
		updateHeader();
		invalidate();
		scrollTo(0, 0);
	}

	private void notifyRefresh ()
	{
		// A null listener is skipped, so showLoading works without setonRefreshListener.
		if (refreshListener != null){
			refreshListener.onFinish();
		}
	}
}
