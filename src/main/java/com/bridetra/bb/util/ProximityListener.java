/*
 * Callback pair through which ProximitySensorManager reports near and far readings.
 */
package com.bridetra.bb.util;

public interface ProximityListener {
	public void onNear();
	public void onFar();
}
