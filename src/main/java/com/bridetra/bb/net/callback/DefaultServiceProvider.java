/*
 * Lazily created singleton ServiceProvider that hands out the concrete network and API services.
 */
package com.bridetra.bb.net.callback;

import com.bridetra.bb.net.ApiService;
import com.bridetra.bb.net.NetService;
import com.bridetra.bb.net.impl.ApiServiceImpl;
import com.bridetra.bb.net.impl.EmptyNetService;

/**
 * 服务提供者
 */
public class DefaultServiceProvider extends ServiceProvider {

    private static DefaultServiceProvider instance;

    private DefaultServiceProvider() {
    }

    /**
     * Synchronized on the class, so concurrent first calls still create only one instance.
     */
    public synchronized static DefaultServiceProvider getInstance() {
        if (instance == null) {
            instance = new DefaultServiceProvider();
        }
        return instance;
    }

    @Override
    public NetService getNetService() {
        // Each call builds a new object rather than reusing one; neither service shown keeps
        // per-instance state.
        return new EmptyNetService();
    }

    @Override
    public ApiService getApiService() {
        return new ApiServiceImpl();
    }

}
