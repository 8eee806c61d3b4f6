// Stand-in: the ad SDK's SharedPreferences helper under another name; it is SharedPreferencesUtil.
package com.mbridge.msdk.foundation.tools;

public final class FileUtils2 extends SharedPreferencesUtil {
    private FileUtils2() {
    }
}
