/*
 * Computes MD5 digests of a file's contents or of a string's UTF-8 bytes as 32 lower-case hex
 * characters; any exception, such as a missing file or a null string, yields null.
 */
package com.autonavi.amapauto.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5 of a file or a string, as lower-case hex.
 */
public class MD5Util {

    public static String getFileMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            // Reads 8 KB at a time and feeds only the n bytes actually read into the digest.
            while ((n = in.read(buffer)) > 0) {
                md.update(buffer, 0, n);
            }
            return toHex(md.digest());
        } catch (Exception e) {
            return null;
        }
    }

    public static String getStringMD5(String text) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            return null;
        }
    }

    public static String hexdigest(String text) {
        return getStringMD5(text);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff maps a signed byte such as -1 to 255, which prints as ff; %02x
            // pads 10 to 0a.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
