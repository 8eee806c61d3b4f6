// Stand-in for the AppLovin SDK's file cache (the SDK is not served): downloads resources into the app's cache folder and reads them back.
package com.applovin.impl.sdk;

import android.content.Context;
import android.net.Uri;

import com.applovin.impl.sdk.state.RequestStats;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class FileManager {
    private final SdkCore sdk;

    public FileManager(SdkCore sdk) {
        this.sdk = sdk;
    }

    /** The file the resource of that name is cached in. */
    public File getCachedFile(String name, Context context) {
        File folder = new File(context.getCacheDir(), "al");
        folder.mkdirs();
        return new File(folder, name);
    }

    /** Caches the resource under the prefix and returns its file's name, or null when it cannot be fetched. */
    public String cacheFile(Context context, String url, String prefix, List<String> fallbackUrls, boolean execute, boolean encodePath, RequestStats stats) {
        String name = (prefix != null ? prefix : "") + (encodePath ? Uri.encode(Uri.parse(url).getLastPathSegment()) : Uri.parse(url).getLastPathSegment());
        File file = getCachedFile(name, context);
        if (file.exists() || (execute && downloadTo(file, url, fallbackUrls, stats))) {
            return name;
        }
        return null;
    }

    /** Downloads the URL, or else the first fallback that answers, to the file. */
    public boolean downloadTo(File file, String url, List<String> fallbackUrls, RequestStats stats) {
        try (InputStream in = openStream(url, fallbackUrls, true, stats)) {
            return in != null && writeStream(in, file);
        } catch (Exception e) {
            sdk.getLogger().logWarning("FileManager", "Not cached: " + url);
            return false;
        }
    }

    /** A stream of the URL's content, trying the fallbacks in turn; null when none answers. */
    public InputStream openStream(String url, List<String> fallbackUrls, boolean followRedirects, RequestStats stats) {
        List<String> urls = new ArrayList<>();
        urls.add(url);
        if (fallbackUrls != null) {
            urls.addAll(fallbackUrls);
        }
        for (String candidate : urls) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(candidate).openConnection();
                connection.setInstanceFollowRedirects(followRedirects);
                if (connection.getResponseCode() < 400) {
                    return connection.getInputStream();
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    public boolean writeStream(InputStream in, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            file.delete();
            return false;
        }
    }

    public String readString(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
