/*
 * Supplies a ListView to the pull-to-refresh base and adds loading at the list's end. The base's
 * touch handling asks isReadyForPullDown, while the list's scroll callbacks come to this object
 * and start a load-more request when the list stops at its last row. loadingMore and the footer's
 * visibility allow one such request at a time until onPullUpRefreshComplete.
 */
package com.bridetra.bb.widget.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

import com.bridetra.res.R;

/**
 * 下拉刷新的 ListView；setScrollLoadEnabled(true) 后滚到底自动加载更多（pull_to_load_footer）。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements
		AbsListView.OnScrollListener {

	private View footer;
	/**
	 * True from the load-more callback until onPullUpRefreshComplete; while it is set, no further
	 * load-more call is made.
	 */
	private boolean loadingMore;

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		listView.setOnScrollListener(this);
		return listView;
	}

	@Override
	protected boolean isReadyForPullDown() {
		Adapter adapter = refreshableView.getAdapter();
		// No rows, or no laid-out children, count as being at the top.
		if (adapter == null || adapter.isEmpty() || refreshableView.getChildCount() == 0) {
			return true;
		}
		// At the top means row 0 is visible and not scrolled under the top padding.
		return refreshableView.getFirstVisiblePosition() == 0
				&& refreshableView.getChildAt(0).getTop() >= refreshableView.getPaddingTop();
	}

	/**
	 * With scroll loading on, reaching the last row starts onPullUpToRefresh and shows the
	 * footer until onPullUpRefreshComplete.
	 */
	public void setScrollLoadEnabled(boolean enabled) {
		if (enabled && footer == null) {
			footer = LayoutInflater.from(getContext()).inflate(R.layout.pull_to_load_footer,
					refreshableView, false);
			footer.findViewById(R.id.pull_to_load_footer_content).setVisibility(GONE);
			// Added as a non-selectable footer; the list's adapter then counts it as one extra
			// row.
			refreshableView.addFooterView(footer, null, false);
		} else if (!enabled && footer != null) {
			refreshableView.removeFooterView(footer);
			footer = null;
		}
	}

	public void onPullUpRefreshComplete() {
		loadingMore = false;
		if (footer != null) {
			footer.findViewById(R.id.pull_to_load_footer_content).setVisibility(GONE);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Checks only when scrolling comes to rest, with the footer on, no load running and no
		// pull-down refresh in progress.
		if (footer == null || loadingMore || state == STATE_REFRESHING
				|| scrollState != SCROLL_STATE_IDLE) {
			return;
		}
		Adapter adapter = view.getAdapter();
		// Because the adapter counts the footer, count - 1 is the footer's position. With 20 rows
		// the count is 21, and loading starts once position 20 is on screen.
		if (adapter != null && view.getLastVisiblePosition() >= adapter.getCount() - 1) {
			loadingMore = true;
			footer.findViewById(R.id.pull_to_load_footer_content).setVisibility(VISIBLE);
			if (refreshListener != null) {
				refreshListener.onPullUpToRefresh(this);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}
}
