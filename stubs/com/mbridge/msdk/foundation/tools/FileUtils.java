// Stand-in for the ad SDK's file helper (not served): reads and writes whole files.
package com.mbridge.msdk.foundation.tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileUtils {
    protected FileUtils() {
    }

    public static String readFile(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static String readText(File file) {
        return readFile(file);
    }

    public static String readString(File file) {
        return readFile(file);
    }

    /** The files of a template directory, sorted by name; the key names the set for the caller. */
    public static List<String> loadTemplates(String directory, String key) {
        List<String> files = new ArrayList<>();
        File[] list = directory == null ? null : new File(directory).listFiles();
        if (list != null) {
            Arrays.sort(list);
            for (File file : list) {
                if (file.isFile()) {
                    files.add(file.getAbsolutePath());
                }
            }
        }
        return files;
    }

    /** Empties the SDK's cache directory. */
    public static void clearCache() {
        String dir = com.mbridge.msdk.foundation.same.directory.DirectoryManager.getDirectoryPath(
                com.mbridge.msdk.foundation.same.directory.DirectoryType.CACHE);
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    public static boolean writeBytes(byte[] bytes, File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
