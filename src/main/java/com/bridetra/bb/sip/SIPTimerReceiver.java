/*
 * On each broadcast it receives, it asks the SipClient instance to check the network state, but
 * only while the application reports itself active.
 */
package com.bridetra.bb.sip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bridetra.res.BBApplication;
import com.bridetra.bb.core.SipClient;

public class SIPTimerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BBApplication.getInstance().isActive()) {
            SipClient.peekInstance().checkNetworkState();
        }
    }
}
