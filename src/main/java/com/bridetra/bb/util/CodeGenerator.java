/*
 * Generates message numbers from the clock that are distinct even when several come in the same
 * millisecond or from several threads; the last value handed out is kept in one static AtomicLong.
 */
package com.bridetra.bb.util;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 编号生成
 */
public class CodeGenerator {

	private static final AtomicLong lastId = new AtomicLong();

	/**
	 * 以当前毫秒数为消息编号；同一毫秒内再取时顺延一位，保证每次不同
	 */
	public static String generateTimestampedId() {
		long now = System.currentTimeMillis();
		while (true) {
			long last = lastId.get();
			// Example: with last = 1000 and now = 1000, next is 1001; a later call at now = 1005
			// gives 1005.
			long next = Math.max(now, last + 1);
			// If another thread changed lastId first, the loop rereads it and tries again, so no
			// two calls return the same number.
			if (lastId.compareAndSet(last, next)) {
				return String.valueOf(next);
			}
		}
	}
}
