package com.autonavi.amapauto.business.factory;

/**
 * The default adapter of a pre-assembled (factory-fitted) head unit, and the base of the car
 * makers' adapters.
 */
public class BasePreassembleDelegateImpl extends BaseAssembleDelegateImpl {
}
