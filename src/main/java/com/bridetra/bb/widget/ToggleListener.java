package com.bridetra.bb.widget;

/**
 * 切换监听事件
 *
 */
public interface ToggleListener {
    /**
     * 被切换
     *
     * @param on 是否开启
     */
    void onToggle(boolean on);
}
