/*
 * Hands out connection ids from a lazily created singleton. Each id is 16 bytes drawn from a
 * SecureRandom, rendered as 32 lowercase hex characters.
 */
package com.autonavi.link.connect.security;

import java.security.SecureRandom;

/**
 * Makes the id the host hands a peer for one heartbeat connection.
 */
public class SecurityManager {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile SecurityManager instance;

    private final SecureRandom random = new SecureRandom();

    private SecurityManager() {
    }

    public static SecurityManager getInstance() {
        if (instance == null) {
            synchronized (SecurityManager.class) {
                if (instance == null) {
                    instance = new SecurityManager();
                }
            }
        }
        return instance;
    }

    /**
     * 32 random hex characters.
     */
    public String generateConnectionId() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask drops the sign bits that the shift of a negative byte carries in; for
            // example, byte 0xA7 becomes "a" and then "7".
            chars[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
            chars[i * 2 + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(chars);
    }
}
