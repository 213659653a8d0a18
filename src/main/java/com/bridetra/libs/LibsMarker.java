/*
 * Declares an empty final class that has no fields or methods, so it carries nothing but its name.
 */
package com.bridetra.libs;

public final class LibsMarker {
}
