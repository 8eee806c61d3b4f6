/*
 * Serves a configuration text from memory, falling back to a file in the config directory, and
 * starts a download when neither has content. getContent fills cachedContent from the file; if it
 * is still empty, it loads the saved SdkConfig for the app id and passes its area code to
 * fetchConfig as the URL. fetchConfig skips a URL equal to the one stored after the last
 * successful fetch. On a non-empty response it sets cachedContent, writes it to the file on a new
 * thread through WriteTask and stores the URL.
 */
package com.mbridge.msdk.c.file;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.cache.CacheManager;
import com.mbridge.msdk.cache.SdkConfig;
import com.mbridge.msdk.foundation.same.net.params.BaseRequest;
import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.same.directory.DirectoryManager;
import com.mbridge.msdk.foundation.same.directory.DirectoryType;
import com.mbridge.msdk.foundation.same.net.listener.StringResponseListener;
import com.mbridge.msdk.foundation.store.config.ConfigStore;
import com.mbridge.msdk.foundation.tools.FileUtils;
import com.mbridge.msdk.foundation.tools.Logger2;

import java.io.File;

public final class ConfigCache2 {
    private static ConfigCache2 instance;
    static String TAG = StringDecoder.StringDecoder.decode("");
    private static String lastUrlKey = StringDecoder.StringDecoder.decode("");
    /**
     * In-memory copy shared by getContent and the success callback of fetchConfig; once it is
     * non-empty the file is not read again.
     */
    private String cachedContent;

    private ConfigCache2() {
    }

    /**
     * Yields "" when the file is missing, unreadable or reading throws; the exception is only
     * logged.
     */
    private String readCachedFile() {
        String content = "";
        try {
            File file = new File(DirectoryManager.getDirectoryPath(DirectoryType.CONFIG), StringDecoder.StringDecoder.decode(""));
            if (file.exists() && file.canRead()) {
                content = FileUtils.readFile(file);
            }
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage());
        }
        return content;
    }

    public final String getContent() {
        try {
            // The file is read only while the memory copy is empty, so an empty or failed read is
            // retried on every call.
            if (TextUtils.isEmpty(this.cachedContent)) {
                this.cachedContent = readCachedFile();
            }
            if (!TextUtils.isEmpty(this.cachedContent)) {
                return this.cachedContent;
            }
            SdkConfig setting = CacheManager.getInstance().loadSetting(AppInfoCache.getInstance().getAppId());
            if (!(setting == null || TextUtils.isEmpty(setting.getAreaCode()))) {
                fetchConfig(AppInfoCache.getInstance().getContext(), setting.getAreaCode());
            }
            // The request is asynchronous, so this call returns the decoded constant even when a
            // download starts; fetched content is served by later calls.
            return StringDecoder.StringDecoder.decode("");
        } catch (Exception e) {
            return StringDecoder.StringDecoder.decode("");
        }
    }

    public final void fetchConfig(final Context context, final String url) {
        if (context == null) {
            return;
        }
        // A URL matching the stored one is not requested again, so its content must come from
        // memory or the file.
        String lastUrl = ConfigStore.getInstance().getString(lastUrlKey);
        if (!TextUtils.isEmpty(lastUrl) && lastUrl.equals(url)) {
            return;
        }
        try {
            // onFailure does nothing, so the stored URL is left unchanged and a later call can
            // retry.
            new BaseRequest(context).get(0, url, null, new StringResponseListener() {
                @Override
                public final void onFailure(String message) {
                }

                @Override
                public final void onSuccess(String response) {
                    if (!TextUtils.isEmpty(response)) {
                        ConfigCache2.this.cachedContent = response;
                        // The disk write runs on its own thread so the response callback does not
                        // wait on file I/O.
                        new Thread(new WriteTask(ConfigCache2.this, response)).start();
                        // remember the fetched url so the same config is not requested again
                        ConfigStore.getInstance().putString(ConfigCache2.lastUrlKey, url);
                    }
                }
            });
        } catch (Exception e) {
            Logger2.d(TAG, e.getMessage());
        }
    }

    /**
     * Lazy singleton; synchronized so concurrent first calls create one instance.
     */
    public static synchronized ConfigCache2 getInstance() {
        if (instance == null) {
            instance = new ConfigCache2();
        }
        return instance;
    }

    static final class WriteTask implements Runnable {
        final ConfigCache2 configCache;
        final String content;

        WriteTask(ConfigCache2 configCache, String content) {
            this.configCache = configCache;
            this.content = content;
        }

        @Override
        public final void run() {
            try {
                File file = new File(DirectoryManager.getDirectoryPath(DirectoryType.CONFIG), strings.StringDecoder.decode(""));
                // Removes any previous file before writing the new content; getBytes uses the
                // platform default charset.
                if (file.exists()) {
                    file.delete();
                }

                FileUtils.writeBytes(this.content.getBytes(), file);
            } catch (Exception e) {
                Logger2.error(ConfigCache2.TAG, e.getMessage());
            }

        }
    }
}
