/*
 * Watches phone call state changes. When a call starts ringing or goes off-hook, it broadcasts
 * event 205 with no payload through the BBCoreController singleton. An idle state does nothing.
 */
package com.bridetra.bb.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.bridetra.bb.core.BBCoreController;

/**
 * 通话广播
 */
public class PhoneStateChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Another extra state string, or a missing extra, falls through both branches with no
        // effect.
        String latestPhoneState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(latestPhoneState) ||
                TelephonyManager.EXTRA_STATE_OFFHOOK.equals(latestPhoneState)) {
            // Ringing and off-hook are handled alike, so one call can send 205 twice.
            BBCoreController.getInstance().broadcast(205, null);
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(latestPhoneState)) {

        }
    }
}
