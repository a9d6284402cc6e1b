/*
 * A ScrollView with a pull-down refresh header that sits inside its first child. initHeader finds
 * the header views, measures the header, and hides it behind a negative top padding equal to its
 * height. Once a listener is set, onTouchEvent tracks drags that begin at scroll position zero and
 * lowers the header by a third of the drag distance. It also switches headerState, and
 * updateHeaderState redraws the arrow, progress bar and tip text for each state. Releasing past
 * the threshold enters STATE_REFRESHING and calls the listener; the header stays open until
 * resetHeader collapses it.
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

public class MyScrollViewGprs extends ScrollView {

	// Accumulated drag distances, used to tell horizontal from vertical drags
	private float horizontalDistance;
	private float verticalDistance;
	/**
	 * Position of the previous intercepted event; each MOVE adds the absolute step from here to
	 * the two distances above.
	 */
	private float lastX;
	private float lastY;

	/**
	 * Measured header height in pixels. The hidden position is a top padding of -headerHeight, and
	 * the pull threshold is a drag of three times this value.
	 */
	private int headerHeight;
	private LinearLayout headerLayout;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView tipsText;
	private TextView lastUpdatedText;

	/**
	 * Set by setonRefreshListener, which also turns refreshEnabled on; until then every touch is
	 * handled as plain scrolling.
	 */
	private OnCompleteListener refreshListener;
	private boolean refreshEnabled;
	private boolean showTime = true;

	/**
	 * Go by how onTouchEvent uses these values. STATE_HIDDEN_OR_DEFAULT is the collapsed header,
	 * and STATE_READY_OR_FLIPPING is a pull shorter than the threshold. STATE_NORMAL is a pull
	 * past the threshold, where release starts a refresh. STATE_REFRESHING and STATE_LOADING both
	 * block further pull handling.
	 */
	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY_OR_FLIPPING = 1;
	private static final int STATE_REFRESHING = 2;
	private static final int STATE_HIDDEN_OR_DEFAULT = 3;
	private static final int STATE_LOADING = 4;

	private int headerState;
	/**
	 * Set when the pull crosses the threshold, so that dropping back below it plays the flip-down
	 * animation once; it is cleared on release and cancel.
	 */
	private boolean flipped;
	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;

	/**
	 * Set whenever a MOVE is handled in a pulling state, so that event is consumed instead of
	 * scrolling the view; it is reset right after.
	 */
	private boolean pullTriggered;
	/**
	 * True once a gesture has a start point captured at scroll position zero. MOVE can capture it
	 * late if the view reaches the top in mid-gesture.
	 */
	private boolean touchTracked;

	/**
	 * The y of that start point; every pull distance below is y - startY.
	 */
	private int startY;

	public MyScrollViewGprs(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public void setShowTime(boolean showTime) {
		this.showTime = showTime;

	}

	/**
	 * Leaves mostly horizontal drags to the child views.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Distances add up from DOWN over the whole gesture. For example, two steps of (5, 1) give
		// 10 against 2, so the event is not intercepted. Otherwise ScrollView makes its usual
		// decision.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			horizontalDistance = verticalDistance = 0;
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float curX = event.getX();
			float curY = event.getY();
			horizontalDistance += Math.abs(curX - lastX);
			verticalDistance += Math.abs(curY - lastY);
			lastX = curX;
			lastY = curY;
			if (horizontalDistance > verticalDistance) {
				return false; // horizontal drag: do not intercept
			}
			break;
		}
		return super.onInterceptTouchEvent(event);
	}

	public void initHeader(Context context) {
		// The first child must already be inflated and must contain content_Layout with the four
		// header views inside it.
		headerLayout = (LinearLayout) getChildAt(0).findViewById(R.id.content_Layout);

		arrowImage = (ImageView) headerLayout.findViewById(R.id.head_arrowImageView);
		progressBar = (ProgressBar) headerLayout.findViewById(R.id.head_progressBar);
		tipsText = (TextView) headerLayout.findViewById(R.id.head_tipsTextView);
		lastUpdatedText = (TextView) headerLayout.findViewById(R.id.head_lastUpdatedTextView);


		// The header has not been laid out yet, so it is measured by hand to get its natural
		// height.
		measureHeader(headerLayout);
		headerHeight = headerLayout.getMeasuredHeight();
		headerLayout.getMeasuredWidth();

		// The negative padding pushes the header content above its own top edge. With headerHeight
		// 150 the padding is -150 and nothing shows.
		headerLayout.setPadding(0, headerHeight * -1, 0, 0);
		headerLayout.invalidate();

		// The arrow rotates about its centre: to -180 degrees in 250 ms when the threshold is
		// crossed, and back in 200 ms. fillAfter keeps the final angle after each animation.
		flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);

		flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200);
		flipDownAnimation.setFillAfter(true);

		// This also turns refreshing off, so setonRefreshListener has to be called after
		// initHeader for pulls to work.
		headerState = STATE_HIDDEN_OR_DEFAULT;
		refreshEnabled = false;
		pullTriggered = false;

	}

	public boolean onTouchEvent(MotionEvent event) {
		if (refreshEnabled) {

			int y = (int) event.getY();

			switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN:
					// A DOWN starts tracking only at the top of the scroll range and only if no
					// start point is held yet.
					if (getScrollY() == 0 && !touchTracked) {
						touchTracked = true;
						startY = y;
					}

					break;
				case MotionEvent.ACTION_UP:

					// The two checks run in order. A short pull becomes STATE_HIDDEN_OR_DEFAULT
					// and so skips the second check. A pull past the threshold starts the refresh
					// and notifies the listener.
					if (headerState != STATE_REFRESHING && headerState != STATE_LOADING) {
						if (headerState == STATE_READY_OR_FLIPPING) {
							headerState = STATE_HIDDEN_OR_DEFAULT;
							updateHeaderState();
						}
						if (headerState == STATE_NORMAL) {
							headerState = STATE_REFRESHING;
							updateHeaderState();
							notifyRefresh();
						}
					}

					// These flags are cleared on every release so the next gesture captures a
					// fresh start point.
					touchTracked = false;
					flipped = false;

					break;
				case MotionEvent.ACTION_CANCEL:
					// A cancelled gesture collapses any pull in progress without refreshing.
					if (headerState == STATE_READY_OR_FLIPPING || headerState == STATE_NORMAL) {
						headerState = STATE_HIDDEN_OR_DEFAULT;
						updateHeaderState();
					}
					touchTracked = false;
					flipped = false;

					break;
				case MotionEvent.ACTION_MOVE:

					y = (int) event.getY();

					if (!touchTracked && getScrollY() == 0) {
						touchTracked = true;
						startY = y;
					}
					if (headerState != STATE_REFRESHING && touchTracked && headerState != STATE_LOADING) {
						if (headerState == STATE_NORMAL) {
							pullTriggered = true;
							// The pull is scaled by a third. With headerHeight 150, a 300 px drag
							// gives 100, which stays below the threshold. A 450 px drag gives 150,
							// which reaches it.
							if ((y - startY) / 3 < headerHeight && (y - startY) > 0) {
								headerState = STATE_READY_OR_FLIPPING;
								updateHeaderState();
							} else if (y - startY <= 0) {
								headerState = STATE_HIDDEN_OR_DEFAULT;
								updateHeaderState();
							}
						}
						// This check runs after the one above, so a state set there can move on
						// again during the same event.
						if (headerState == STATE_READY_OR_FLIPPING) {
							pullTriggered = true;
							if ((y - startY) / 3 >= headerHeight) {
								headerState = STATE_NORMAL;
								flipped = true;
								updateHeaderState();
							} else if (y - startY <= 0) {
								headerState = STATE_HIDDEN_OR_DEFAULT;
								updateHeaderState();
							}
						}
						// From the collapsed state, any downward drag starts a pull. The padding
						// blocks below then place the header in the same event.
						if (headerState == STATE_HIDDEN_OR_DEFAULT) {
							if (y - startY > 0) {
								headerState = STATE_READY_OR_FLIPPING;
								updateHeaderState();
							}
						}
						if (headerState == STATE_READY_OR_FLIPPING) {
							// With headerHeight 150 and a 90 px drag, the padding is -150 + 30 =
							// -120, so 30 px of the header show.
							headerLayout.setPadding(0, (headerHeight * -1) + (y - startY) / 3, 0, 0);
						}
						if (headerState == STATE_NORMAL) {
							// Same formula past the threshold. A 600 px drag gives 200 - 150 = 50
							// px of space above the fully shown header.
							headerLayout.setPadding(0, (y - startY) / 3 - headerHeight, 0, 0);
						}
						if (pullTriggered) {
							pullTriggered = false;
							return true;
						}
					}
					break;
			}
		}

		// Reached when refresh is off, the view is refreshing, or the event was not consumed
		// above.
		return super.onTouchEvent(event);
	}

	/**
	 * True only after initHeader has found the header layout.
	 */
	public boolean isHeaderReady() {
		return headerLayout != null;
	}

	/**
	 * Only STATE_REFRESHING and STATE_HIDDEN_OR_DEFAULT set the padding here; the two pulling
	 * states get their padding from onTouchEvent.
	 */
	private void updateHeaderState() {
		switch (headerState) {
			case STATE_NORMAL:
				arrowImage.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				tipsText.setVisibility(View.VISIBLE);
				lastUpdatedText.setVisibility(View.VISIBLE);
				arrowImage.clearAnimation();
				arrowImage.startAnimation(flipUpAnimation);
				tipsText.setText("\u677e\u5f00\u53ef\u4ee5\u5237\u65b0");
				break;
			case STATE_READY_OR_FLIPPING:
				progressBar.setVisibility(View.GONE);
				tipsText.setVisibility(View.VISIBLE);

				lastUpdatedText.setVisibility(View.VISIBLE);
				arrowImage.clearAnimation();
				arrowImage.setVisibility(View.VISIBLE);

				// The flip-down plays only when coming back from past the threshold; clearing the
				// flag keeps it to one play.
				if (flipped) {
					flipped = false;
					arrowImage.clearAnimation();
					arrowImage.startAnimation(flipDownAnimation);
					tipsText.setText("\u4e0b\u62c9\u5237\u65b0");
				} else {
					tipsText.setText("\u4e0b\u62c9\u5237\u65b0");
				}
				break;

			case STATE_REFRESHING:
				// Padding 0 keeps the header fully shown until resetHeader runs.
				headerLayout.setPadding(0, 0, 0, 0);
				progressBar.setVisibility(View.VISIBLE);
				arrowImage.clearAnimation();
				arrowImage.setVisibility(View.GONE);
				tipsText.setText("\u52a0\u8f7d\u4e2d...");
				lastUpdatedText.setVisibility(View.VISIBLE);
				break;
			case STATE_HIDDEN_OR_DEFAULT:
				headerLayout.setPadding(0, headerHeight * -1, 0, 0);
				progressBar.setVisibility(View.GONE);
				arrowImage.clearAnimation();
				arrowImage.setImageResource(R.drawable.goicon);
				tipsText.setText("\u4e0b\u62c9\u5237\u65b0");
				lastUpdatedText.setVisibility(View.VISIBLE);
				break;
		}
	}

	/**
	 * The width spec is derived from a zero parent spec and the view's width. The height is exact
	 * when the layout gives a positive height, and unspecified otherwise, so the content chooses
	 * it.
	 */
	private void measureHeader(View v) {
		ViewGroup.LayoutParams p = v.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		v.measure(childWidthSpec, childHeightSpec);
	}

	public void setonRefreshListener(OnCompleteListener listener) {
		this.refreshListener = listener;
		refreshEnabled = true;
	}

	@SuppressLint("SimpleDateFormat")
	public void resetHeader() {
		headerState = STATE_HIDDEN_OR_DEFAULT;
		updateHeaderState();
		invalidate();
		scrollTo(0, 0);
	}

	private void notifyRefresh() {
		// A null listener is skipped, though the header still shows the refreshing state.
		if (refreshListener != null) {
			refreshListener.onComplete();
		}
	}

}
