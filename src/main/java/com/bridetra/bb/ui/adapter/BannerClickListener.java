package com.bridetra.bb.ui.adapter;

/**
 * 广告点击监听器
 */
public interface BannerClickListener {
    /**
     * Banner被点击触发
     */
    void onBannerClick(int pos);
}
