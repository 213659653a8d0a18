/*
 * Wraps a view made by the subclass under a pull-down header and turns a downward drag into a
 * refresh request. The header sits above the top edge through negative top padding, and dragging
 * scrolls this layout into negative scrollY to reveal it. onInterceptTouchEvent decides when a
 * drag becomes a pull. onTouchEvent moves the header and picks the state, and setState keeps the
 * arrow, progress and hint in step with that state. The owner ends a refresh with
 * onPullDownRefreshComplete once the listener's work is done.
 */
package com.bridetra.bb.widget.pullrefreshview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridetra.res.R;

/**
 * 下拉刷新的容器：上面是刷新头（pull_to_refresh_header），下面是可刷新的视图。视图在顶部时往下拉露出
 * 刷新头，拉过刷新头的高度后松手开始刷新。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * 刷新的回调
	 */
	public interface OnRefreshListener<V extends View> {
		/** 下拉刷新 */
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		/** 上拉（滚到底）加载更多 */
		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/**
	 * While dragging, the state moves between reset, pull and release. Only letting go in
	 * STATE_RELEASE_TO_REFRESH leads to STATE_REFRESHING, which lasts until
	 * onPullDownRefreshComplete.
	 */
	static final int STATE_RESET = 0;
	static final int STATE_PULL_TO_REFRESH = 1;
	static final int STATE_RELEASE_TO_REFRESH = 2;
	static final int STATE_REFRESHING = 3;

	/** finger distance / header distance */
	private static final float FRICTION = 2.0f;

	/**
	 * These fields are package-visible so subclasses in this package can read the view, the
	 * listener and the state directly.
	 */
	T refreshableView;
	OnRefreshListener<T> refreshListener;
	private final View header;
	private final View headerArrow;
	private final View headerProgress;
	private final TextView headerHint;
	private final TextView headerTime;
	/**
	 * Zero until the first onSizeChanged; both the release threshold and the refreshing position
	 * depend on it.
	 */
	private int headerHeight;
	int state = STATE_RESET;
	/**
	 * Y of the last event used. It is reset to the touch point when a pull starts, so the slop
	 * distance does not count toward the pull.
	 */
	private float lastY = -1;
	private boolean pulling;
	private final int touchSlop;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this, false);
		headerArrow = header.findViewById(R.id.pull_to_refresh_header_arrow);
		headerProgress = header.findViewById(R.id.pull_to_refresh_header_progressbar);
		headerHint = (TextView) header.findViewById(R.id.pull_to_refresh_header_hint_textview);
		headerTime = (TextView) header.findViewById(R.id.pull_to_refresh_header_time);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		refreshableView = createRefreshableView(context, attrs);
		// Height 0 with weight 1 lets the view fill whatever height the header leaves.
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the view shows its first content at the top, so a pull down starts a refresh */
	protected abstract boolean isReadyForPullDown();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		refreshListener = listener;
	}

	public void setLastUpdatedLabel(CharSequence label) {
		headerTime.setText(label);
	}

	/** Ends a pull-down refresh: the header slides back out of sight. */
	public void onPullDownRefreshComplete() {
		// Does nothing unless a refresh is running, so a late or repeated call cannot hide a
		// header the user is pulling.
		if (state == STATE_REFRESHING) {
			setState(STATE_RESET);
			smoothScrollTo(0);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// the header sits just above the top edge; scrolling up by its height reveals it
		headerHeight = header.getMeasuredHeight();
		// with the negative padding the weighted view keeps the whole height of this one
		setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), getPaddingBottom());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - lastY;
			// A pull starts only on a downward move past the touch slop, never during a refresh,
			// and only when the subclass reports its content at the top. From then on every event
			// goes to onTouchEvent.
			if (state != STATE_REFRESHING && dy > touchSlop && isReadyForPullDown()) {
				lastY = ev.getY();
				pulling = true;
			}
			break;
		default:
			break;
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returns false when no pull was intercepted, leaving the gesture unhandled here.
		if (!pulling) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			// Friction halves the movement, and scrollY is kept at or below zero, so the header
			// can be revealed but the content is never pushed up. For example, with an 80 px
			// header, scrollY passes -80 after 160 px of finger travel, and the state switches to
			// release-to-refresh.
			float delta = (ev.getY() - lastY) / FRICTION;
			lastY = ev.getY();
			int scrollY = Math.min(0, (int) (getScrollY() - delta));
			scrollTo(0, scrollY);
			setState(-scrollY > headerHeight ? STATE_RELEASE_TO_REFRESH : STATE_PULL_TO_REFRESH);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			if (state == STATE_RELEASE_TO_REFRESH) {
				setState(STATE_REFRESHING);
				// While refreshing, the header stays fully shown at -headerHeight.
				smoothScrollTo(-headerHeight);
				if (refreshListener != null) {
					refreshListener.onPullDownToRefresh(this);
				}
			} else {
				setState(STATE_RESET);
				smoothScrollTo(0);
			}
			return true;
		default:
			return true;
		}
	}

	/**
	 * Animates scrollY from its current value to y over 200 ms.
	 */
	private void smoothScrollTo(int y) {
		ValueAnimator animator = ValueAnimator.ofInt(getScrollY(), y);
		animator.setDuration(200);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				scrollTo(0, (Integer) animation.getAnimatedValue());
			}
		});
		animator.start();
	}

	private void setState(int newState) {
		// Repeated states are ignored, so the many move events do not restart the arrow rotation.
		if (state == newState) {
			return;
		}
		int oldState = state;
		state = newState;
		switch (newState) {
		case STATE_RELEASE_TO_REFRESH:
			headerHint.setText(R.string.pull_to_refresh_header_hint_ready);
			// fillAfter keeps the arrow turned 180 degrees until the state leaves
			// release-to-refresh.
			rotateArrow(0, 180);
			break;
		case STATE_REFRESHING:
			headerArrow.clearAnimation();
			headerArrow.setVisibility(INVISIBLE);
			headerProgress.setVisibility(VISIBLE);
			headerHint.setText(R.string.pull_to_refresh_header_hint_loading);
			break;
		default:
			headerArrow.setVisibility(VISIBLE);
			headerProgress.setVisibility(INVISIBLE);
			headerHint.setText(R.string.pull_to_refresh_header_hint_normal);
			// The arrow turns back only when leaving release-to-refresh; otherwise any kept
			// rotation is cleared.
			if (oldState == STATE_RELEASE_TO_REFRESH) {
				rotateArrow(180, 0);
			} else {
				headerArrow.clearAnimation();
			}
			break;
		}
	}

	private void rotateArrow(float from, float to) {
		RotateAnimation rotate = new RotateAnimation(from, to, RotateAnimation.RELATIVE_TO_SELF,
				0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(150);
		rotate.setFillAfter(true);
		headerArrow.startAnimation(rotate);
	}
}
