/*
 * Locates the plugin directory ("icecream" under the app's files directory) and checks a file
 * against an expected MD5 given as hex text.
 */
package com.amap.location.icecream.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Where plugin files live, and their checksum test.
 */
public class PathUtil {

    public static String getDir(Context context) {
        return new File(context.getFilesDir(), "icecream").getAbsolutePath();
    }

    /** Whether the file's MD5 (hex, any case) is md5. */
    public static boolean verify(File file, String md5) {
        // A missing file, a directory, or a null or empty expected sum fails without reading
        // anything.
        if (file == null || !file.isFile() || md5 == null || md5.isEmpty()) {
            return false;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            // Streams the file in 8 KB blocks so large plugins are not read into memory at once.
            while ((n = in.read(buf)) > 0) {
                digest.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Two lowercase hex digits per byte; for example, byte 0x0A becomes "0a", and
                // equalsIgnoreCase below accepts uppercase input.
                sb.append(String.format("%02x", b));
            }
            return sb.toString().equalsIgnoreCase(md5);
        } catch (Exception e) {
            // Any read or digest error counts as a mismatch.
            return false;
        }
    }
}
