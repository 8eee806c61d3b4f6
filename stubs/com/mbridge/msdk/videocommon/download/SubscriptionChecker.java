// Stand-in for the ad SDK's web-resource store (not served): saves a page's bytes in the HTML directory and points at the copy.
package com.mbridge.msdk.videocommon.download;

import com.mbridge.msdk.foundation.same.directory.DirectoryManager;
import com.mbridge.msdk.foundation.same.directory.DirectoryType;
import com.mbridge.msdk.foundation.tools.FileUtils;
import com.mbridge.msdk.foundation.tools.SameMD5;

import java.io.File;

public final class SubscriptionChecker {
    private SubscriptionChecker() {
    }

    public static final class Holder {
        public static final SubscriptionChecker INSTANCE = new SubscriptionChecker();

        private Holder() {
        }
    }

    private static File fileFor(String url) {
        String dir = DirectoryManager.getDirectoryPath(DirectoryType.HTML);
        return dir == null ? null : new File(dir, SameMD5.getMD5(url) + ".html");
    }

    public boolean saveResource(String url, byte[] data) {
        File file = fileFor(url);
        return file != null && FileUtils.writeBytes(data, file);
    }

    public String getResourcePath(String url) {
        File file = fileFor(url);
        return file != null && file.exists() ? "file://" + file.getAbsolutePath() : url;
    }
}
