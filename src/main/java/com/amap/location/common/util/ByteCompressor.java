/*
 * Wraps the java.util.zip GZIP streams to compress a byte array and to expand one back; null
 * passes through as null and IOException reaches the caller.
 */
package com.amap.location.common.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP compression of request bytes.
 */
public class ByteCompressor {

    public static byte[] compress(byte[] data) throws IOException {
        if (data == null) {
            return null;
        }
        // The capacity is only a starting guess; the buffer grows as needed.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length / 2 + 32);
        // The GZIP stream must close before toByteArray, since closing writes the trailer; reading
        // the buffer inside the try would give truncated output.
        try (GZIPOutputStream gz = new GZIPOutputStream(bos)) {
            gz.write(data);
        }
        return bos.toByteArray();
    }

    public static byte[] decompress(byte[] data) throws IOException {
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length * 2);
        try (GZIPInputStream gz = new GZIPInputStream(new ByteArrayInputStream(data))) {
            byte[] buf = new byte[1024];
            int n;
            // read returns -1 at the end of the data, which ends the loop.
            while ((n = gz.read(buf)) > 0) {
                bos.write(buf, 0, n);
            }
        }
        return bos.toByteArray();
    }
}
