package org.webrtc.webrtcdemo;

import android.content.Context;

/** Stand-in for the native WebRTC voice engine's context registry: it only holds the context. */
public class NativeWebRtcContextRegistry {

    private static final NativeWebRtcContextRegistry instance = new NativeWebRtcContextRegistry();
    Context context;

    public static NativeWebRtcContextRegistry getInstance() {
        return instance;
    }

    public void register(Context context) {
        this.context = context.getApplicationContext();
    }

    public void unRegister() {
        context = null;
    }
}
