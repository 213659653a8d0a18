package com.bridetra.bb.widget.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑菜单：菜单在内容后面，内容页横向拖动或滑动时移开露出菜单。
 */
public class SlidingMenu extends FrameLayout {

	/** setMode: menu on the left of the content */
	public static final int LEFT = 0;
	/** setMode: menu on the right of the content */
	public static final int RIGHT = 1;
	/** setTouchModeAbove: drags start only at the content's edge */
	public static final int TOUCHMODE_MARGIN = 0;
	/** setTouchModeAbove: drags start anywhere on the content */
	public static final int TOUCHMODE_FULLSCREEN = 1;
	/** attachToActivity: the menu goes under the activity's content view */
	public static final int SLIDING_CONTENT = 1;

	private static final int ANIM_DURATION = 250;
	private static final int MARGIN_DP = 48;

	private int mode = LEFT;
	private int behindOffset;
	private int touchMode = TOUCHMODE_MARGIN;
	private View above;
	private final FrameLayout behind;
	private final List<View> ignoredViews = new ArrayList<View>();
	private OnOpenListener openListener;
	private OnClosedListener closedListener;

	private boolean menuShowing;
	private boolean dragging;
	private boolean trackable;
	private float downX;
	private float downY;
	private float startOffset;
	private VelocityTracker velocityTracker;
	private final int touchSlop;
	private final int minFling;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		behind.setVisibility(INVISIBLE);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		ViewConfiguration vc = ViewConfiguration.get(context);
		touchSlop = vc.getScaledTouchSlop();
		minFling = vc.getScaledMinimumFlingVelocity() * 4;
	}

	/** LEFT or RIGHT */
	public void setMode(int mode) {
		this.mode = mode;
		requestLayout();
	}

	@SuppressWarnings("deprecation")
	public void setMenuBackground(Drawable background) {
		behind.setBackgroundDrawable(background);
	}

	/** how much of the content stays visible while the menu is open (px) */
	public void setBehindOffset(int offset) {
		behindOffset = offset;
		requestLayout();
	}

	public void setTouchModeAbove(int touchMode) {
		this.touchMode = touchMode;
	}

	/**
	 * With SLIDING_CONTENT the activity's content view becomes the content here
	 * and this view takes its place, so findViewById on the activity also finds the menu's views.
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
		View content = contentParent.getChildAt(0);
		contentParent.removeView(content);
		contentParent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setContent(content);
	}

	private void setContent(View view) {
		if (above != null) {
			removeView(above);
		}
		above = view;
		if (above.getBackground() == null) {
			// the menu must not show through the content
			above.setBackgroundColor(0xffffffff);
		}
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutRes) {
		behind.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutRes, behind, true);
	}

	public void setOnOpenListener(OnOpenListener listener) {
		openListener = listener;
	}

	public void setOnClosedListener(OnClosedListener listener) {
		closedListener = listener;
	}

	/** drags starting on it do not move the menu */
	public void addIgnoredView(View view) {
		if (!ignoredViews.contains(view)) {
			ignoredViews.add(view);
		}
	}

	public void removeIgnoredView(View view) {
		ignoredViews.remove(view);
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	/** closes the menu */
	public void showContent() {
		slideTo(false);
	}

	private int menuWidth() {
		return Math.max(0, getWidth() - behindOffset);
	}

	/** content offset with the menu fully open */
	private int openOffset() {
		return mode == RIGHT ? -menuWidth() : menuWidth();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		int width = menuWidth();
		if (mode == RIGHT) {
			behind.layout(r - l - width, 0, r - l, b - t);
		} else {
			behind.layout(0, 0, width, b - t);
		}
		if (above != null && menuShowing && !dragging) {
			above.setTranslationX(openOffset());
		}
	}

	private void slideTo(boolean open) {
		if (above == null) {
			return;
		}
		if (open && !menuShowing) {
			behind.setVisibility(VISIBLE);
			if (openListener != null) {
				openListener.onOpen();
			}
		}
		animateTo(open);
	}

	private void animateTo(boolean open) {
		menuShowing = open;
		above.animate().translationX(open ? openOffset() : 0).setDuration(ANIM_DURATION)
				.withEndAction(new Runnable() {
					@Override
					public void run() {
						if (!menuShowing) {
							behind.setVisibility(INVISIBLE);
							if (closedListener != null) {
								closedListener.onClosed();
							}
						}
					}
				}).start();
	}

	private boolean isInIgnoredView(MotionEvent ev) {
		Rect rect = new Rect();
		for (View v : ignoredViews) {
			if (v.isShown() && v.getGlobalVisibleRect(rect)
					&& rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
				return true;
			}
		}
		return false;
	}

	/** Whether a drag may start where ev went down */
	private boolean canStartDrag(MotionEvent ev) {
		if (isInIgnoredView(ev)) {
			return false;
		}
		if (menuShowing) {
			// only on the part of the content still visible
			float contentLeft = above.getTranslationX();
			return ev.getX() >= contentLeft && ev.getX() <= contentLeft + getWidth();
		}
		if (touchMode == TOUCHMODE_FULLSCREEN) {
			return true;
		}
		float margin = MARGIN_DP * getResources().getDisplayMetrics().density;
		return mode == RIGHT ? ev.getX() > getWidth() - margin : ev.getX() < margin;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (above == null) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			above.animate().cancel();
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
			trackable = canStartDrag(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			float dy = ev.getY() - downY;
			if (trackable && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
				startDrag(ev);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			// a tap on the uncovered content closes the menu
			if (menuShowing && trackable) {
				showContent();
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	private void startDrag(MotionEvent ev) {
		dragging = true;
		downX = ev.getX();
		startOffset = above.getTranslationX();
		behind.setVisibility(VISIBLE);
		if (!menuShowing && openListener != null) {
			openListener.onOpen();
		}
		velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!dragging) {
			// no child took the touch: the drag is tracked here from the start
			if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && trackable
					&& Math.abs(ev.getX() - downX) > touchSlop) {
				startDrag(ev);
			} else if (ev.getActionMasked() == MotionEvent.ACTION_UP && menuShowing && trackable) {
				showContent();
			}
			return trackable;
		}
		velocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			float offset = startOffset + ev.getX() - downX;
			int open = openOffset();
			offset = open < 0 ? Math.max(open, Math.min(0, offset)) : Math.min(open, Math.max(0, offset));
			above.setTranslationX(offset);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			float velocity = velocityTracker.getXVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			dragging = false;
			boolean toOpen;
			if (Math.abs(velocity) > minFling) {
				// a fling towards the menu side opens
				toOpen = mode == RIGHT ? velocity < 0 : velocity > 0;
			} else {
				toOpen = Math.abs(above.getTranslationX()) > menuWidth() / 2;
			}
			// the open listener already ran when the drag began
			animateTo(toOpen);
			break;
		default:
			break;
		}
		return true;
	}
}
