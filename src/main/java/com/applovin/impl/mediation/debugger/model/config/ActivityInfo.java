/*
 * Holds an activity entry's name, display label and a resolvability flag, all fixed in the
 * constructor, so each getter returns a stored value without repeating any check.
 */
package com.applovin.impl.mediation.debugger.model.config;

import android.content.Context;

import com.applovin.impl.sdk.utils.h_2;

import strings.StringDecoder;

public class ActivityInfo {
    private final String  name;
    private final String  displayName;
    private final boolean resolvable;

    ActivityInfo(String name, String displayName, Context context) {
        this.name = name.replace(StringDecoder.decode(""), "");
        this.displayName = displayName;
        // The check gets the raw name argument, not the stored field that had the replacement
        // applied.
        resolvable = h_2.a(name, context);
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isResolvable() {
        return resolvable;
    }
}
