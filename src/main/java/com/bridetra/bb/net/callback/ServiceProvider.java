/*
 * Abstract source of the network and API services; DefaultServiceProvider supplies the concrete
 * ones.
 */
package com.bridetra.bb.net.callback;

import com.bridetra.bb.net.ApiService;
import com.bridetra.bb.net.NetService;

/**
 * service提供商(2)
 */
public abstract class ServiceProvider {

    public abstract NetService getNetService();

    public abstract ApiService getApiService();
}
