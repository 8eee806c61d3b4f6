// Stand-in for the ad SDK's directory kinds (not served).
package com.mbridge.msdk.foundation.same.directory;

public enum DirectoryType {
    ROOT, CACHE, CONFIG, CRASH, DATABASE, FAST_KV, HTML, IMAGE, IMAGE_THUMB, MRAID, TEMP,
    VIDEO, VIDEO_CACHE, VIDEO_INDEX, VIDEO_LOG, VIDEO_META, VIDEO_TEMP, VIDEO_TRACK, ZIP
}
