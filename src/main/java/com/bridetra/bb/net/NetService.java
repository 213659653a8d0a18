/*
 * Marker interface with no methods; EmptyNetService implements it.
 */
package com.bridetra.bb.net;

public interface NetService {
}
