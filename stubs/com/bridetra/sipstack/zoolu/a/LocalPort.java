package com.bridetra.sipstack.zoolu.a;

/**
 * Stands for the SIP stack's port helper (an outside SIP library).
 */
public class LocalPort {
	/** the local port to bind: the default given, where 0 lets the system pick a free one */
	public static int pick(int defaultPort) {
		return defaultPort;
	}
}
