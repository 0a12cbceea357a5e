package com.beltenor.serversdk.devices;

/**
 * The head unit's devices service can't be reached.
 */
public class ServiceNotConnectedException extends Exception {
    public ServiceNotConnectedException(String message) {
        super(message);
    }
}
