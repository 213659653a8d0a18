/*
 * Defines string ids as int constants for the app name, a loading text and the labels of each
 * pull-to-refresh and pull-up-to-load state.
 */
package com.bridetra.libs;

/**
 * string的ids
 */
public final class StringIds {
    public static final int txt_loading = 0x7f080000;
    public static final int app_name = 0x7f080001;
    public static final int head = 0x7f080002;

    /**
     * The refresh labels take 0x7f080003 to 0x7f080007 and the load labels continue from
     * 0x7f080008.
     */
    public static final int pull_to_refresh = 0x7f080003;
    public static final int release_to_refresh = 0x7f080004;
    public static final int refreshing = 0x7f080005;
    public static final int refresh_succeed = 0x7f080006;
    public static final int refresh_fail = 0x7f080007;
    public static final int pullup_to_load = 0x7f080008;
    public static final int release_to_load = 0x7f080009;
    public static final int loading = 0x7f08000a;
    /**
     * load_fail is declared before load_succeed but has the higher value, 0x7f08000c against
     * 0x7f08000b.
     */
    public static final int load_fail = 0x7f08000c;
    public static final int load_succeed = 0x7f08000b;
}
