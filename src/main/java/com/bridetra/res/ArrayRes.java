/*
 * Three array resource ids; read top to bottom, their values run backwards from 2131558402 to
 * 2131558400.
 */
package com.bridetra.res;

/**
 * 所需的array，自动生成
 */
public final class ArrayRes {
    public static final int adaptive_rate_algorithm_entries = 2131558402;
    public static final int limit_bitrate_entry_values = 2131558401;
    public static final int tunnel_mode_entry_values = 2131558400;
}
