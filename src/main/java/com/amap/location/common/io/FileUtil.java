/*
 * Reads a text file into a list of lines and writes a string to a file, both as UTF-8, with each
 * failure logged through ConsoleLogger instead of thrown.
 */
package com.amap.location.common.io;

import com.amap.location.common.log.ConsoleLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Text file helpers; failures are logged and give an empty result.
 */
public class FileUtil {

    /** The file's lines; empty when the file is missing or unreadable. */
    public static List<String> readLines(File file) {
        List<String> lines = new ArrayList<>();
        if (file == null || !file.exists()) {
            return lines;
        }
        // The reader is closed by try-with-resources even when reading fails, and lines read
        // before an exception stay in the returned list, so a failed read can give a partial
        // result.
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (Exception e) {
            ConsoleLogger.log(e);
        }
        return lines;
    }

    /**
     * Returns true only once all bytes are written; append adds to the end, otherwise the file is
     * replaced, and a missing parent directory makes the open fail and return false.
     */
    public static boolean write(String content, File file, boolean append) {
        if (file == null || content == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            ConsoleLogger.log(e);
            return false;
        }
    }
}
