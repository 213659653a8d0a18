/*
 * Produces random values from one static Random seeded with the class-load time. Every method
 * draws from that shared generator, so setSeed changes the sequence for all callers. findFreePort
 * uses it to probe random ports by binding a UDP socket.
 */
package com.bridetra.bb.util;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Random;

public class RandomUtils {
	final static long startTime = System.currentTimeMillis();
	static Random random = new Random(startTime);

	public static int nextInt() {
		return random.nextInt();
	}

	public static int nextIntBelow(int below) {
		// below must be positive, since zero throws ArithmeticException; the result is the
		// absolute value of a random int reduced modulo below.
		return Math.abs(random.nextInt()) % below;
	}

	public static void setSeed(long l) {
		random.setSeed(l);
	}

	public static long nextLong() {
		return random.nextLong();
	}

	public static byte[] randomBytes(int count) {
		byte[] result = new byte[count];
		for (int i = 0; i < count; i++) {
			result[i] = (byte) nextIntBelow(256);
		}
		return result;
	}

	public static String randomAlphanumeric(int chars) {
		byte[] result = new byte[chars];
		for (int i = 0; i < chars; i++) {
			// Picks one of 62 codes: 0-9 map to digits, 10-35 to A-Z and 36-61 to a-z. For
			// example, 40 becomes 40 + 61 = 101, which is 'e'.
			int c = nextIntBelow(10 + 26 * 2);
			if (c < 10) {
				c += 48; // ascii('0') == 48
			} else if (c < 10 + 26) {
				c += 65 - 10; // ascii('A') == 65
			} else {
				c += 97 - 10 - 26; // ascii('a') == 97
			}
			result[i] = (byte) c;
		}
		return new String(result);
	}

	public static boolean nextBoolean() {
		return random.nextInt(2) == 1;
	}

	public static String randomDigits(int chars) {
		byte[] result = new byte[chars];
		for (int i = 0; i < chars; i++) {
			result[i] = (byte) (48 + nextIntBelow(10));
		}
		return new String(result);
	}

	public static String randomHex(int chars) {
		byte[] result = new byte[chars];
		for (int i = 0; i < chars; i++) {
			int c = nextIntBelow(16);
			if (c < 10) {
				c += 48; // ascii('0') == 48
			} else {
				// 87 is 97 - 10, so 10 becomes 'a' and 15 becomes 'f'.
				c += 87; // ascii('a') == 97
			}
			result[i] = (byte) c;
		}
		return new String(result);
	}

	/**
	 * 查找一个随机的空闲端口，全部尝试失败时返回最后尝试的端口。
	 *
	 * @param starting
	 * @return 一个端口。
	 */
	public static int findFreePort(int starting) {
		// Example: starting at 60000 gives a range of 5535 and ports 60000 to 65534, while a start
		// at or above 65535 uses a range of 10. Each failed bind is printed and another port is
		// tried.
		int range = 65535 - starting;
		if (range <= 0) {
			range = 10;
		}
		int free = starting;
		for (int i = 0; i < range; i++) {
			try {
				free = nextIntBelow(range) + starting;
				new DatagramSocket(free, InetAddress.getLocalHost()).close();
				return free;
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Error e) {
				e.printStackTrace();
			}
		}
		return free;
	}

}
