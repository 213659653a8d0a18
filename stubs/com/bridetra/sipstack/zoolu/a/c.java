package com.bridetra.sipstack.zoolu.a;

/**
 * Stands for the SIP stack's socket address (an outside SIP library under one-letter names):
 * a host and a port, written "ip:port".
 */
public class c {
	final a host;
	final int port;

	public c(a host, int port) {
		this.host = host;
		this.port = port;
	}

	@Override
	public String toString() {
		return host + ":" + port;
	}
}
