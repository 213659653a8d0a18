package com.bridetra.sipstack.zoolu.c.g;

/**
 * Stands for the SIP stack's global settings (an outside SIP library):
 * only the static fields that SipEngine sets and reads, set before the endpoint is built.
 */
public class SipStack {
	/** log level; 0 = no log */
	public static int debug_level = 1;
	/** longest retransmission interval T2 in ms; requests time out after 8 of these */
	public static long max_retransmission_timeout = 4000;
	/** transports the endpoint serves */
	public static String[] default_transport_protocols = {"udp"};
	/** User-Agent header */
	public static String ua_info = null;
	/** Server header */
	public static String server_info = null;
	/** default local SIP port; 0 takes a free port. Setting "sipstack.port" overrides it. */
	public static int default_port = Integer.getInteger("sipstack.port", 5060);
}
