/*
 * Holds five compile-time int constants in name order, with hexadecimal values rising by one from
 * 0x7f060000.
 */
package com.bridetra.res;

public final class RawResources {
    public static final int beep = 0x7f060000;
    public static final int linphonerc_default = 0x7f060001;
    public static final int linphonerc_factory = 0x7f060002;
    public static final int lpconfig = 0x7f060003;
    public static final int realm_properties = 0x7f060004;
}
