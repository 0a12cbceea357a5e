/*
 * Stand-in for the head unit vendor's communication service API (RPC reads from the vehicle MCU),
 * which ships only on that platform. Off the platform there is no MCU to ask: every read answers
 * null, which callers treat as "no value".
 */
package com.neusoft.c3alfus.commservice;

public final class CommServiceApi {
    private CommServiceApi() {
    }

    public static byte[] getRpcInfo(int id, byte type) {
        return null;
    }
}
