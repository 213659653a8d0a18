/*
 * String flags for on/off states: ON is "1" and OFF is "0".
 */
package com.bridetra.bb.util;

public interface FlagValues {

	/**
	 * 打开或可用
     */
    public static final String ON = "1";
    /**
     * 关闭或不可用
     */
    public static final String OFF = "0";
}
