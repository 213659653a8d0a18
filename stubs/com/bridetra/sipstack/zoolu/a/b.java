package com.bridetra.sipstack.zoolu.a;

/**
 * Stands for the SIP stack's port helper (an outside SIP library under one-letter names).
 */
public class b {
	/** the local port to bind: the default given, where 0 lets the system pick a free one */
	public static int b(int defaultPort) {
		return defaultPort;
	}
}
