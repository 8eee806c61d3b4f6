// Stand-in for the Open Measurement SDK's script injector (the OM SDK build for this partner is not served): puts a script into an HTML page.
package com.iab.omid.library.applovin;

import java.util.Locale;

public final class ScriptInjector {
    private ScriptInjector() {
    }

    /** The page with the script in a script tag right after its head (or html) tag, else at its start. */
    public static String injectScriptContentIntoHtml(String script, String html) {
        if (script == null || script.isEmpty()) {
            throw new IllegalArgumentException("Script content is required");
        }
        if (html == null || html.isEmpty()) {
            throw new IllegalArgumentException("HTML is required");
        }
        String tag = "<script type=\"text/javascript\">" + script + "</script>";
        String lower = html.toLowerCase(Locale.ROOT);
        for (String open : new String[] {"<head", "<html"}) {
            int start = lower.indexOf(open);
            if (start >= 0) {
                int end = lower.indexOf('>', start);
                if (end >= 0) {
                    return html.substring(0, end + 1) + tag + html.substring(end + 1);
                }
            }
        }
        return tag + html;
    }
}
