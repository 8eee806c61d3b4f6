package sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import app.tracking.AnalyticsManager;
import app.tracking.ForegroundDetector;

/**
 * The measurement SDK's core: activation binds it to the application (activity lifecycle,
 * volume observer); it also keeps the app's signal token.
 */
public final class SdkWrapper {

    public static final class Holder {
        public static final SdkWrapper instance = new SdkWrapper();

        private Holder() {
        }
    }

    private Context context;

    private SdkWrapper() {
    }

    public boolean activate(Context context) {
        if (context == null) {
            return false;
        }
        if (context != this.context) {
            this.context = context;
            ForegroundDetector.getInstance().register(context);
            AnalyticsManager.getInstance().init(context);
        }
        return true;
    }

    public Context getContext() {
        return context;
    }

    /** The token stored under the given name, made once per install. */
    public String getQueryToken(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences(SdkWrapper.class.getName(), Context.MODE_PRIVATE);
        String token = prefs.getString(name, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(name, token).apply();
        }
        return token;
    }
}
