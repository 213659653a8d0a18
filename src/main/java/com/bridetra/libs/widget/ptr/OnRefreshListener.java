package com.bridetra.libs.widget.ptr;

/**
 * 下拉刷新和上拉加载的回调
 */
public interface OnRefreshListener {

    /**
     * 下拉刷新,完成后调用refreshFinish
     */
    void onRefresh(PullToRefreshLayout pullToRefreshLayout);

    /**
     * 上拉加载,完成后调用loadMoreFinish
     */
    void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
}
