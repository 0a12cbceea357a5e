/*
 * Copies native library files from a source directory tree into the app's private libs directory,
 * and loads a library from there by absolute path. copyLibs walks the tree through copyDirectory,
 * which recurses into subdirectories and hands each file whose name contains ".so" to copyFile.
 * loadSoFile looks only for lib<name>.so directly under the libs directory, so libraries copied
 * into nested subdirectories are not found by it. Errors are logged rather than thrown: the copy
 * helpers return -1 on failure and loadSoFile returns false.
 */
package unnamed;

import android.content.Context;

import com.autonavi.amapauto.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class SoLoader {
    /**
     * Returns -1 when the source directory does not exist, and 0 otherwise. The results of nested
     * copies and of copyFile are not examined, so a copy in which some files failed still returns
     * 0.
     */
    private static int copyDirectory(String fromPath, String toPath) {
        File fromDir = new File(fromPath);
        if (!fromDir.exists()) {
            return -1;
        }

        File[] files = fromDir.listFiles();
        File toDir = new File(toPath);
        if (!toDir.exists()) {
            // Creates the target and any missing parents before files are written into it.
            toDir.mkdirs();
        }

        for (int i = 0; i < files.length; i++) {
            // Subdirectory structure is kept: a child directory "arm" of the source is copied into
            // "<toPath>/arm/".
            if (files[i].isDirectory()) {
                StringBuilder sourceBuilder = new StringBuilder();
                sourceBuilder.append(files[i].getPath());
                sourceBuilder.append("/");
                String sourceSubDir = sourceBuilder.toString();

                StringBuilder targetBuilder = new StringBuilder();
                targetBuilder.append(toPath);
                targetBuilder.append(File.separator);
                targetBuilder.append(files[i].getName());
                targetBuilder.append("/");
                String targetSubDir = targetBuilder.toString();

                copyDirectory(sourceSubDir, targetSubDir);
            } else if (files[i].getName().contains(".so")) {
                String sourceFile = files[i].getPath();

                StringBuilder targetBuilder = new StringBuilder();
                targetBuilder.append(toPath);
                targetBuilder.append(File.separator);
                targetBuilder.append(files[i].getName());
                String targetFile = targetBuilder.toString();

                copyFile(sourceFile, targetFile);
            }
        }
        return 0;
    }

    public static void copyLibs(Context context, String fromPath) {
        // getDir creates this directory under the app's private data if it is absent; MODE_PRIVATE
        // limits access to this app.
        File libsDir = context.getDir("libs", Context.MODE_PRIVATE);
        Logger.d("LoadSoBy", "copyDir fromPath:{?}", fromPath);
        // Catches anything thrown during the walk, so copyLibs never passes an error to its
        // caller.
        try {
            copyDirectory(fromPath, libsDir.getAbsolutePath());
        } catch (Throwable throwable) {
            Logger.e("LoadSoBy", "copyDir fromPath:{?}", throwable, fromPath);
        }
    }

    private static int copyFile(String sourcePath, String targetPath) {
        FileOutputStream outputStream = null;
        FileInputStream inputStream = null;
        int result;
        ByteArrayOutputStream byteArrayOutputStream = null;

        try {
            inputStream = new FileInputStream(sourcePath);
            outputStream = new FileOutputStream(targetPath);
            byteArrayOutputStream = new ByteArrayOutputStream();
            // Reads the whole source into memory in 1024-byte chunks, then writes it to the target
            // in a single call.
            byte[] buffer = new byte[1024];
            int readCount;
            while ((readCount = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, readCount);
            }
            outputStream.write(byteArrayOutputStream.toByteArray());
            byteArrayOutputStream.close();
            outputStream.close();
            inputStream.close();
            result = 0;
        } catch (Exception e) {
            Logger.e("LoadSoBy", "copyFile sourcePath:{?}", e, sourcePath);
            result = -1;
        } finally {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

    /**
     * Returns true when the libs directory is unavailable, false when the library
     * file is missing or fails to load.
     */
    public static boolean loadSoFile(Context context, String soName) {
        boolean loaded = true;
        File libsDir = context.getDir("libs", Context.MODE_PRIVATE);
        if (libsDir != null && libsDir.getPath() != null) {
            // Example: a libs path "D" and soName "foo" give "D/libfoo.so".
            StringBuilder pathBuilder = new StringBuilder();
            pathBuilder.append(libsDir.getPath());
            pathBuilder.append("/lib");
            pathBuilder.append(soName);
            pathBuilder.append(".so");
            String soPath = pathBuilder.toString();

            if (new File(soPath).exists()) {
                Logger.d("LoadSoBy", "loadSoFile soName:{?}", soName);
                try {
                    // System.load needs an absolute path, unlike System.loadLibrary, which looks
                    // up a short name in the app's standard library locations.
                    System.load(soPath);
                    return true;
                } catch (Throwable throwable) {
                    Logger.e("LoadSoBy", "loadSoFile soName:{?}", throwable, soName);
                }
            }
            // Reached when the file is missing or System.load threw, for example
            // UnsatisfiedLinkError.
            loaded = false;
        }
        return loaded;
    }
}
