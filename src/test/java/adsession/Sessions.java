package adsession;

import android.app.Application;
import android.content.Context;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import ads.init.SdkInitializer;
import app.tracking.TrackerRegistry;

/** What the ad-session tests share: activation, a valid context, and the scripts a web view loads. */
public final class Sessions {

    /** Keeps every script that a web view is given. */
    @Implements(WebView.class)
    public static class ScriptShadow extends ShadowWebView {
        final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            scripts.add(url);
            super.loadUrl(url);
        }
    }

    private Sessions() {
    }

    /**
     * Activates measurement on the test application. The volume observer asks for its service
     * under a hidden name, which the identity decoder hands back as "": the audio service is
     * registered under that name here.
     */
    public static Application activate() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowContextImpl base = Shadow.extract(app.getBaseContext());
        base.setSystemService("", app.getSystemService(Context.AUDIO_SERVICE));
        SdkInitializer.initialize(app);
        return app;
    }

    public static AdSessionContext2 context() {
        return AdSessionContext2.create(Kind.EXTERNAL, Party.EXTERNAL, Mode.NATIVE, null, false);
    }

    public static AdSession2 webViewSession(WebView webView) {
        return AdSession2.createSession(context(),
                AdSessionConfiguration2.createForWebView(Partner2.create("partner", "1.0"), webView, null, null));
    }

    public static List<String> scripts(WebView webView) {
        return ((ScriptShadow) Shadow.extract(webView)).scripts;
    }

    public static String lastScript(WebView webView) {
        List<String> scripts = scripts(webView);
        return scripts.get(scripts.size() - 1);
    }

    public static void finishAll() {
        for (AdSessionImpl session : new ArrayList<>(TrackerRegistry.getInstance().getAll())) {
            session.finish();
        }
    }
}
