// Stand-in for the ad SDK's plugin bridge (not served): plugins are not rebuilt; it only marks that one was asked for.
package com.mbridge.msdk.plugin;

public class PluginBridge {
}
