package com.amap.location.sdk.config;

/**
 * Encryption of request parameters, done by the host's encryptor; without one they go plain.
 */
public class Crypto {

    /** The host's encryption. */
    public interface Encryptor {
        String encrypt(String src);

        byte[] encrypt(byte[] src);
    }

    private static volatile Encryptor encryptor;

    public static void setEncryptor(Encryptor value) {
        encryptor = value;
    }

    public static String encrypt(String src) {
        Encryptor e = encryptor;
        return e != null && src != null ? e.encrypt(src) : src;
    }

    public static byte[] encrypt(byte[] src) {
        Encryptor e = encryptor;
        return e != null && src != null ? e.encrypt(src) : src;
    }
}
