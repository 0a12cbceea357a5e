package com.autonavi.amapauto.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.CRC32;

/** CRC32 checks of library files copied out of the APK's assets. */
public class CRCUtil {
    /** What was copied: the CRC32 and size of the bytes read from the asset (0 and 0 on failure). */
    public static class FileInfo {
        public long crc32Val;
        public long size;
    }

    public static FileInfo copyFilesFromAssets(Context context, String assetPath, String destPath) {
        FileInfo info = new FileInfo();
        CRC32 crc = new CRC32();
        long size = 0;
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = context.getAssets().open(assetPath); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                crc.update(buffer, 0, read);
                out.write(buffer, 0, read);
                size += read;
            }
        } catch (IOException e) {
            Logger.e("CRCUtil", "copy {?} to {?} failed", e, assetPath, destPath);
            return info;
        }
        info.crc32Val = crc.getValue();
        info.size = size;
        return info;
    }

    /** CRC32 of the file's content, 0 when it cannot be read. */
    public static long getCRC32(File file) {
        CRC32 crc = new CRC32();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                crc.update(buffer, 0, read);
            }
        } catch (IOException e) {
            return 0;
        }
        return crc.getValue();
    }
}
