// Stand-in for the ad SDK's splash config source (not served): a code and its text.
package com.mbridge.msdk.dycreator.model;

public class ConfigSource {
    private final int code;
    private final String text;

    public ConfigSource(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
