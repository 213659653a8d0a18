package com.bridetra.sipstack.zoolu.a;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Collections;

/**
 * Stands for the SIP stack's IP address class (an outside SIP library under one-letter names):
 * the resolved host of an address, and the device's own address.
 */
public class a {
	/** this device's IP address, set by b() */
	public static String c = "127.0.0.1";
	/** the last host resolved (the server) is on this machine's loopback */
	static boolean loopback;

	final InetAddress address;

	a(InetAddress address) {
		this.address = address;
	}

	/** resolves a host name or dotted address */
	public static a a(String host) throws UnknownHostException {
		if (host == null || host.length() == 0) {
			throw new UnknownHostException("empty host");
		}
		InetAddress address = InetAddress.getByName(host);
		loopback = address.isLoopbackAddress();
		return new a(address);
	}

	/**
	 * Finds this device's address: the setting "sipstack.host" if given, else loopback when the
	 * server resolved last is on loopback, else the first IPv4 address of an interface that is up
	 * and not loopback, else loopback.
	 */
	public static void b() {
		String host = System.getProperty("sipstack.host", loopback ? "127.0.0.1" : null);
		if (host != null) {
			c = host;
			return;
		}
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (!ni.isUp() || ni.isLoopback()) continue;
				for (InetAddress ia : Collections.list(ni.getInetAddresses())) {
					if (ia instanceof Inet4Address) {
						c = ia.getHostAddress();
						return;
					}
				}
			}
		} catch (Exception e) {
		}
		c = "127.0.0.1";
	}

	@Override
	public String toString() {
		return address.getHostAddress();
	}
}
