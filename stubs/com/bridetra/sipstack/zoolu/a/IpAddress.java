package com.bridetra.sipstack.zoolu.a;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Collections;

/**
 * Stands for the SIP stack's IP address class (an outside SIP library):
 * the resolved host of an address, and the device's own address.
 */
public class IpAddress {
	/** this device's IP address, set by setLocalIpAddress() */
	public static String localIpAddress = "127.0.0.1";
	/** the last host resolved (the server) is on this machine's loopback */
	static boolean loopback;

	final InetAddress address;

	IpAddress(InetAddress address) {
		this.address = address;
	}

	/** resolves a host name or dotted address */
	public static IpAddress getByName(String host) throws UnknownHostException {
		if (host == null || host.length() == 0) {
			throw new UnknownHostException("empty host");
		}
		InetAddress address = InetAddress.getByName(host);
		loopback = address.isLoopbackAddress();
		return new IpAddress(address);
	}

	/**
	 * Finds this device's address: the setting "sipstack.host" if given, else loopback when the
	 * server resolved last is on loopback, else the first IPv4 address of an interface that is up
	 * and not loopback, else loopback.
	 */
	public static void setLocalIpAddress() {
		String host = System.getProperty("sipstack.host", loopback ? "127.0.0.1" : null);
		if (host != null) {
			localIpAddress = host;
			return;
		}
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (!ni.isUp() || ni.isLoopback()) continue;
				for (InetAddress ia : Collections.list(ni.getInetAddresses())) {
					if (ia instanceof Inet4Address) {
						localIpAddress = ia.getHostAddress();
						return;
					}
				}
			}
		} catch (Exception e) {
		}
		localIpAddress = "127.0.0.1";
	}

	@Override
	public String toString() {
		return address.getHostAddress();
	}
}
