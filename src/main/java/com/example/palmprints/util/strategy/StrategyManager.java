package com.example.palmprints.util.strategy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.example.palmprints.util.strategy.bean.PPConfigBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import market.StoreLauncher;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The paywall strategy: a {@link PPConfigBean} (force paywall, close-button mode and delay, plan
 * level, update prompt) kept as JSON under the configured name, and the list of countries where the
 * strict strategy applies. Until a config is stored the bean's defaults hold. At start the config is
 * fetched from the strategy server (up to count attempts) and stored; the server's address is the
 * setting {@code strategy.config.url} (a system property), by default a server on this machine.
 */
public final class StrategyManager {
    public static final String CONFIG_URL_PROPERTY = "strategy.config.url";
    private static final String DEFAULT_CONFIG_URL = "http://localhost:8091/";
    private static final String CONFIG_KEY = "config";

    private static int mode;
    private static String name = "";
    private static final List<String> countries = new ArrayList<>();
    private static PPConfigBean config = new PPConfigBean();
    private static final MutableLiveData<Boolean> state = new MutableLiveData<>(false);
    private static volatile int generation;

    public interface ConfigService {
        /** The strategy config of the app with the given name. */
        @GET("config")
        Call<PPConfigBean> getConfig(@Query("name") String name);
    }

    private StrategyManager() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private int mode;
        private String name = "";
        private String[] keys = new String[0];
        private String[] values = new String[0];
        private String[] extras = new String[0];
        private int count;

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setKeys(String... keys) {
            this.keys = keys;
            return this;
        }

        public Builder setValues(String... values) {
            this.values = values;
            return this;
        }

        public Builder setExtras(String... extras) {
            this.extras = extras;
            return this;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public void start(Context context) {
            StrategyManager.mode = mode;
            StrategyManager.name = name;
            StrategyManager.countries.clear();
            StrategyManager.countries.addAll(Arrays.asList(values));
            SharedPreferences prefs = context.getSharedPreferences("strategy" + name, Context.MODE_PRIVATE);
            PPConfigBean stored = new Gson().fromJson(prefs.getString(CONFIG_KEY, null), PPConfigBean.class);
            config = stored != null ? stored : new PPConfigBean();
            state.setValue(shouldBlock());
            fetchConfig(prefs, count);
        }
    }

    /** Fetches the config from the strategy server; a fetched config is stored and takes effect on the main thread. */
    private static void fetchConfig(SharedPreferences prefs, int attempts) {
        int started = ++generation;
        ConfigService service = new Retrofit.Builder()
                .baseUrl(System.getProperty(CONFIG_URL_PROPERTY, DEFAULT_CONFIG_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ConfigService.class);
        Handler main = new Handler(Looper.getMainLooper());
        service.getConfig(name).enqueue(new Callback<PPConfigBean>() {
            private int left = attempts - 1;

            @Override
            public void onResponse(Call<PPConfigBean> call, Response<PPConfigBean> response) {
                PPConfigBean fetched = response.body();
                if (fetched == null) {
                    onFailure(call, null);
                    return;
                }
                main.post(() -> {
                    if (started == generation) {
                        prefs.edit().putString(CONFIG_KEY, new Gson().toJson(fetched)).apply();
                        config = fetched;
                        state.setValue(shouldBlock());
                    }
                });
            }

            @Override
            public void onFailure(Call<PPConfigBean> call, Throwable t) {
                if (left-- > 0 && started == generation) {
                    call.clone().enqueue(this);
                }
            }
        });
    }

    /** A non-zero mode is the debug mode: it also writes the log to a file. */
    public static boolean isModeSet() {
        return mode != 0;
    }

    /** The strict strategy is in force (the user's country is listed): no ads, prices shown, no free unlock. */
    public static boolean isEnabled() {
        return isCountryBlocked();
    }

    public static boolean isCountryBlocked() {
        String country = Locale.getDefault().getCountry();
        for (String c : countries) {
            if (!c.isEmpty() && c.equalsIgnoreCase(country)) {
                return true;
            }
        }
        return false;
    }

    public static boolean shouldBlock() {
        return isCountryBlocked();
    }

    public static LiveData<Boolean> getState() {
        return state;
    }

    /** The force paywall is shown instead of the plain one. */
    public static boolean needsRestriction() {
        return Boolean.TRUE.equals(config.getIsforce());
    }

    public static boolean isBackAllowed() {
        return !needsRestriction();
    }

    /** The close button of the force paywall: 0 shown, 1 shown after {@link #getDelay()} seconds, 2 hidden. */
    public static int getMode() {
        return config.getMode();
    }

    public static int getDelay() {
        return config.getTime();
    }

    public static boolean isGroupOneBlocked() {
        return config.getStglevel() == 1;
    }

    public static boolean isGroupTwoBlocked() {
        return config.getStglevel() == 2;
    }

    public static boolean isGroupThreeBlocked() {
        return config.getStglevel() == 3;
    }

    public static boolean isThirdPlanStrategy() {
        return config.getStglevel() == 3;
    }

    public static boolean isFourthPlanStrategy() {
        return config.getStglevel() == 4;
    }

    public static boolean isExtendedFourthPlanStrategy() {
        return config.getStglevel() > 4;
    }

    /** Offers the update that the config names when it is newer than the installed version. */
    public static void apply(Activity activity) {
        long installed;
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            installed = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (config.getUpdatecode() > installed) {
            new AlertDialog.Builder(activity)
                    .setMessage(config.getUpdatecontent())
                    .setPositiveButton(android.R.string.ok,
                            (d, w) -> StoreLauncher.openStore(activity, config.getPackagename()))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }
}
