package com.bridetra.sipstack.zoolu.c.g;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands for the SIP stack's provider (an outside SIP library): the SIP
 * endpoint bound to a local address and port, which sends SIP messages over UDP and hands every
 * message it receives to its listeners, on its own receiving thread.
 */
public class SipProvider {

	/** told of each message received */
	public interface Listener {
		void onReceived(SipProvider endpoint, Message message, String host, int port);
	}

	private final DatagramSocket socket;
	private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

	public SipProvider(String address, int port) throws IOException {
		socket = new DatagramSocket(new InetSocketAddress(address, port));
		Thread receiver = new Thread("sip-" + socket.getLocalPort()) {
			@Override
			public void run() {
				receive();
			}
		};
		receiver.setDaemon(true);
		receiver.start();
	}

	private void receive() {
		byte[] buf = new byte[65535];
		while (!socket.isClosed()) {
			DatagramPacket packet = new DatagramPacket(buf, buf.length);
			try {
				socket.receive(packet);
			} catch (IOException e) {
				return;
			}
			String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
			if (text.trim().length() == 0) {
				continue; // keep-alive
			}
			Message message = Message.parse(text);
			if (message == null) {
				continue;
			}
			for (Listener l : listeners) {
				try {
					l.onReceived(this, message, packet.getAddress().getHostAddress(), packet.getPort());
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/** local port */
	public int getPort() {
		return socket.getLocalPort();
	}

	/** transport name */
	public String getDefaultTransport() {
		return SipStack.default_transport_protocols[0];
	}

	/** closes the endpoint */
	public void halt() {
		socket.close();
	}

	public void addListener(Listener listener) {
		listeners.add(listener);
	}

	public void removeListener(Listener listener) {
		listeners.remove(listener);
	}

	/** sends a message, or a keep-alive when text is blank */
	public void send(String text, String host, int port) throws IOException {
		byte[] data = text.getBytes(StandardCharsets.UTF_8);
		socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(host), port));
	}

	/**
	 * A parsed SIP message: its first line, headers in order and body. Header names are matched
	 * without case.
	 */
	public static class Message {
		public final String firstLine;
		public final String[] headers;
		public final String body;

		Message(String firstLine, String[] headers, String body) {
			this.firstLine = firstLine;
			this.headers = headers;
			this.body = body;
		}

		public static Message parse(String text) {
			int end = text.indexOf("\r\n\r\n");
			String head = end < 0 ? text : text.substring(0, end);
			String body = end < 0 ? "" : text.substring(end + 4);
			String[] lines = head.split("\r\n");
			if (lines.length == 0 || !lines[0].contains("SIP/2.0")) {
				return null;
			}
			String[] headers = new String[lines.length - 1];
			System.arraycopy(lines, 1, headers, 0, headers.length);
			return new Message(lines[0], headers, body);
		}

		public boolean isRequest() {
			return !firstLine.startsWith("SIP/2.0");
		}

		/** the request's method, or the method of the CSeq a response answers */
		public String method() {
			if (isRequest()) {
				return firstLine.substring(0, firstLine.indexOf(' '));
			}
			String cseq = header("CSeq");
			return cseq == null ? "" : cseq.substring(cseq.indexOf(' ') + 1).trim();
		}

		/** the request URI of a request */
		public String uri() {
			String[] parts = firstLine.split(" ");
			return parts.length > 1 ? parts[1] : "";
		}

		/** the status code of a response, 0 for a request */
		public int status() {
			return isRequest() ? 0 : Integer.parseInt(firstLine.split(" ")[1]);
		}

		/** the value of the first header of that name, or null */
		public String header(String name) {
			for (String h : headers) {
				int colon = h.indexOf(':');
				if (colon > 0 && h.substring(0, colon).trim().equalsIgnoreCase(name)) {
					return h.substring(colon + 1).trim();
				}
			}
			return null;
		}

		/** the value of a parameter ("tag", "expires", ...) of a header, or null */
		public String param(String name, String key) {
			String value = header(name);
			if (value == null) {
				return null;
			}
			for (String p : value.replace(">", ";").split("[;,]")) {
				int eq = p.indexOf('=');
				String k = eq > 0 ? p.substring(0, eq).trim() : "";
				if (k.substring(k.lastIndexOf(' ') + 1).equalsIgnoreCase(key)) {
					return p.substring(eq + 1).trim().replace("\"", "");
				}
			}
			return null;
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder(firstLine).append("\r\n");
			for (String h : headers) {
				sb.append(h).append("\r\n");
			}
			return sb.append("\r\n").append(body).toString();
		}
	}
}
