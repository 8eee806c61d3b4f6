// Stand-in: the ad SDK's file helper under another name; it is FileUtils3.
package com.mbridge.msdk.foundation.tools;

public final class FileUtils extends FileUtils3 {
    private FileUtils() {
    }
}
