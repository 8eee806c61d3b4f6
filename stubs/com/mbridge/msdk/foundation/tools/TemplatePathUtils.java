// Stand-in for the ad SDK's template location helper (not served): one directory per template kind, id and URL.
package com.mbridge.msdk.foundation.tools;

import com.mbridge.msdk.foundation.same.directory.DirectoryManager;
import com.mbridge.msdk.foundation.same.directory.DirectoryType;

import java.io.File;

public final class TemplatePathUtils {
    private TemplatePathUtils() {
    }

    public static String buildTemplatePath(int kind, String id, String url) {
        String root = DirectoryManager.getDirectoryPath(DirectoryType.TEMP);
        if (root == null) {
            return null;
        }
        return root + File.separator + kind + File.separator + id + File.separator + SameMD5.getMD5(url);
    }
}
