// Stand-in for the ad SDK's download kinds (not served).
package com.mbridge.msdk.foundation.download;

public enum DownloadResourceType {
    DOWNLOAD_RESOURCE_TYPE_ZIP, DOWNLOAD_RESOURCE_TYPE_HTML
}
