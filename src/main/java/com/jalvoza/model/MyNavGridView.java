/*
 * A full-height grid whose cells can be dragged after a long press. dispatchTouchEvent records the
 * touched cell, snapshots it as a bitmap, stores touch-to-cell and grid-to-screen offsets, and
 * posts a delayed long-press task that leaving the cell, lifting or a cancel removes. Once
 * dragging is set and a floating image exists, onTouchEvent moves that image in its own window and
 * reports swaps as cells are crossed; on lift it shows the hidden cell, tells the listeners where
 * the drop landed and removes the image.
 */
package com.jalvoza.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import java.lang.reflect.Field;

/**
 * 带导航栏的grid布局
 */
public class MyNavGridView extends GridView {
	/**
	 * Built in createDragView and reused by moveDragView, which relies on a drag image having been
	 * created first.
	 */
	private WindowManager.LayoutParams dragParams;
	private WindowManager windowManager;

	/** 长按动作执行的时间，单位为毫秒 */
	private long longPressDelay = 1000;
	/** 拖拽移动时，视图的位置对比于触摸点的偏移量*/
	private int offsetX;
	private int offsetY;
	int downX;
	int downY;
	private int moveX;
	private int moveY;
	/**
	 * Screen position minus grid position of the down event; adding it turns grid coordinates into
	 * screen coordinates for the floating window.
	 */
	private int rawOffsetX;
	private int rawOffsetY;
	/** 当前拖动的位置 */
	private int dragPosition;
	/** 手指按下的位置，也是点击的position */
	private int downPosition;
	/** 拖动的图像，拖动元素的影像 */
	private ImageView dragImage;
	/** 拖动元素的截图 */
	Bitmap dragBitmap;
	/** 是否处于拖动状态 */
	boolean dragging = false;
	/** 当前执行的View视图 */
	View dragView = null;
	/** 状态栏的高度 */
	private int statusBarHeight;
	/** 监听元素互相交换 */
	private OnGridChangeListener changeListener;
	/** 监听元素添加 */
	private OnCellMoveListener addListener;
	
	Vibrator vibrator;
	
	private Handler handler = new Handler();
	/**
	 * Bound to this grid; posted on each down, removed on leaving the cell, lifting or cancel.
	 */
	private Runnable longPressRunnable = new LongPressRunnable(this);
   
	public MyNavGridView(Context context) {
		super(context);
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * Only this constructor sets statusBarHeight. The context must be
	 * an Activity, or the status bar lookup throws ClassCastException.
	 */
	public MyNavGridView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// 设置震动
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		statusBarHeight = getStatusBarHeight(context);
	}

	public MyNavGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An AT_MOST height of Integer.MAX_VALUE >> 2 lets the grid measure to its full content
		// height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()){
        case MotionEvent.ACTION_DOWN:			
			// 得到用户按下的点
			downX = (int) event.getX();
			downY = (int) event.getY();
			// 按下时的位置
			dragPosition = pointToPosition(downX, downY);
			// Both start at the touched cell; dragPosition then follows swaps while downPosition
			// keeps the origin for onDrop.
			downPosition = pointToPosition(downX, downY);
			// A press between cells starts no timer and reaches GridView unchanged.
			if (dragPosition == AdapterView.INVALID_POSITION) {
				return super.dispatchTouchEvent(event);
			}

			// 准备图片并开始移动
			dragView = getChildAt(dragPosition - getFirstVisiblePosition());
			dragView.setDrawingCacheEnabled(true);
			// The bitmap is copied before the cache is destroyed, so the snapshot outlives it.
			dragBitmap = Bitmap.createBitmap(dragView.getDrawingCache());
			dragView.destroyDrawingCache();
			// 计算偏移量
			offsetY = downY - dragView.getTop();
			offsetX = downX - dragView.getLeft();
			// Example: raw y 350 and grid y 50 give rawOffsetY 300.
			rawOffsetY = (int) (event.getRawY() - downY);
			rawOffsetX = (int) (event.getRawX() - downX);

			// 长按计时器开始计时
			this.handler.postDelayed(this.longPressRunnable, this.longPressDelay);
			break;
			
		case MotionEvent.ACTION_MOVE:
			int moveX = (int) event.getX();
			int moveY = (int) event.getY();
			// 如果当前点不在当前的View中则取消事件
			if (!isInsideView(this.dragView, moveX, moveY)) {
				// The bounds come from dragView's left and top, in grid coordinates like the
				// event; with no dragView the check fails and the timer is removed.
				this.handler.removeCallbacks(this.longPressRunnable);
			}
			break;
			
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			this.handler.removeCallbacks(this.longPressRunnable);
			break;
		}
			
		// Every event still goes on, so GridView's handling and onTouchEvent below still run.
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean flag;
		// While dragging with a floating image, all events are consumed so the grid neither
		// scrolls nor clicks.
		if (dragging && (dragImage != null)) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				moveX = (int) event.getX();
				moveY = (int) event.getY();
				moveDragView(moveX, moveY);
				break;
			case MotionEvent.ACTION_UP:
				// The drop point is the UP event's own coordinates.
				int upX = (int) event.getX();
				int upY = (int) event.getY();
				onDrop(upX, upY, (int) event.getRawY());
				dragging = false;
				break;
			case MotionEvent.ACTION_CANCEL:
				// The cell under the drag was made invisible; it is shown again before the image
				// is removed.
				View hiddenView = getChildAt(dragPosition - getFirstVisiblePosition());
				if (hiddenView != null) {
					hiddenView.setVisibility(VISIBLE);
				}
				removeDragView();
				dragging = false;
				break;
			default:
			}
			flag = true;
		} else {
			flag = super.onTouchEvent(event);
		}

		return flag;
	}

    private void moveDragView(int x, int y) {
        // Same formula as createDragView, so the image keeps its place under the finger. Example:
        // y 200, offsetY 30, rawOffsetY 300 and status bar 60 give 410.
        int finalX = x - offsetX + rawOffsetX;
        int finalY = y - offsetY + rawOffsetY - statusBarHeight;
        dragParams.x = finalX;
        dragParams.y = finalY;
        windowManager.updateViewLayout(dragImage, dragParams);
		// 位置发生改变拖动的位置也发生改变
        updateDragTarget(x, y);
    }

	/**
	 * 更新拖拽时的位置
	 */
    private void updateDragTarget(int x, int y) {
		// 拖动的目标位置
		 int dropPosition = pointToPosition(x, y);
        // Acts only when the finger reaches a different real cell: the listener hears old and new
        // positions, the target cell is hidden, the previous one shown, and dragPosition moves on.
        if ((dropPosition != dragPosition) && (dropPosition != AdapterView.INVALID_POSITION)) {
            if (changeListener != null) {
            	changeListener.onItemSwapped(dragPosition, dropPosition);
            }
            getChildAt(dropPosition - getFirstVisiblePosition()).setVisibility(INVISIBLE);
            getChildAt(dragPosition - getFirstVisiblePosition()).setVisibility(VISIBLE);
            dragPosition = dropPosition;
        }
    }

    private void onDrop(int x, int y, int rawY) {
		View prevDragView = getChildAt(dragPosition - getFirstVisiblePosition());
		if (prevDragView != null) {
			prevDragView.setVisibility(VISIBLE);
        }
        
        if (changeListener != null) {
        	int pos = pointToPosition(x, y);
        	// A drop on another cell reports onItemMoved; a drop on the origin or between cells,
        	// where pos is INVALID_POSITION, reports onItemInserted.
        	if(pos!=downPosition && pos!=AdapterView.INVALID_POSITION){
        		changeListener.onItemMoved(downPosition, pos, rawY);
            }else{
                changeListener.onItemInserted(downPosition,pos, rawY);
            }
        }
        
        if (addListener != null) {
        	int pos = pointToPosition(x, y);
        	// Only drops outside every cell reach addListener, so such a drop calls both
        	// listeners.
        	if(pos!=downPosition&&pos==AdapterView.INVALID_POSITION){
        		addListener.onCellMoved(downPosition, pos, rawY);
            }
        }
        
        removeDragView();
    }
    
    @SuppressWarnings("deprecation")
	private void removeDragView() {
        // Removing only an added image makes this a no-op when no drag started; clearing the field
        // also ends the dragging branch in onTouchEvent.
        if (dragImage != null) {
        	windowManager.removeView(dragImage);
            dragImage = null;
        }
    }

	/**
	 * 获取状态栏的高度
	 */
	private static int getStatusBarHeight(Context context) {
		Rect frame = new Rect();
		((Activity) context).getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		// The visible frame's top gives the status bar height; when it is 0 the internal dimension
		// resource is read by reflection, and any failure leaves 0.
		int i = frame.top;
		if (i == 0) {
			try {
				Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
				Object ob = dimenClass.newInstance();
				Field field = dimenClass.getField("status_bar_height");
				// The field holds a resource id, read as a boxed value and parsed from its text.
				int j = Integer.parseInt(field.get(ob).toString());
				i = context.getResources().getDimensionPixelSize(j);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return i;
	}

	/**
	 * 供长按任务创建拖动视图
	 */
	static void createDragImage(MyNavGridView view, Bitmap bitmap, int x, int y) {
		view.createDragView(bitmap, x, y);
	}
	
	/**
	 * 创建正在拖动的提示视图，也是一个ImageView
	 */
	@SuppressWarnings("deprecation")
	void createDragView(Bitmap bitmap, int x, int y) {
		dragParams = new WindowManager.LayoutParams();
		dragParams.format = PixelFormat.TRANSLUCENT;
		dragParams.gravity = Gravity.TOP | Gravity.LEFT;
		dragParams.x = x - offsetX + rawOffsetX;
		dragParams.y = y - offsetY + rawOffsetY - statusBarHeight;
		dragParams.alpha = 0.55F;
		dragParams.width = LayoutParams.WRAP_CONTENT;
		dragParams.height = LayoutParams.WRAP_CONTENT;
		// Neither focusable nor touchable, so touches pass through to the grid, which keeps
		// receiving move and up events.
		dragParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

		// 拖动图片
		dragImage = new ImageView(getContext());
		dragImage.setImageBitmap(bitmap);
		// Adds the image as its own window; removeDragView takes it out again.
		windowManager.addView(dragImage, dragParams);
	}
	
    /**
     * 验证传递的坐标是否位于一个视图内
     */
    private boolean isInsideView(View view, int checkX, int checkY) {
    	boolean flag = false;
    	if(view != null){
	        int left = view.getLeft();
	        int top = view.getTop();
	        if ((checkX >= left)
	                && (checkX <= (left + view.getWidth()))
	                && (checkY >= top)
	                && (checkY <= (top + view.getHeight()))) {
	        	flag = true;
	        }
    	}
            
        return flag;
    }
    
	/**
	 * 设置监听变换元素
	 */
	public void setOnChangeListener(OnGridChangeListener listener) {
		this.changeListener = listener;
	}
	
	/**
	 * 设置监听添加元素
	 */
	public void setOnAddListener(OnCellMoveListener listener) {
		addListener = listener;
	}

}
