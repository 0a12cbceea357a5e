package com.autonavi.amapauto.encrypt;

/**
 * The engine's encryption for the parameters the location SDK sends.
 */
public class Encrypt {
    public static native String amapEncodeV2(String text);

    public static native byte[] amapEncodeBinaryV2(byte[] data);
}
