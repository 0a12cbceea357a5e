package com.beltenor.ca.bt;

import android.os.IInterface;

/**
 * The Incall SDK's name for the car-service client base; one implementation with the proxy SDK's.
 */
public abstract class ServiceConnection<T extends IInterface> extends com.beltenor.proxy.ServiceConnection<T> {
    protected ServiceConnection(String serviceName) {
        super(serviceName);
    }
}
