package com.amap.location.collection.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of encoded samples: AES with a 128-bit key made from the package name (the first 16
 * hex digits of its MD5), so the receiver of a sample can derive the same key from the package
 * named in its header.
 */
public class EncoderUtils {

    public static String getKey(String pkg) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest((pkg == null ? "" : pkg).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.substring(0, 16);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] encrypt(String pkg, byte[] data) throws Exception {
        return run(Cipher.ENCRYPT_MODE, pkg, data);
    }

    public static byte[] decrypt(String pkg, byte[] data) throws Exception {
        return run(Cipher.DECRYPT_MODE, pkg, data);
    }

    private static byte[] run(int mode, String pkg, byte[] data) throws Exception {
        if (data == null) {
            return null;
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(getKey(pkg).getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher.doFinal(data);
    }
}
