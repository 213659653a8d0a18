/*
 * NetService with no behaviour, returned by DefaultServiceProvider.getNetService.
 */
package com.bridetra.bb.net.impl;

import com.bridetra.bb.net.NetService;

public class EmptyNetService implements NetService {
}
