// Stand-in for the ad SDK's stored report row (not served): a bean.
package com.mbridge.msdk.foundation.entity;

public class ReportEvent {
    private String name;
    private String value;
    private String time;
    private String source;
    private String data;
    private String tag;
    private String extra;
    private String line;
    private int flag;

    public ReportEvent(String name, String value, String time, String source, String data, String tag, String extra, String line, int flag) {
        this.name = name;
        this.value = value;
        this.time = time;
        this.source = source;
        this.data = data;
        this.tag = tag;
        this.extra = extra;
        this.line = line;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getTime() {
        return time;
    }

    public String getSource() {
        return source;
    }

    public String getData() {
        return data;
    }

    public String getTag() {
        return tag;
    }

    public String getExtra() {
        return extra;
    }

    public String getLine() {
        return line;
    }

    public int getFlag() {
        return flag;
    }
}
