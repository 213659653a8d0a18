package com.bridetra.sipstack.zoolu.a;

/**
 * Stands for the SIP stack's socket address (an outside SIP library):
 * a host and a port, written "ip:port".
 */
public class SocketAddress {
	final IpAddress host;
	final int port;

	public SocketAddress(IpAddress host, int port) {
		this.host = host;
		this.port = port;
	}

	@Override
	public String toString() {
		return host + ":" + port;
	}
}
