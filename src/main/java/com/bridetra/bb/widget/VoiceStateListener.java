package com.bridetra.bb.widget;

/**
 * 语音相关事件监听器
 */
public interface VoiceStateListener {
    /**
     * 语音事件
     */
    void onVoiceState(boolean recording, int state, boolean player);
}
