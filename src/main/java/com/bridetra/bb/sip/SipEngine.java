/*
 * Process-wide singleton that builds a SIP endpoint with a call agent and a register agent from
 * the shared SipProfile, and sends their events on to one SipCallListener. login, register or
 * registerWith start the engine through startEngine, and shutdown tears every part down again. The
 * callState field follows a small state machine. Incoming calls go IDLE, RINGING, HOLD. Outgoing
 * calls go IDLE, CALLING, ESTABLISHED, HOLD. Agent callbacks move this state and tell the
 * listener. Every path that ends a call calls refreshAgent so the call agent listens again. The
 * needRestart and firstRegister flags make the first registration code trigger a restart, and the
 * first ready session fire onReady and start keep-alive.
 */
package com.bridetra.bb.sip;

import android.content.Context;
import android.text.TextUtils;

import com.bridetra.libs.util.LogUtils;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.util.NetworkUtils;
import com.bridetra.sipstack.zoolu.c.g.SipProvider;
import com.bridetra.sipstack.zoolu.c.g.SipStack;

public class SipEngine implements CallAgentListener, RegisterAgentListener {

    private static final String TAG = "SIPEngine";

    public static final int STATE_IDLE = 0;
    public static final int STATE_RINGING = 1;
    public static final int STATE_CALLING = 2;
    public static final int STATE_ESTABLISHED = 3;
    public static final int STATE_HOLD = 4;
    public static final int STATE_CLOSING = 5;

    /**
     * Created by the first getInstance call; peekInstance returns null until then.
     */
    private static SipEngine instance;

    private SipProvider endpoint;
    private CallAgent callAgent;
    private SipCallListener listener;
    private RegisterAgent registrar;
    private SipProfile config;
    private boolean started;
    /**
     * True until the first onSessionReady after construction, shutdown or registerWith, so onReady
     * and keep-alive happen once per engine start.
     */
    private boolean firstRegister;
    /**
     * Counts failures forwarded by notifyFailure; only resetAndRegister sets it back to zero.
     */
    private int retryCount;
    private int maxRetries;

    private int mode;
    /**
     * Set to true by every startEngine attempt past the early return. The next onRegistrationCode
     * then restarts the engine once, and only clears the flag after a successful restart.
     */
    private boolean needRestart;

    /**
     * Holds one of the STATE_ constants. Each callback checks it first, so events that arrive in
     * the wrong state are ignored.
     */
    private int callState;
    private String remoteNumber;



    private SipEngine(Context context, SipCallListener sipCallListener) {
        config = SipProfile.getInstance();
        started = false;
        firstRegister = true;
        callState = STATE_IDLE;
        needRestart = true;
        retryCount = 0;
        maxRetries = 3;
        listener = sipCallListener;
    }

    /**
     * The arguments are used only on the first call. Later calls return the existing instance
     * unchanged, so a new listener must be set with setListener.
     */
    public synchronized static SipEngine getInstance(Context paramContext,
                                                     SipCallListener callListener) {
        if (instance == null) {
            instance = new SipEngine(paramContext, callListener);
        }
        return instance;
    }

    public void init(Context context) {

    }

    /**
     * Keeps only the part of user before "@". The port is added only when endpoint.getPort() is
     * nonzero. For example "1001@x" with getPort() == 5060 gives "1001@" +
     * IpAddress.localIpAddress + ":5060;transport=" + endpoint.getDefaultTransport().
     */
    private String buildSipUri(String user, SipProvider endpoint) {
        int offset = user.indexOf("@");
        String username = offset != -1 ? user.substring(0, offset) : user;
        return username + "@" + com.bridetra.sipstack.zoolu.a.IpAddress.localIpAddress
                + (endpoint.getPort() != 0 ? ":" + endpoint.getPort() : "")
                + ";transport=" + endpoint.getDefaultTransport();
    }

    /**
     * The agent is refreshed only when the mode value actually changes. startEngine sets mode to
     * 0, so a later onModeChanged with 0 does nothing.
     */
    private synchronized void updateMode(int mode, String username) {
        if (this.mode != mode) {
            this.mode = mode;
            if (this.mode == 0) {

            }
            refreshAgent();
        }
    }

    public static SipEngine peekInstance() {
        return instance;
    }

    /**
     * Returns true at once when the engine is already running with both agents. With an empty
     * username or password it returns false before anything is built.
     */
    private boolean startEngine() {

        LogUtils.logDebug(TAG, "startEngine...");
        boolean result = true;
        if (started && registrar != null && callAgent != null) {
            return true;
        }

        needRestart = true;
        try {
            if (TextUtils.isEmpty(config.username) || TextUtils.isEmpty(config.password)) {
                return false;
            }

            String localIP = getLocalAddress();
            // The address from the app preferences replaces the profile's server address. It is
            // used below for the from-URL and the registrar.
            config.serverAddress = localIP;

            // These static fields of SipStack are assigned before IpAddress.setLocalIpAddress() and
            // before the endpoint is built. Because they are static, they apply to every later use
            // of SipStack.
            SipStack.debug_level = 0;
            SipStack.max_retransmission_timeout = 4 * 1000;
            SipStack.default_transport_protocols = new String[]{"udp"};
            SipStack.ua_info = "BB For Android V1.1.1";
            SipStack.server_info = "BB For Android V1.1.1";
            com.bridetra.sipstack.zoolu.a.IpAddress.setLocalIpAddress();

            // The endpoint must exist before the contact URI is built, because buildSipUri reads
            // its port and transport.
            int localPort = com.bridetra.sipstack.zoolu.a.LocalPort.pick(SipStack.default_port);
            endpoint = new SipProvider(com.bridetra.sipstack.zoolu.a.IpAddress.localIpAddress, localPort);
            config.contactUrl = buildSipUri(config.username, endpoint);
            // a configured from-user takes precedence over the login name
            if(SipPreferences.getString("config_grom_user", "").length() == 0)
            {
                config.fromUrl = config.username;
            }
            else
            {
                config.fromUrl = SipPreferences.getString("config_grom_user", "");
            }
            // A bare from-user gets the server address appended. For example, "1001" becomes
            // "1001@" followed by the server address string.
            if (config.fromUrl.indexOf("@") < 0) {
                config.fromUrl += "@" + config.serverAddress;
            }

            String publickey = null;
            // The publickey argument is passed to RegisterAgent only when config.mmtel is set;
            // otherwise it is null.
            if(config.mmtel)
            {
                publickey = "\"urn%3Aurn-7%3A3gpp-service.ims.icsi.mmtel\"";
            }

            callAgent = new CallAgent(endpoint, config, this);

            LogUtils.logDebug(TAG, "startEngine..." + config.username);
            registrar = new RegisterAgent(endpoint, config.fromUrl, config.contactUrl,
                    config.username, config.serverAddress, config.password, this, config,
                    config.registerOption, publickey, config.registerExtra);
            mode = 0;
            refreshAgent();
            started = true;
            LogUtils.logDebug(TAG, "startEngine success");
            return result;
        } catch (Exception e) {
            // On any exception the engine stays marked as not started, so the next register or
            // callNumber tries startEngine again.
            started = false;
            LogUtils.logDebug(TAG, "startEngine failed");
            return false;
        }

    }

    /**
     * Chooses the master or the slever address and port from AppPrefs, depending on the server
     * status flag. It returns the resulting SocketAddress as a string, or an empty string if
     * resolving fails.
     */
    private String getLocalAddress() {
        boolean serverStatus = AppPrefs.getServerStatus();
        String ipAddress = null;
        int port = 0;
        if (serverStatus) {
            ipAddress = AppPrefs.getMasterIp();
            port = AppPrefs.getMasterPort();
        } else {
            ipAddress = AppPrefs.getSleverIp();
            port = AppPrefs.getSleverPort();
        }
        String ip = "";
        try {
            com.bridetra.sipstack.zoolu.a.SocketAddress localSocketAddress = new com.bridetra.sipstack.zoolu.a.SocketAddress(
                    com.bridetra.sipstack.zoolu.a.IpAddress.getByName(ipAddress), port);
            ip =  localSocketAddress.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ip;
    }

    @Override
    public void onIncomingCall(String number) {
        // A second incoming call while another call is active is not passed to the listener.
        if (callState == STATE_IDLE) {
            remoteNumber = number;
            callState = STATE_RINGING;
            if(listener != null) {
                listener.onIncomingCall(remoteNumber);
            }
        }
    }

    @Override
    public void onCallRefused(int code) {
        // The listener sees a refusal as onCallEnded with the same code.
        if(callState == STATE_CALLING || callState == STATE_ESTABLISHED) {
            callState = STATE_IDLE;
            LogUtils.logInfo(TAG, "onCallRefused...");
            if(listener != null) {
                listener.onCallEnded(code);
            }
            refreshAgent();
        }
    }

    @Override
    public boolean answerCall() {
        // Moves an outgoing call that is calling or ringing into HOLD, the state in which DTMF is
        // allowed and onCallClosed applies.
        if(callState  == STATE_CALLING || callState == STATE_ESTABLISHED) {
            callState = STATE_HOLD;
            if (listener != null) {
                listener.onCallAccepted();
            }
            return true;
        }
        return false;
    }

    public void terminateCall(boolean isLocalHangup) {
        // The state is reset without any check. The listener hears code 1 only for a local hangup;
        // remote endings are reported by their own callbacks.
        callState = STATE_IDLE;
        if(callAgent != null) callAgent.hangup();

        refreshAgent();
        if(listener != null && isLocalHangup) {
            listener.onCallEnded(1);
        }
    }

    public void sendDtmf(char digit) {
        // DTMF is sent only in HOLD, with 250 as the second argument to CallAgent.sendDtmf.
        if(callState == STATE_HOLD) {
            if(callAgent != null) {
                callAgent.sendDtmf(digit, 250);
            }
        }
    }

    /**
     * Stores the credentials in the shared profile and starts the engine; it does not register.
     */
    public boolean login(String user, String pass) {
        config.username = user;
        config.password = pass;
        return startEngine();
    }

    /**
     * Returns 0 when the call was placed and -1 otherwise. Every failure, including an empty
     * number or an engine that cannot start, goes through onCallEnd, which resets the state,
     * reports code 1 and relistens.
     */
    public int callNumber(String number) {
        int result = 0;
        if ((callAgent != null || startEngine()) && !TextUtils.isEmpty(number)) {
            try {
                LogUtils.logDebug(TAG, "SIPEngine...........callNumber..." + number);
                // Set before the call goes out, so that an answer coming back at once finds it.
                callState = STATE_CALLING;
                boolean success = callAgent.call(number, false);
                if(!success) {
                    result = -1;
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = -1;
            }
        } else {
            result = -1;
        }
        if (result != 0) {
            onCallEnd();
        }
        return result;
    }

    @Override
    public void onCallTimeout() {
        // A timeout ends the call in any state and is reported as code 2.
        callState = STATE_IDLE;
        LogUtils.logInfo(TAG, "onCallTimeout...");
        if(listener != null) {
            listener.onCallEnded(2);
        }
        refreshAgent();
    }

    @Override
    public void onCallCanceled() {
        // Applies only to an incoming call that has not been accepted.
        if(callState == STATE_RINGING) {
            callState = STATE_IDLE;
            LogUtils.logInfo(TAG, "onCallCanceling...");
            if(listener != null) {
                listener.onCallEnded(1);
            }
            refreshAgent();
        }
    }

    @Override
    public void onCallClosed() {
        // Applies only to an accepted call in HOLD.
        if(callState == STATE_HOLD) {
            callState = STATE_IDLE;
            LogUtils.logInfo(TAG, "onCallClosing...");
            if(listener != null) {
                listener.onCallEnded(1);
            }
            refreshAgent();
        }
    }

    @Override
    public void onCallEnd() {
        LogUtils.logInfo(TAG, "onCallEnd...");
        callState = STATE_IDLE;
        if(listener !=null) {
            listener.onCallEnded(1);
        }
        refreshAgent();
    }

    @Override
    public void onRinging() {
        // The first ringing of an outgoing call moves CALLING to ESTABLISHED; ringing in any other
        // state is ignored.
        if(callState == STATE_CALLING) {
            callState = STATE_ESTABLISHED;
            if(listener != null) {
                listener.onCallRinging();
            }
        }
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onHold() {

    }

    @Override
    public void onModeChanged(int mode, String ip) {
        updateMode(mode, ip);
    }

    @Override
    public void onError(int error) {
        if(listener != null) {
            listener.onCallRefused(error);
        }
    }

    public void setListener(SipCallListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCallStarted() {
    }

    public CallAgent getCallAgent() {
        return this.callAgent;
    }

    /**
     * Builds the call agent lazily from the current endpoint and profile, then puts it back into
     * listening mode so the next incoming call can be received.
     */
    public void refreshAgent() {
        if (callAgent == null) {
            callAgent = new CallAgent(endpoint, config, this);
        }
        callAgent.listen();
    }

    /**
     * Does nothing unless a call is ringing. If accept returns false, the state stays RINGING.
     */
    public void acceptIncomingCall() {
        if (callState != STATE_RINGING) {
            return;
        }
        if (callAgent == null) {
            callAgent = new CallAgent(endpoint, config, this);
        }
        if (callAgent.accept()) {
            callState = STATE_HOLD;
        }
    }


    @Override
    public void onRegistered(RegisterAgent regClient, boolean success, int statusCode, Object object) {
        return;
    }

    /**
     * Returns false only when there is no network or the engine cannot start. It returns true even
     * when registrar.register() reports false. On an exception it reports error 3 through onError
     * and returns the success value held at that moment.
     */
    public boolean register() {

        LogUtils.logDebug(TAG, "regsiter...");
        if(!NetworkUtils.isNetworkAvailable()) return false;
        if(!started || registrar == null) {
            if (!startEngine()) return false;
        }
        boolean success = false;
        try {
            if (registrar != null)
                success = registrar.register();
            if(success) {
                LogUtils.logDebug(TAG, "SIP Reging...");
            }

            return true;
        } catch (Exception e) {
            onError(3);
            LogUtils.logDebug(TAG, "regsiter failed");
            return success;
        }
    }

    public void stopRegistration() {
        // notifyListener delivers code 0 only while the engine is marked as started.
        notifyListener(0);

        if (registrar != null) {
            registrar.unregister();
        }
    }

    public boolean registerWith(String user, String passwd) {
        firstRegister = true;
        config.username = user;
        config.password = passwd;
        // The engine is shut down when it is started or a call is not idle.
        if(started || callState != STATE_IDLE) {
            shutdown();
        }
        return register();
    }

    public void release() {
        shutdown();
    }

    public void shutdown() {
        // Called while started is still true, so the listener receives code 0 here. The notify
        // inside stopRegistration is then suppressed, because started has already been cleared.
        notifyListener(0);

        started = false;
        firstRegister = true;
        // Unregistration runs before the registrar is halted, and the endpoint is halted last
        // because both agents were built on it.
        stopRegistration();
        if (registrar != null) {
            registrar.halt();
            registrar = null;
        }

        if (callAgent != null) {
            callAgent.hangup();
            callAgent = null;
        }

        if (endpoint != null) {
            endpoint.halt();
            endpoint = null;
        }
    }

    /**
     * The result of login is ignored. If starting failed there, register tries startEngine again.
     * The retry count is cleared so notifyFailure can forward failures again.
     */
    public boolean resetAndRegister(String paramString1, String paramString2) {
        shutdown();
        login(paramString1, paramString2);
        retryCount = 0;
        return register();
    }

    public void notifyListener(int code) {
        if (started && listener != null) {
            listener.onRegistrationCode(code);
        }
    }

    public void notifyFailure(int paramInt) {
        // At most maxRetries (3) failures are forwarded between resets; for example, a fourth
        // failure is dropped while retryCount is 3.
        if ((!started) || (retryCount >= maxRetries)) {
            return;
        }
        retryCount = (1 + retryCount);
        if (listener != null) {
            listener.onRegistrationCode(paramInt);
        }
    }

    @Override
    public void onRegistrationCode(int code) {
        LogUtils.logInfo(TAG, "code=" + code);
        // The first code after a start triggers a full shutdown, restart and register. The flag is
        // then cleared, so later codes are only logged. If the restart fails, the flag stays set
        // and the next code retries.
        if(needRestart) {
            shutdown();

            if (!startEngine()) {
                onError(code);
                return;
            }

            needRestart = false;
            if (!register()) {
                onError(code);
            } else {
                needRestart = false;
            }
        }
    }

    @Override
    public void onSessionReady() {
        // Every ready session forwards the profile's current register state, but onReady and
        // startKeepAlive run only on the first one.
        if(firstRegister) {
            if(listener != null) {
                listener.onReady();
            }
            if(registrar != null) {
                registrar.startKeepAlive();
            }
            firstRegister = false;
        }
        notifyListener(config.registerState);
    }

    /**
     * Only updates the profile; the new values take effect at the next startEngine.
     */
    public void setCredentials(String username, String password) {
        config.username = username;
        config.password = password;
    }
}
