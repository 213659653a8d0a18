package org.webrtc.webrtcdemo;

import android.content.Context;
import android.media.AudioManager;

/**
 * Stand-in for the native WebRTC voice engine. It plays no sound: it keeps the speaker, mute and
 * volume state that the app sets, and reads the headset state from the device's AudioManager
 * through the context given to NativeWebRtcContextRegistry.
 */
public class MediaEngine {

    static final int MAX_VOLUME = 255;
    static final int VOLUME_STEP = 25;

    private static final MediaEngine instance = new MediaEngine();
    boolean speaker;
    boolean mute;
    int volume = MAX_VOLUME / 2;
    /** "ip:port" the voice of the call goes to, null when no call runs */
    String remote;

    public static MediaEngine getInStance() {
        return instance;
    }

    public void setSpeaker(boolean speaker) {
        this.speaker = speaker;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /** One volume step up or down; false at the end of the range, so the key gets its default handling. */
    public boolean adjustVolume(boolean up) {
        int next = Math.max(0, Math.min(MAX_VOLUME, volume + (up ? VOLUME_STEP : -VOLUME_STEP)));
        if (next == volume)
            return false;
        volume = next;
        return true;
    }

    /** The answered call's voice starts, towards the other side's address and port of its SDP. */
    public void startVoice(String ip, int port) {
        remote = ip + ":" + port;
    }

    /** The call's voice ends. */
    public void stopVoice() {
        remote = null;
    }

    public boolean isWiredHeadsetOn() {
        Context context = NativeWebRtcContextRegistry.getInstance().context;
        return context != null
                && ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).isWiredHeadsetOn();
    }

    /** The engine is released: its state goes back to the start. */
    public void onDestory() {
        speaker = false;
        mute = false;
        volume = MAX_VOLUME / 2;
    }
}
