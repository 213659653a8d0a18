/*
 * Connects a SIP engine to the core controller in both directions. Numbered core events arrive in
 * handleCoreEvent and become engine calls such as registration, dialing, hang-up, DTMF and
 * release. The engine reports back through the SipCallListener methods, which become numbered
 * broadcasts. Registration is wrapped by a keep-alive hold from WakeLockManager, and registration
 * codes schedule a SIPTimerReceiver alarm. getInstance creates one shared instance, and
 * peekInstance reads it without creating it.
 */
package com.bridetra.bb.core;

import android.content.Context;
import android.text.TextUtils;

import com.bridetra.libs.util.LogUtils;
import com.bridetra.res.BBApplication;
import com.bridetra.bb.sip.SIPTimerReceiver;
import com.bridetra.bb.sip.SipCallListener;
import com.bridetra.bb.sip.SipEngine;
import com.bridetra.bb.util.AlarmHelper;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.util.NetworkUtils;
import com.bridetra.bb.util.WakeLockManager;

import org.webrtc.webrtcdemo.MediaEngine;
import org.webrtc.webrtcdemo.NativeWebRtcContextRegistry;

public class SipClient extends CoreEventHandler implements SipCallListener {

    /**
     * App static instance
     */
    private static SipClient objId = null;

    private static final String TAG = "SIPCore";

    private SipEngine sipEngine;
    private WakeLockManager wakeLockManager;
    private Context appContext;

    /**
     * SIPCore class constructor
     *
     * @param controller
     */
    public SipClient(BBCoreController controller) {
        // core is inherited from CoreEventHandler and is the target of every broadcast here.
        core = controller;
        appContext = BBApplication.getInstance().getApplicationContext();
        // The engine takes this object as its SipCallListener, so its call and registration
        // reports land in the on* methods below.
        sipEngine = SipEngine.getInstance(appContext, this);
        appContext = BBApplication.getInstance().getApplicationContext();
        this.wakeLockManager = new WakeLockManager();
    }

    /**
     * Return an instance of the class
     *
     * @param coreController
     * @return
     */
    public static synchronized SipClient getInstance(
            BBCoreController coreController) {
        // After the first call, the controller argument is ignored.
        if (SipClient.objId == null) {
            SipClient.objId = new SipClient(coreController);
        }
        return SipClient.objId;
    }

    /**
     * Return an instance without initialize it
     *
     * @return
     */
    public static SipClient peekInstance() {
        // Not synchronized and creates nothing; it returns null before the first getInstance call.
        return SipClient.objId;
    }

    /**
     * Helper function to broadcast an event
     *
     * @param event  int. The event
     * @param object The object that characterise the event
     */
    private void broadcast(int event, Object object) {
        core.broadcast(event, object);
    }


    /**
     * Helper function to broadcast an event
     *
     * @param event int. The event
     */
    private void broadcastEvent(int event) {
        core.broadcast(event, null);
    }


    @Override
    public void stopThread() {
        LogUtils.logInfo(TAG, "SIPCore onExit...");
        // Teardown follows the handler's own stop: first the engine is released, then the native
        // context registry entry is removed, then the media engine is destroyed.
        super.stopThread();
        sipEngine.release();
        NativeWebRtcContextRegistry.getInstance().unRegister();
        MediaEngine.getInStance().onDestory();
    }


    @Override
    public void onCallRefused(int callState) {
        // A refused call is broadcast as event 12 with the state boxed as an Integer, the same
        // event onError uses for non-200 codes.
        broadcast(12, new Integer(callState));
        LogUtils.logInfo(TAG, "onRegisterError code=" + callState);
    }

    @Override
    public void onIncomingCall(String number) {
        LogUtils.logInfo(TAG, "onCallIn" + number);
    }

    /**
     * Set Keepalive for network connection
     *
     * @param keepAlivePersistent
     */
    public void setKeepAliveHeld(boolean keepAlivePersistent) {
        this.wakeLockManager.setKeepAliveHeld(keepAlivePersistent);
    }

    @Override
    public void onError(int code) {
        // Only 200 counts as success and sends event 11 with no payload; any other code, for
        // example 403, is broadcast as event 12 with 403 attached.
        if (code == 200) {
            broadcastEvent(11);
        } else {
            broadcast(12, new Integer(code));
        }
        LogUtils.logInfo(TAG, "onRegisterEvent code=" + code);

    }

    @Override
    public void handleCoreEvent(int event, Object object) {

        switch (event) {
            case 0:
                // Registers the application context with the native WebRTC registry; stopThread
                // undoes this with unRegister.
                NativeWebRtcContextRegistry.getInstance().register(appContext);
                break;
            case 1:
                // Register on the SIP server with the stored user id
                String userId = AppPrefs.getUserId();
                // With no stored user id, no registration is tried, yet the application is still
                // marked active below.
                if (!TextUtils.isEmpty(userId)) {
                    // The keep-alive hold is taken just around registerWith and released right
                    // after it returns.
                    setKeepAliveHeld(true);
                    sipEngine.registerWith(userId, "SIP_PASSWORD_PREFIX" + userId + "SIP_PASSWORD_SUFFIX");
                    setKeepAliveHeld(false);
                }

                BBApplication.getInstance().setActive(true);
                break;
            case 4:
                if (object != null) {
                    String to = (String) object;
                    sipEngine.callNumber(to);
                }
                break;
            case 16:
                sipEngine.terminateCall(false);
                break;
            case 6:
                LogUtils.logInfo(TAG, "U_SIP_KEEP_ALIVE");
                // A failed register() releases the keep-alive hold; on success the hold is left as
                // it was, for example still held after checkNetworkState.
                if (!sipEngine.register()) {
                    this.setKeepAliveHeld(false);
                }
                break;
            case 9:
                sipEngine.release();
                BBApplication.getInstance().setActive(false);
                break;
            case 15:
                if (object != null) {
                    // The payload must be a Character; it is unboxed to a char for sendDtmf.
                    char key = (Character) object;
                    sipEngine.sendDtmf(key);
                }
                break;
            case 94:
                stopThread();
                break;
            default:
                break;
        }
    }


    @Override
    public void onReady() {
        broadcastEvent(11);
    }


    @Override
    public void onRegistrationCode(int code) {
        // The registration code is used directly as the alarm timeout.
        scheduleTimer(code);
    }


    @Override
    public void onCallRinging() {
        broadcastEvent(2);
    }


    @Override
    public void onMediaState(int mediaState) {

    }


    /**
     * Run a timer
     *
     * @param timeout Timeout value
     */
    public synchronized void scheduleTimer(int timeout) {
        LogUtils.logInfo(TAG, "sip runTimer:" + timeout);
        // Schedules an alarm for SIPTimerReceiver with the given timeout and a null first
        // argument.
        AlarmHelper.scheduleAlarm(null, timeout, SIPTimerReceiver.class);

    }


    @Override
    public void onCallAccepted() {
        broadcastEvent(7);
    }


    @Override
    public void onCallEnded(int endInfo) {
        LogUtils.logInfo(TAG, "onCallEnd code=" + endInfo);
        broadcast(5, new Integer(endInfo));
    }


    public void checkNetworkState() {
        // The keep-alive hold is taken before the check; then either event 8 (no network) or event
        // 6, which handleCoreEvent turns into a re-register, is posted through postCoreEvent.
        this.setKeepAliveHeld(true);

        if (!NetworkUtils.isNetworkAvailable()) {
            postCoreEvent(8, null);
        } else {
            postCoreEvent(6, null);
        }

    }

    @Override
    public void onRegistrationState(int code) {
        // Uses the same event numbers as the call callbacks: 200 sends 7 like onCallAccepted, 180
        // or 183 send 2 like onCallRinging, and any other code, for example 486, sends 5 with the
        // code like onCallEnded.
        if (code == 200) {
            broadcastEvent(7);
        } else if (code == 180 || code == 183) {
            broadcastEvent(2);
        } else {
            broadcast(5, new Integer(code));
        }
        LogUtils.logInfo(TAG, "onCallEvent code=" + code);
    }
}
