// Stand-in for the AppLovin SDK's cached ad HTML (the SDK is not served): keeps ad HTML in memory.
package com.applovin.impl.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class HtmlCache {
    private final Map<Integer, String> html = new LinkedHashMap<>();

    /** Keeps the HTML and hands it back. */
    public synchronized String a(String content) {
        if (content != null) {
            html.put(content.hashCode(), content);
        }
        return content;
    }

    /** Drops what is kept. */
    public synchronized void a() {
        html.clear();
    }

    /** How many pages are kept. */
    public synchronized int c() {
        return html.size();
    }
}
