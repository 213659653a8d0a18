package com.bridetra.sipstack.zoolu.c.g;

/**
 * Stands for the SIP stack's global settings (an outside SIP library under one-letter names):
 * only the static fields that SipEngine sets and reads, set before the endpoint is built.
 */
public class m {
	/** log level; 0 = no log */
	public static int w_2 = 1;
	/** longest retransmission interval T2 in ms; requests time out after 8 of these */
	public static long j = 4000;
	/** transports the endpoint serves */
	public static String[] d = {"udp"};
	/** User-Agent header */
	public static String p = null;
	/** Server header */
	public static String q = null;
	/** default local SIP port; 0 takes a free port. Setting "sipstack.port" overrides it. */
	public static int c = Integer.getInteger("sipstack.port", 5060);
}
