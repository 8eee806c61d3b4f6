/*
 * Wraps the Open Measurement library so ad sessions can get a partner identity, the library
 * version and the measurement JavaScript. activate() runs only when the enabled setting is on. It
 * posts work to the UI thread that activates the library and reads a bundled raw resource into the
 * script field. getScript() and injectScript() read that field, so until the posted work finishes
 * (or if reading fails) they see a null script.
 */
package com.applovin.impl.sdk.viewability;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.settings.SettingKey;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.applovin.sdk.R;
import com.iab.omid.library.applovin.Omid;
import com.iab.omid.library.applovin.ScriptInjector;
import com.iab.omid.library.applovin.adsession.Partner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import strings.StringDecoder;

public class OmSdkManager {

    private final SdkCore sdk;
    private final Context context;
    /**
     * Written only inside the Runnable posted by activate(); null before that Runnable completes
     * or when opening or reading the raw resource throws.
     */
    private String script;

    public OmSdkManager(SdkCore sdk) {
        this.sdk = sdk;
        // The static application context is the one used later both for Omid.activate and for
        // opening the raw resource.
        context = SdkCore.getApplicationContext();
    }

    public String getVersion() {
        return Omid.getVersion();
    }

    public Partner getPartner() {
        // The partner name comes from a remote setting, while the partner version is always the
        // SDK's own version constant.
        return Partner.createPartner(sdk.getSetting(SettingKey.OPEN_MEASUREMENT_PARTNER_NAME), AppLovinSdk.VERSION);
    }

    @Nullable
    public String getScript() {
        return script;
    }

    public boolean isActive() {
        return Omid.isActive();
    }

    public void activate() {
        // With the setting off nothing is scheduled, so the library is not activated and script
        // stays null for the life of this manager.
        if (sdk.getSetting(SettingKey.OPEN_MEASUREMENT_ENABLED)) {
            if (Logger2.isLoggingEnabled()) {
                sdk.getLogger().log(StringDecoder.decode(""), StringDecoder.decode("") + getVersion() + StringDecoder.decode(""));
            }

            // Activation and resource loading are posted rather than run inline, so activate()
            // returns before script is set and callers must not expect it right away.
            AppLovinSdkUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Captured just before Omid.activate so the log line can report how many
                    // milliseconds activation took.
                    final long startTime = System.currentTimeMillis();
                    Omid.activate(context);

                    if (Logger2.isLoggingEnabled()) {
                        sdk.getLogger().log(StringDecoder.decode(""), StringDecoder.decode("") + StringDecoder.decode(isActive() ? "" : "") + StringDecoder.decode("") + (System.currentTimeMillis() - startTime) + StringDecoder.decode(""));
                    }

                    BufferedReader reader = null;
                    try {
                        final InputStream openMeasurementInputStream = context.getResources().openRawResource(R.raw.omsdk_v_1_0);
                        reader = new BufferedReader(new InputStreamReader(openMeasurementInputStream));
                    } catch (Throwable th) {
                        if (Logger2.isLoggingEnabled()) {
                            sdk.getLogger().log(StringDecoder.decode(""), StringDecoder.decode(""), th);
                        }
                        return;
                    }

                    try {
                        // Read the file contents
                        final StringBuilder stringBuilder = new StringBuilder();
                        String line;
                        // readLine strips line terminators and lines are appended with nothing
                        // between them. For example, resource lines "a" and "b" become the single
                        // string "ab".
                        while ((line = reader.readLine()) != null) {
                            stringBuilder.append(line);
                        }
                        script = stringBuilder.toString();
                    } catch (Throwable th) {
                        Log.e(StringDecoder.decode(""), StringDecoder.decode(""), th);
                    } finally {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            Log.e(StringDecoder.decode(""), StringDecoder.decode(""), e);
                        }
                    }
                }
            });
        }
    }

    public String injectScript(String html) {
        // Any throwable from the injector is logged and the untouched html is returned, so callers
        // always get markup back even when injection fails.
        try {
            return ScriptInjector.injectScriptContentIntoHtml(script, html);
        } catch (Throwable th) {
            if (Logger2.isLoggingEnabled()) {
                sdk.getLogger().log(StringDecoder.decode(""), StringDecoder.decode(""), th);
            }

            return html;
        }
    }
}
