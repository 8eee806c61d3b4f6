// Stand-in for the ad SDK's file key-value store (not served): a properties file in the given directory.
package com.mbridge.msdk.foundation.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class FastKV {
    private final File file;
    private final Properties values = new Properties();

    private FastKV(File file) throws IOException {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            }
        }
    }

    public synchronized String getString(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    public synchronized void putString(String key, String value) throws IOException {
        values.setProperty(key, value == null ? "" : value);
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        }
    }

    public synchronized Map<String, String> getAll() {
        Map<String, String> map = new HashMap<>();
        for (String key : values.stringPropertyNames()) {
            map.put(key, values.getProperty(key));
        }
        return map;
    }

    public static final class Builder {
        private final String directory;
        private final String name;

        public Builder(String directory, String name) {
            this.directory = directory;
            this.name = name;
        }

        public FastKV build() throws IOException {
            if (directory == null) {
                throw new IOException("no directory");
            }
            File dir = new File(directory);
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            return new FastKV(new File(dir, name == null || name.isEmpty() ? "kv" : name));
        }
    }
}
