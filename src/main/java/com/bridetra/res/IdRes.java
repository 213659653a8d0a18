package com.bridetra.res;

/**
 * 所需的IdRes，自动生成
 */
public final class IdRes {
}
