package com.example.palmprints.paywall;

import com.example.palmprints.PaidBilling;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.example.palmprints.base.PalmPrintsApp;
import com.example.palmprints.util.strategy.StrategyManager;

import org.robolectric.RuntimeEnvironment;

import server.StrategyConfigServer;
import state.AppStateUtil;

/** Test set-up of the paywall: distinct product ids and fallback prices, a strategy server, clean billing. */
final class Paywall {
    private static final String[] PRIMARY = PalmPrintsApp.primaryHosts.clone();
    private static final String[] BACKUP = PalmPrintsApp.backupHosts.clone();
    private static StrategyConfigServer server;

    private Paywall() {
    }

    /** The product ids plan0..plan4 and fallback prices fallback0..4, and the app's billing start again with them. */
    static void setUp() {
        for (int i = 0; i < 5; i++) {
            PalmPrintsApp.primaryHosts[i] = "plan" + i;
            PalmPrintsApp.backupHosts[i] = "fallback" + i;
        }
        startBilling();
    }

    static void startBilling() {
        AppStateUtil.start(RuntimeEnvironment.getApplication(), PalmPrintsApp.primaryHosts, PalmPrintsApp.excludedHosts, 5000L, "");
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tearDown() {
        System.arraycopy(PRIMARY, 0, PalmPrintsApp.primaryHosts, 0, 5);
        System.arraycopy(BACKUP, 0, PalmPrintsApp.backupHosts, 0, 5);
        PaidBilling.reset();
        System.clearProperty(StrategyManager.CONFIG_URL_PROPERTY);
    }

    /**
     * Serves the strategy config (none: null) and starts StrategyManager again as PalmPrintsApp does, with
     * the given countries as its values; waits until a served config is fetched and stored.
     */
    static void serve(String json, String... countries) throws Exception {
        if (server == null) {
            server = new StrategyConfigServer(0);
            server.start();
        }
        server.putConfig("", json);
        System.setProperty(StrategyManager.CONFIG_URL_PROPERTY, server.getUrl());
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("strategy", Context.MODE_PRIVATE).edit().clear().commit();
        StrategyManager.builder().setMode(0).setName("").setKeys("", "", "", "").setValues(countries).setCount(4).start(app);
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (json == null || app.getSharedPreferences("strategy", Context.MODE_PRIVATE).contains("config")) {
                break;
            }
            Thread.sleep(50);
        }
        server.putConfig("", null);
    }
}
