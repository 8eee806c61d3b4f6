/*
 * Holds a set of strategy settings as plain fields with defaults and getters and setters, so a
 * value that is never set keeps its default. The androidx @Keep annotation stops code shrinking
 * from removing or renaming the class and its members.
 */
package com.example.palmprints.util.strategy.bean;

import androidx.annotation.Keep;

@Keep
public class PPConfigBean {
    /**
     * Boxed Boolean starting at false, so the getter returns null only after setIsforce(null) is
     * called.
     */
    private Boolean isforce = false;
    /**
     * Starts at 2 and time starts at 10; a bean created without input reports these values rather
     * than zero.
     */
    private int mode = 2;
    private int time = 10;

    private int stglevel = 0;

    private int onlinecode = 0;
    private int updatecode = 0;
    /**
     * Text fields start as empty strings rather than null, so callers reading a fresh bean get a
     * non-null value.
     */
    private String updatecontent = "";
    private String packagename = "";

    public Boolean getIsforce() {
        return isforce;
    }

    public int getMode() {
        return mode;
    }

    public int getOnlinecode() {
        return onlinecode;
    }

    public String getPackagename() {
        return packagename;
    }

    public int getStglevel() {
        return stglevel;
    }

    public int getTime() {
        return time;
    }

    public int getUpdatecode() {
        return updatecode;
    }

    public String getUpdatecontent() {
        return updatecontent;
    }

    public void setIsforce(Boolean isforce) {
        this.isforce = isforce;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnlinecode(int onlinecode) {
        this.onlinecode = onlinecode;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setStglevel(int stglevel) {
        this.stglevel = stglevel;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setUpdatecode(int updatecode) {
        this.updatecode = updatecode;
    }

    public void setUpdatecontent(String updatecontent) {
        this.updatecontent = updatecontent;
    }
}
