package com.autonavi.amapauto.business.factory;

/**
 * A channel built by the factory: it names the custom id it already stands for, so resolving that
 * id again keeps it instead of building a new one.
 */
public interface IFactoryChannelInterface {
    String getSuperCustomID();
}
