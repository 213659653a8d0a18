/*
 * Three raw resource ids, consecutive from 2131034112 in alphabetical name order.
 */
package com.bridetra.res;

/**
 * 所需的raw，自动生成
 */
public final class RawRes {
    public static final int left_animation_sound = 2131034112;
    public static final int record_voice = 2131034113;
    public static final int right_animation_sound = 2131034114;
}
