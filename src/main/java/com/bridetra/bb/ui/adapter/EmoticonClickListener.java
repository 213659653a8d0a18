package com.bridetra.bb.ui.adapter;

/**
 * Emoticon 点击监听器
 */
public interface EmoticonClickListener {
    /**
     * Emoticon Item 被点击时回调
     */
    void onEmoticonClick(int id, String string);
}
