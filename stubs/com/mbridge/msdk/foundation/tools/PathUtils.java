// Stand-in for the ad SDK's image path helper (not served): where an image URL is kept on disk.
package com.mbridge.msdk.foundation.tools;

import com.mbridge.msdk.foundation.same.directory.DirectoryManager;
import com.mbridge.msdk.foundation.same.directory.DirectoryType;

import java.io.File;

public final class PathUtils {
    private PathUtils() {
    }

    public static String toLocalPath(String url) {
        String dir = DirectoryManager.getDirectoryPath(DirectoryType.IMAGE);
        return (dir == null ? "" : dir + File.separator) + SameMD5.getMD5(url);
    }
}
