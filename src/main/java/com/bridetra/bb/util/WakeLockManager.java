/*
 * Holds two independent wake locks, each created and acquired on the first request to hold it,
 * then released and dropped when holding is turned off. Both setters are synchronized on the
 * instance, and a repeated true call leaves the existing lock in place.
 */
package com.bridetra.bb.util;

import android.content.Context;
import android.os.PowerManager;

import com.bridetra.res.BBApplication;

/**
 *
 * 唤醒锁管理
 *
 */
public class WakeLockManager {
	private PowerManager powerManager;
	private PowerManager.WakeLock callWakeLock;
	private PowerManager.WakeLock keepAliveWakeLock;

	public WakeLockManager() {
		this.powerManager = (PowerManager) BBApplication.getInstance().getSystemService(Context.POWER_SERVICE);
	}

	public synchronized void setCallWakeHeld(boolean held) {
		if (held) {
			if (this.callWakeLock == null) {
				this.callWakeLock = this.powerManager.newWakeLock(268435466, "uCaller.callwake");
				// Not reference counted, so the single release below frees it however often
				// acquire ran.
				this.callWakeLock.setReferenceCounted(false);
				this.callWakeLock.acquire();
			}

		} else if (this.callWakeLock != null) {
			if (this.callWakeLock.isHeld()) {
				this.callWakeLock.release();
			}
			this.callWakeLock = null;
		}
	}

	public synchronized void setKeepAliveHeld(boolean held) {
		if (held) {
            if (keepAliveWakeLock == null)
            {
                // A partial wake lock keeps the CPU running while the screen may turn off.
                keepAliveWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "bb.keepAlive");
                keepAliveWakeLock.acquire();
            }
        } else if (keepAliveWakeLock != null)
        {
            if (keepAliveWakeLock.isHeld())
                keepAliveWakeLock.release();
            keepAliveWakeLock = null;
        }
	}
}
