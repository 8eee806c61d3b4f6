// Stand-in for the ad SDK's download manager (not served): fetches a URL into a directory with the given timeouts and retries.
package com.mbridge.msdk.foundation.download;

import com.mbridge.msdk.foundation.same.image.DownloadExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class MBDownloadManager {
    private static final MBDownloadManager INSTANCE = new MBDownloadManager();

    private MBDownloadManager() {
    }

    public static MBDownloadManager getInstance() {
        return INSTANCE;
    }

    public Builder download(DownloadMessage<?> message) {
        return new Builder(message);
    }

    public static final class Builder {
        private final DownloadMessage<?> message;
        private long readTimeout = 30000L;
        private long connectTimeout = 20000L;
        private int retries;
        private String directory;
        private DownloadStateListener listener;

        Builder(DownloadMessage<?> message) {
            this.message = message;
        }

        public Builder withReadTimeout(long millis) {
            readTimeout = millis;
            return this;
        }

        public Builder withConnectTimeout(long millis) {
            connectTimeout = millis;
            return this;
        }

        public Builder withDownloadPriority(DownloadPriority priority) {
            return this;
        }

        public Builder withHttpRetryCounter(int count) {
            retries = count;
            return this;
        }

        public Builder withDirectoryPathInternal(String path) {
            directory = path;
            return this;
        }

        public Builder withDownloadStateListener(DownloadStateListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder build() {
            return this;
        }

        public void start() {
            DownloadExecutor.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    String error = "no directory";
                    for (int attempt = 0; directory != null && attempt <= retries; attempt++) {
                        try {
                            File file = fetch();
                            if (listener != null) {
                                listener.onDownloadComplete(message, file);
                            }
                            return;
                        } catch (IOException e) {
                            error = String.valueOf(e.getMessage());
                        }
                    }
                    if (listener != null) {
                        listener.onDownloadError(message, error);
                    }
                }
            });
        }

        private File fetch() throws IOException {
            File dir = new File(directory);
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File file = new File(dir, message.getFileName());
            HttpURLConnection connection = (HttpURLConnection) new URL(message.getUrl()).openConnection();
            try {
                connection.setConnectTimeout((int) connectTimeout);
                connection.setReadTimeout((int) readTimeout);
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                return file;
            } finally {
                connection.disconnect();
            }
        }
    }
}
