/*
 * Relative layout that moves a header, a content view and a footer vertically to provide pull-down
 * refresh and pull-up load. dispatchTouchEvent turns finger movement into pullDownY or pullUpY and
 * steps through the state constants, and onLayout places the three children from those offsets. On
 * release, backRunnable eases the views back every 10 ms, stopping at the header or footer height
 * while work is in progress. The listener runs on release; the caller then calls refreshFinish or
 * loadMoreFinish, which shows the result and collapses after a delay. initView, run from
 * onFinishInflate, must find the head and load-more views before any layout or state change.
 */
package com.bridetra.libs.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridetra.libs.AnimIds;
import com.bridetra.libs.DrawableIds;
import com.bridetra.libs.StringIds;
import com.bridetra.libs.ViewIds;
import com.bridetra.libs.widget.ptr.pullableview.PullableListView;

/**
 * 下拉刷新、上拉加载的布局。布局文件中依次放入ptr_refresh_head、可下拉的控件(PullableListView)
 * 和ptr_load_more。下拉和上拉默认都是关闭的,由setPullEnabled和setPullUpEnabled打开
 */
public class PullToRefreshLayout extends RelativeLayout {

    // 状态
    public static final int INIT = 0;
    /**
     * RELEASE_TO_* means the pull has passed its threshold, REFRESHING and LOADING mean work is in
     * progress, and DONE keeps the result on screen until the views close.
     */
    public static final int RELEASE_TO_REFRESH = 1;
    public static final int REFRESHING = 2;
    public static final int RELEASE_TO_LOAD = 3;
    public static final int LOADING = 4;
    public static final int DONE = 5;

    // 刷新/加载结果
    public static final int SUCCEED = 0;
    /**
     * Passed to refreshFinish and loadMoreFinish; any value other than SUCCEED is shown as a
     * failure.
     */
    public static final int FAIL = 1;

    /** 手指滑动距离与布局移动距离的比例 */
    private static final float RADIO = 2;
    /** 显示结果的时间 */
    private static final long RESULT_DELAY = 1000;

    /**
     * Decides which labels and icons show; changeState is the only place that assigns it.
     */
    private int state = INIT;
    private OnRefreshListener mListener;

    /** 下拉距离,不小于0 */
    float pullDownY = 0;
    /** 上拉距离,不大于0 */
    float pullUpY = 0;
    /**
     * Trigger distances in pixels, and also the resting offsets while refreshing or loading; they
     * stay 200 until the first onLayout replaces them with the header and footer heights.
     */
    private float refreshDist = 200;
    private float loadmoreDist = 200;
    /**
     * Y of the previous event; the change since then drives the pull.
     */
    private float lastY;
    /** 多点触控时忽略移动 */
    private int events;

    private boolean pullEnabled = false;
    private boolean pullUpEnabled = false;

    /**
     * Makes onLayout measure the trigger distances only once.
     */
    private boolean isLayout = false;

    private View refreshView;
    private View pullIcon;
    private View refreshingIcon;
    private View stateImageView;
    private TextView stateTextView;

    /**
     * The scrolling content: if it is a PullableListView its scroll position gates pulling, and
     * any other view allows pulling at any time.
     */
    private View pullableView;

    private View loadmoreView;
    private View pullUpIcon;
    private View loadingIcon;
    private View loadStateImageView;
    private TextView loadStateTextView;

    /**
     * rotateAnimation plays on the arrow icons when a pull passes its threshold;
     * refreshingAnimation runs on the progress icons while work is in progress. Both use the same
     * linear interpolator.
     */
    private Animation rotateAnimation;
    private Animation refreshingAnimation;

    /** 松手后回到目标位置 */
    private final Runnable backRunnable = new Runnable() {
        @Override
        public void run() {
            // Open at refreshDist while refreshing, open at -loadmoreDist while loading, otherwise
            // closed at 0.
            float targetDown = state == REFRESHING ? refreshDist : 0;
            float targetUp = state == LOADING ? -loadmoreDist : 0;
            pullDownY = approach(pullDownY, targetDown);
            pullUpY = approach(pullUpY, targetUp);
            // Each step requests a layout so onLayout places the views at the new offsets.
            requestLayout();
            if (pullDownY == targetDown && pullUpY == targetUp) {
                // Returns to INIT only once fully closed and not busy, which also clears the
                // result left in DONE.
                if (pullDownY == 0 && pullUpY == 0 && state != REFRESHING && state != LOADING) {
                    changeState(INIT);
                }
            } else {
                // Not there yet, so it runs again in 10 ms and takes the next step from approach.
                postDelayed(this, 10);
            }
        }
    };

    private final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            // DONE keeps the result text and icon on screen until the collapse ends and INIT
            // resets them.
            changeState(DONE);
            hide();
        }
    };

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        rotateAnimation = AnimationUtils.loadAnimation(context, AnimIds.reverse_anim);
        refreshingAnimation = AnimationUtils.loadAnimation(context, AnimIds.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        rotateAnimation.setInterpolator(lir);
        refreshingAnimation.setInterpolator(lir);
    }

    /**
     * Moves a quarter of the remaining distance, at least 8 px, and snaps once the target is
     * within one step. From 100 toward 0 it goes 75, 56.25, 42.19, 31.64, then 23.64, 15.64, 7.64
     * and finally 0.
     */
    private static float approach(float value, float target) {
        float step = Math.max(8, Math.abs(value - target) / 4);
        if (Math.abs(value - target) <= step) {
            return target;
        }
        return value > target ? value - step : value + step;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /** 是否可以下拉刷新 */
    public void setPullEnabled(boolean enabled) {
        pullEnabled = enabled;
    }

    /** 是否可以上拉加载 */
    public void setPullUpEnabled(boolean enabled) {
        pullUpEnabled = enabled;
    }

    private void hide() {
        // Removing first keeps only one animation loop running, even if hide is called twice in a
        // row.
        removeCallbacks(backRunnable);
        post(backRunnable);
    }

    /**
     * 刷新完成,显示结果后收起头部
     *
     * @param refreshResult SUCCEED或FAIL
     */
    public void refreshFinish(int refreshResult) {
        // Stops the spinner and shows the success or failure icon and text; the state stays
        // REFRESHING until finishRunnable runs.
        refreshingIcon.clearAnimation();
        refreshingIcon.setVisibility(View.GONE);
        stateImageView.setVisibility(View.VISIBLE);
        if (refreshResult == SUCCEED) {
            stateTextView.setText(StringIds.refresh_succeed);
            stateImageView.setBackgroundResource(DrawableIds.refresh_succeed);
        } else {
            stateTextView.setText(StringIds.refresh_fail);
            stateImageView.setBackgroundResource(DrawableIds.refresh_failed);
        }
        finish();
    }

    /**
     * 加载完成,显示结果后收起底部
     *
     * @param loadResult SUCCEED或FAIL
     */
    public void loadMoreFinish(int loadResult) {
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(View.GONE);
        loadStateImageView.setVisibility(View.VISIBLE);
        if (loadResult == SUCCEED) {
            loadStateTextView.setText(StringIds.load_succeed);
            loadStateImageView.setBackgroundResource(DrawableIds.load_succeed);
        } else {
            loadStateTextView.setText(StringIds.load_fail);
            loadStateImageView.setBackgroundResource(DrawableIds.load_failed);
        }
        finish();
    }

    private void finish() {
        removeCallbacks(finishRunnable);
        // The result stays visible for one second only when the header or footer is pulled open;
        // if nothing is out, the state moves to DONE and collapses at once. Removing the pending
        // runnable first makes a second call restart the delay.
        if (pullDownY > 0 || pullUpY < 0) {
            postDelayed(finishRunnable, RESULT_DELAY);
        } else {
            finishRunnable.run();
        }
    }

    private void changeState(int to) {
        state = to;
        // Changes only the visuals for the new state; INIT resets both header and footer.
        switch (state) {
            case INIT:
                stateImageView.setVisibility(View.GONE);
                stateTextView.setText(StringIds.pull_to_refresh);
                pullIcon.clearAnimation();
                pullIcon.setVisibility(View.VISIBLE);
                loadStateImageView.setVisibility(View.GONE);
                loadStateTextView.setText(StringIds.pullup_to_load);
                pullUpIcon.clearAnimation();
                pullUpIcon.setVisibility(View.VISIBLE);
                break;
            case RELEASE_TO_REFRESH:
                stateTextView.setText(StringIds.release_to_refresh);
                pullIcon.startAnimation(rotateAnimation);
                break;
            case REFRESHING:
                pullIcon.clearAnimation();
                pullIcon.setVisibility(View.INVISIBLE);
                refreshingIcon.setVisibility(View.VISIBLE);
                refreshingIcon.startAnimation(refreshingAnimation);
                stateTextView.setText(StringIds.refreshing);
                break;
            case RELEASE_TO_LOAD:
                loadStateTextView.setText(StringIds.release_to_load);
                pullUpIcon.startAnimation(rotateAnimation);
                break;
            case LOADING:
                pullUpIcon.clearAnimation();
                pullUpIcon.setVisibility(View.INVISIBLE);
                loadingIcon.setVisibility(View.VISIBLE);
                loadingIcon.startAnimation(refreshingAnimation);
                loadStateTextView.setText(StringIds.loading);
                break;
            case DONE:
                // DONE changes nothing, so the result stays showing.
                break;
        }
    }

    private boolean canPullDown() {
        // Refresh is blocked while loading, and for a PullableListView also unless it is scrolled
        // to the top.
        return pullEnabled && state != LOADING
                && (!(pullableView instanceof PullableListView) || ((PullableListView) pullableView).canPullDown());
    }

    private boolean canPullUp() {
        // The mirror case: blocked while refreshing, and for a PullableListView also unless it is
        // at the bottom.
        return pullUpEnabled && state != REFRESHING
                && (!(pullableView instanceof PullableListView) || ((PullableListView) pullableView).canPullUp());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Removing the pending animation lets a new touch catch the header while it is
                // collapsing.
                lastY = ev.getY();
                removeCallbacks(backRunnable);
                events = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // Multi-touch marks the next move to be skipped, so a jump in Y when pointers
                // change is not counted as a pull; that move only resyncs lastY.
                events = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (events == 0) {
                    // Finger distance is halved: moving 100 px pulls the layout 50 px.
                    float dy = (ev.getY() - lastY) / RADIO;
                    // Once the header is open, movement in either direction adjusts pullDownY,
                    // clamped between 0 and the view height. A new pull starts only when moving
                    // down with no footer out and canPullDown allowing it. The footer works the
                    // same way with negative values.
                    if (pullDownY > 0 || (dy > 0 && pullUpY == 0 && canPullDown())) {
                        pullDownY = Math.min(Math.max(0, pullDownY + dy), getMeasuredHeight());
                    } else if (pullUpY < 0 || (dy < 0 && canPullUp())) {
                        pullUpY = Math.max(Math.min(0, pullUpY + dy), -getMeasuredHeight());
                    }
                } else {
                    events = 0;
                }
                lastY = ev.getY();
                if (pullDownY > 0 || pullUpY < 0) {
                    requestLayout();
                    if (pullDownY > 0) {
                        // Crossing refreshDist from INIT arms the refresh, and dropping back below
                        // it from armed or DONE disarms it. REFRESHING is left alone, so dragging
                        // the open header does not restart the work.
                        if (pullDownY < refreshDist && (state == RELEASE_TO_REFRESH || state == DONE)) {
                            changeState(INIT);
                        } else if (pullDownY >= refreshDist && state == INIT) {
                            changeState(RELEASE_TO_REFRESH);
                        }
                    } else {
                        if (-pullUpY < loadmoreDist && (state == RELEASE_TO_LOAD || state == DONE)) {
                            changeState(INIT);
                        } else if (-pullUpY >= loadmoreDist && state == INIT) {
                            changeState(RELEASE_TO_LOAD);
                        }
                    }
                    // 拉动时不让列表滚动或响应点击
                    if (pullDownY + Math.abs(pullUpY) > 8) {
                        // Once the pull exceeds 8 px the move is turned into a cancel before super
                        // dispatches it, so the children receive a cancel.
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release starts the work only if armed; hide then eases to the open position
                // while refreshing or loading, or to 0 otherwise.
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                }
                hide();
                break;
        }
        // Always reports the event consumed, even when no child handled it, so later moves of the
        // gesture keep arriving here.
        super.dispatchTouchEvent(ev);
        return true;
    }

    /** 找到包含该控件的直接子控件 */
    private View childOf(View view) {
        // Climbs from a descendant to the child directly under this layout; returns null if view
        // is null or lies outside it.
        while (view != null && view.getParent() != this) {
            view = (View) view.getParent();
        }
        return view;
    }

    private void initView() {
        View headView = findViewById(ViewIds.head_view);
        View loadmore = findViewById(ViewIds.loadmore_view);
        refreshView = childOf(headView);
        loadmoreView = childOf(loadmore);
        // Any child that is neither header nor footer becomes the content; with several such
        // children, the last one wins.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != refreshView && child != loadmoreView) {
                pullableView = child;
            }
        }
        pullIcon = refreshView.findViewById(ViewIds.pull_icon);
        refreshingIcon = refreshView.findViewById(ViewIds.refreshing_icon);
        stateImageView = refreshView.findViewById(ViewIds.state_iv);
        stateTextView = (TextView) refreshView.findViewById(ViewIds.state_tv);
        pullUpIcon = loadmoreView.findViewById(ViewIds.pullup_icon);
        loadingIcon = loadmoreView.findViewById(ViewIds.loading_icon);
        loadStateImageView = loadmoreView.findViewById(ViewIds.loadstate_iv);
        loadStateTextView = (TextView) loadmoreView.findViewById(ViewIds.loadstate_tv);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
        // Sets the initial labels; initView must run first because changeState uses the views it
        // finds.
        changeState(INIT);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!isLayout) {
            // 第一次布局时取得头部和底部的高度
            refreshDist = refreshView.findViewById(ViewIds.head_view).getMeasuredHeight();
            loadmoreDist = loadmoreView.findViewById(ViewIds.loadmore_view).getMeasuredHeight();
            isLayout = true;
        }
        // One combined offset positions everything: the header ends at it, the content starts
        // there and the footer follows the content. With pullDownY 120 and a 150 px header, the
        // header spans -30 to 120 and the content starts at 120; with pullUpY -80 everything
        // shifts up 80, revealing the top 80 px of the footer.
        int offset = (int) (pullDownY + pullUpY);
        int contentHeight = pullableView.getMeasuredHeight();
        refreshView.layout(0, offset - refreshView.getMeasuredHeight(),
                refreshView.getMeasuredWidth(), offset);
        pullableView.layout(0, offset, pullableView.getMeasuredWidth(), offset + contentHeight);
        loadmoreView.layout(0, offset + contentHeight, loadmoreView.getMeasuredWidth(),
                offset + contentHeight + loadmoreView.getMeasuredHeight());
    }
}
