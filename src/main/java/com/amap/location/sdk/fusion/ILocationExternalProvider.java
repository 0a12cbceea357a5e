package com.amap.location.sdk.fusion;

/**
 * What the host gives the location SDK: its own encryption for the parameters it sends.
 */
public interface ILocationExternalProvider {
    String aosEncrypt(String text);

    byte[] aosEncrypt(byte[] data);
}
