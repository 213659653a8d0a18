/*
 * Holds one compile-time int constant, main, written in hexadecimal.
 */
package com.bridetra.res;

public final class MainResources {
    public static final int main = 0x7f0e0000;
}
