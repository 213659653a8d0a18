/*
 * Shows adapter items in a horizontal row, one page per view width, keeping only a window of up to
 * sideBuffer items on each side of the current one as children. resetViews builds that window;
 * drags, flings and the auto-flow runnable call snapToScreen, which starts the Scroller.
 * computeScroll moves the scroll each frame and, once the scroll ends, calls viewSwitched once per
 * page moved to shift the window and notify the indicator. The auto-flow runnable posts itself
 * again each time; a touch down or detaching removes it, and releasing the touch or reattaching
 * reposts it.
 */
package com.bridetra.bb.widget.bannerview;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * 横向逐页滑动的视图（轮播图）。只有当前项前后各 sideBuffer 项的视图被加载；可按 timeSpan 自动翻页，
 * 并把位置通知给指示器（FlowIndicator）。
 */
public class ViewFlow extends AdapterView<Adapter> {

	/**
	 * Pixels per second, because the velocity is computed over 1000 ms.
	 */
	private static final int SNAP_VELOCITY = 1000;

	private Adapter adapter;
	private final LinkedList<View> loadedViews = new LinkedList<View>();
	private int sideBuffer = 2;
	/**
	 * currentAdapterIndex minus currentBufferIndex is the adapter index of the first loaded view,
	 * so the two must change together.
	 */
	private int currentAdapterIndex;
	private int currentBufferIndex;
	/**
	 * Buffer index a started snap heads for, or -1 when none is pending.
	 */
	private int nextScreen = -1;
	private ViewFlowListener indicator;

	private final Scroller scroller;
	private VelocityTracker velocityTracker;
	private final int touchSlop;
	private float lastX;
	private float downX;
	private float downY;
	private boolean dragging;

	private long timeSpan = 3000;
	private boolean autoFlow;
	private final Handler handler = new Handler();
	private final Runnable flowRunnable = new Runnable() {
		@Override
		public void run() {
			// At the last loaded view the target clamps to the current page, so the flow stops on
			// the last item rather than wrapping.
			snapToScreen(currentBufferIndex + 1);
			handler.postDelayed(this, timeSpan);
		}
	};

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Rebuilds around the same index; resetViews clamps it if the data shrank.
			resetViews(currentAdapterIndex);
		}
	};

	public ViewFlow(Context context) {
		super(context);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		resetViews(0);
	}

	/** How many views on each side of the current one stay loaded */
	public void setSideBuffer(int sideBuffer) {
		this.sideBuffer = sideBuffer;
		resetViews(currentAdapterIndex);
	}

	/** The number of views the indicator shows a dot for */
	public int getViewsCount() {
		return sideBuffer;
	}

	public void setFlowIndicator(ViewFlowListener indicator) {
		this.indicator = indicator;
		indicator.setViewFlow(this);
	}

	/** Interval of the automatic flow, in ms */
	public void setTimeSpan(long timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void startAutoFlowTimer() {
		autoFlow = true;
		// Removing first keeps a single pending runnable when this is called repeatedly.
		handler.removeCallbacks(flowRunnable);
		handler.postDelayed(flowRunnable, timeSpan);
	}

	@Override
	public View getSelectedView() {
		return currentBufferIndex < loadedViews.size() ? loadedViews.get(currentBufferIndex) : null;
	}

	@Override
	public void setSelection(int position) {
		resetViews(position);
	}

	/** Reloads the views around position and shows position without animation. */
	private void resetViews(int position) {
		// Dropping the running scroll and nextScreen keeps computeScroll from applying an old snap
		// to the new window.
		scroller.forceFinished(true);
		nextScreen = -1;
		removeAllViewsInLayout();
		loadedViews.clear();
		if (adapter == null || adapter.getCount() == 0) {
			currentAdapterIndex = currentBufferIndex = 0;
			requestLayout();
			return;
		}
		// With 10 items, sideBuffer 2 and position 8: first 6, last 9, so four views load and the
		// buffer index is 2.
		position = Math.max(0, Math.min(position, adapter.getCount() - 1));
		int first = Math.max(0, position - sideBuffer);
		int last = Math.min(adapter.getCount() - 1, position + sideBuffer);
		for (int i = first; i <= last; i++) {
			loadedViews.addLast(makeView(i, -1, null));
		}
		currentAdapterIndex = position;
		currentBufferIndex = position - first;
		requestLayout();
		// Before the first layout the width is 0; onLayout scrolls again once the size is known.
		scrollTo(currentBufferIndex * getWidth(), 0);
		if (indicator != null) {
			indicator.onSwitched(loadedViews.get(currentBufferIndex), currentAdapterIndex);
		}
	}

	/**
	 * where -1 appends and 0 prepends; convertView lets the adapter reuse a removed view. Nothing
	 * here requests a layout, so callers do.
	 */
	private View makeView(int position, int where, View convertView) {
		View child = adapter.getView(position, convertView, this);
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, where, lp, true);
		return child;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Each child gets exactly the flow's size, which the index-times-width scroll math relies
		// on.
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		for (View child : loadedViews) {
			child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
			left += child.getMeasuredWidth();
		}
		// Only after a size change and not mid-scroll is the current page realigned to the new
		// width.
		if (changed && scroller.isFinished()) {
			scrollTo(currentBufferIndex * (r - l), 0);
		}
	}

	@Override
	protected void onScrollChanged(int h, int v, int oldh, int oldv) {
		super.onScrollChanged(h, v, oldh, oldv);
		if (indicator != null) {
			// Turns scroll within the window into scroll over the whole adapter: adapter index 5,
			// buffer index 2, width 400 gives offset 1200, so scroll 800 is reported as 2000.
			int offset = (currentAdapterIndex - currentBufferIndex) * getWidth();
			indicator.onScrolled(h + offset, v, oldh + offset, oldv);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			downY = ev.getY();
			// A down during a still-running scroll is taken as a drag at once.
			dragging = !scroller.isFinished();
			handler.removeCallbacks(flowRunnable);
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - downX) > touchSlop
					&& Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
				dragging = true;
				lastX = ev.getX();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			restartAutoFlow();
			break;
		default:
			break;
		}
		if (dragging) {
			// Keeps a parent such as a vertical list from taking the gesture.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			lastX = ev.getX();
			handler.removeCallbacks(flowRunnable);
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving the finger left gives a positive dx, scrolling toward the next page.
			int dx = (int) (lastX - ev.getX());
			lastX = ev.getX();
			int max = (loadedViews.size() - 1) * getWidth();
			scrollTo(Math.max(0, Math.min(max, getScrollX() + dx)), 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			int velocity = (int) velocityTracker.getXVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			dragging = false;
			// A positive velocity means the finger moved right, so a fast swipe goes back a page.
			if (velocity > SNAP_VELOCITY && currentBufferIndex > 0) {
				snapToScreen(currentBufferIndex - 1);
			} else if (velocity < -SNAP_VELOCITY && currentBufferIndex < loadedViews.size() - 1) {
				snapToScreen(currentBufferIndex + 1);
			} else {
				// Rounds to the nearest page: width 400 and scroll 650 give (650 + 200) / 400 = 2.
				// The minimum of 1 avoids dividing by zero.
				int width = Math.max(1, getWidth());
				snapToScreen((getScrollX() + width / 2) / width);
			}
			restartAutoFlow();
			break;
		default:
			break;
		}
		return true;
	}

	private void restartAutoFlow() {
		if (autoFlow) {
			handler.removeCallbacks(flowRunnable);
			handler.postDelayed(flowRunnable, timeSpan);
		}
	}

	private void snapToScreen(int whichScreen) {
		if (loadedViews.isEmpty() || getWidth() == 0) {
			return;
		}
		whichScreen = Math.max(0, Math.min(whichScreen, loadedViews.size() - 1));
		nextScreen = whichScreen;
		int dx = whichScreen * getWidth() - getScrollX();
		// Two ms per pixel, capped at 600: 100 px takes 200 ms, a full 400 px page 600 ms.
		scroller.startScroll(getScrollX(), 0, dx, 0, Math.min(600, Math.abs(dx) * 2));
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		} else if (nextScreen != -1) {
			// A snap may span several pages; each viewSwitched moves one step, so buffer index 2
			// to 4 means two forward steps.
			int direction = nextScreen - currentBufferIndex;
			nextScreen = -1;
			for (int i = Math.abs(direction); i > 0; i--) {
				viewSwitched(direction > 0);
			}
		}
	}

	/**
	 * Moves the current index one step and shifts the buffer: the view that leaves the side
	 * buffer is reused for the one that enters on the other side.
	 */
	private void viewSwitched(boolean forward) {
		int count = adapter.getCount();
		currentAdapterIndex += forward ? 1 : -1;
		currentBufferIndex += forward ? 1 : -1;
		if (forward) {
			View recycled = null;
			// Forward: once more than sideBuffer views lie before the current one, the first is
			// removed and reused for the item entering at the end.
			if (currentBufferIndex > sideBuffer) {
				recycled = loadedViews.removeFirst();
				removeViewInLayout(recycled);
				currentBufferIndex--;
			}
			int newIndex = currentAdapterIndex + sideBuffer;
			if (newIndex < count) {
				loadedViews.addLast(makeView(newIndex, -1, recycled));
			}
		} else {
			View recycled = null;
			// Backward: the last view is removed once more than sideBuffer lie after the current
			// one.
			if (loadedViews.size() - 1 - currentBufferIndex > sideBuffer) {
				recycled = loadedViews.removeLast();
				removeViewInLayout(recycled);
			}
			int newIndex = currentAdapterIndex - sideBuffer;
			if (newIndex >= 0) {
				loadedViews.addFirst(makeView(newIndex, 0, recycled));
				// Prepending pushes the current view one place later in the buffer.
				currentBufferIndex++;
			}
		}
		requestLayout();
		// The window shifted under the scroll, so it is reset to show the same page at its new
		// buffer index.
		scrollTo(currentBufferIndex * getWidth(), 0);
		if (indicator != null) {
			indicator.onSwitched(loadedViews.get(currentBufferIndex), currentAdapterIndex);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// a list header is detached while scrolled away and comes back here
		restartAutoFlow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// autoFlow stays set, so reattaching restarts the timer.
		handler.removeCallbacks(flowRunnable);
	}
}
