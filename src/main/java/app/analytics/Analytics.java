/*
 * Turns app lifecycle, screen, choice and purchase moments into named analytics events and sends
 * each one to Firebase Analytics and to Umeng's MobclickAgent through two private senders:
 * sendEvent for bare events and sendEventWithParams for events with string parameters. Many public
 * methods send a general event first. They then send a second event picked by a fixed-order
 * cascade over StrategyManager's group and country checks, and several add a third event chosen by
 * comparing a caller string with decoded constants. The shared static state is the Firebase
 * instance and the Context set by init; Firebase calls are skipped until init runs, while every
 * Umeng call passes whatever context currently holds. The purchase-flow methods at the end only
 * forward their arguments to the generic loggers.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.example.palmprints.util.strategy.StrategyManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

import strings.StringDecoder;

/**
 * Static-only logger with no instances; every event name and parameter key is produced at call
 * time by StringDecoder.decode rather than held in fields.
 */
public class Analytics {
    /**
     * Null until init runs; sendEvent, sendEventWithParams and sendValueEvent each check it, so
     * events logged before init reach Umeng only, and sendValueEvent then sends nothing at all.
     */
    private static FirebaseAnalytics firebaseAnalytics;
    /**
     * Passed to every MobclickAgent.onEventObject call; it is whatever init last stored, and null
     * before the first init.
     */
    private static Context context;

    /**
     * Sends two events per call: an unconditional first event, then exactly one of five events
     * picked by the cascade below. The checks run group two, group three, group one, then country,
     * and stop at the first true one. So a user for whom both group two and group one report
     * blocked gets only the group-two event; the final else event fires only when all four checks
     * are false.
     */
    public static void logAppLaunch() {
        sendEvent(StringDecoder.decode(""));
        if (StrategyManager.isGroupTwoBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupThreeBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupOneBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isCountryBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else {
            sendEvent(StringDecoder.decode(""));
        }
    }

    /**
     * Unlike logAppLaunch there is no unconditional event here, so each call sends exactly one
     * event, chosen by the same four-step cascade.
     */
    public static void logAppBackground() {
        if (StrategyManager.isGroupTwoBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupThreeBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupOneBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isCountryBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else {
            sendEvent(StringDecoder.decode(""));
        }
    }

    /**
     * Same single-event cascade as logAppBackground with its own five decoded names;
     * StrategyManager is queried afresh on each call, so the chosen event follows its answers at
     * that moment.
     */
    public static void logAppForeground() {
        if (StrategyManager.isGroupTwoBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupThreeBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupOneBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isCountryBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else {
            sendEvent(StringDecoder.decode(""));
        }
    }

    /**
     * Sends three events per call. The same params map, holding state under one decoded key, is
     * attached to the first two; the third, picked by comparing state with two decoded constants,
     * goes out bare through sendEvent. The countryBlocked argument stands in for
     * StrategyManager.isCountryBlocked, so the group checks are consulted only when the caller
     * passes true.
     */
    public static void logScreenWithState(boolean countryBlocked, String state) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), state);
        // General event, sent whatever the flags are, before any branching.
        sendEventWithParams(StringDecoder.decode(""), params);
        // With true the next step is a three-way group cascade whose final else covers callers
        // flagged as country-blocked but in none of the three groups; with false the group checks
        // are skipped entirely.
        if (countryBlocked) {
            if (StrategyManager.isGroupTwoBlocked()) {
                sendEventWithParams(StringDecoder.decode(""), params);
                // Comparison is case-sensitive, and a state matching neither constant falls to the
                // else event. A null state is accepted by the HashMap above but throws
                // NullPointerException here, after two events have already been sent.
                if (state.equals(StringDecoder.decode(""))) {
                    sendEvent(StringDecoder.decode(""));
                } else if (state.equals(StringDecoder.decode(""))) {
                    sendEvent(StringDecoder.decode(""));
                } else {
                    sendEvent(StringDecoder.decode(""));
                }
            } else if (StrategyManager.isGroupThreeBlocked()) {
                sendEventWithParams(StringDecoder.decode(""), params);
                if (state.equals(StringDecoder.decode(""))) {
                    sendEvent(StringDecoder.decode(""));
                } else if (state.equals(StringDecoder.decode(""))) {
                    sendEvent(StringDecoder.decode(""));
                } else {
                    sendEvent(StringDecoder.decode(""));
                }
            } else if (StrategyManager.isGroupOneBlocked()) {
                sendEventWithParams(StringDecoder.decode(""), params);
                if (state.equals(StringDecoder.decode(""))) {
                    sendEvent(StringDecoder.decode(""));
                } else if (state.equals(StringDecoder.decode(""))) {
                    sendEvent(StringDecoder.decode(""));
                } else {
                    sendEvent(StringDecoder.decode(""));
                }
            } else {
                // Reached when countryBlocked is true and all three group checks are false.
                sendEventWithParams(StringDecoder.decode(""), params);
                if (state.equals(StringDecoder.decode(""))) {
                    sendEvent(StringDecoder.decode(""));
                } else if (state.equals(StringDecoder.decode(""))) {
                    sendEvent(StringDecoder.decode(""));
                } else {
                    sendEvent(StringDecoder.decode(""));
                }
            }
        } else {
            // Path for countryBlocked false: one params event and one state event, with no
            // StrategyManager queries.
            sendEventWithParams(StringDecoder.decode(""), params);
            if (state.equals(StringDecoder.decode(""))) {
                sendEvent(StringDecoder.decode(""));
            } else if (state.equals(StringDecoder.decode(""))) {
                sendEvent(StringDecoder.decode(""));
            } else {
                sendEvent(StringDecoder.decode(""));
            }
        }
    }

    /**
     * Same three-event shape as logScreenWithState, but choice is never sent as a parameter: every
     * event goes through sendEvent, so choice only steers which name is used.
     */
    public static void logChoice(boolean countryBlocked, String choice) {
        // Sent before any check, so it counts every call whatever the flags.
        sendEvent(StringDecoder.decode(""));
        if (countryBlocked) {
            if (StrategyManager.isGroupTwoBlocked()) {
                sendEvent(StringDecoder.decode(""));
                // The first test ignores case and the second is exact. A choice that differs from
                // the first constant only in letter case still takes the first branch, while the
                // second constant must match with the same case.
                if (choice.equalsIgnoreCase(StringDecoder.decode(""))) {
                    sendEvent(StringDecoder.decode(""));
                } else if (choice.equals(StringDecoder.decode(""))) {
                    sendEvent(StringDecoder.decode(""));
                } else {
                    sendEvent(StringDecoder.decode(""));
                }
            } else if (StrategyManager.isGroupThreeBlocked()) {
                sendEvent(StringDecoder.decode(""));
                if (choice.equalsIgnoreCase(StringDecoder.decode(""))) {
                    sendEvent(StringDecoder.decode(""));
                } else if (choice.equals(StringDecoder.decode(""))) {
                    sendEvent(StringDecoder.decode(""));
                } else {
                    sendEvent(StringDecoder.decode(""));
                }
            } else if (StrategyManager.isGroupOneBlocked()) {
                sendEvent(StringDecoder.decode(""));
                if (choice.equalsIgnoreCase(StringDecoder.decode(""))) {
                    sendEvent(StringDecoder.decode(""));
                } else if (choice.equals(StringDecoder.decode(""))) {
                    sendEvent(StringDecoder.decode(""));
                } else {
                    sendEvent(StringDecoder.decode(""));
                }
            } else {
                // Country-blocked callers in none of the three groups land here.
                sendEvent(StringDecoder.decode(""));
                if (choice.equalsIgnoreCase(StringDecoder.decode(""))) {
                    sendEvent(StringDecoder.decode(""));
                } else if (choice.equals(StringDecoder.decode(""))) {
                    sendEvent(StringDecoder.decode(""));
                } else {
                    sendEvent(StringDecoder.decode(""));
                }
            }
        } else {
            // Non-blocked path; StrategyManager is not called at all.
            sendEvent(StringDecoder.decode(""));
            if (choice.equalsIgnoreCase(StringDecoder.decode(""))) {
                sendEvent(StringDecoder.decode(""));
            } else if (choice.equals(StringDecoder.decode(""))) {
                sendEvent(StringDecoder.decode(""));
            } else {
                sendEvent(StringDecoder.decode(""));
            }
        }
    }

    /**
     * Three events, all carrying params, which holds categoryName under one decoded key; choice
     * picks the third event's name but is not itself added to params.
     */
    public static void logChoiceWithParams(boolean countryBlocked, String categoryName, String choice) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), categoryName);
        sendEventWithParams(StringDecoder.decode(""), params);
        if (countryBlocked) {
            if (StrategyManager.isGroupTwoBlocked()) {
                sendEventWithParams(StringDecoder.decode(""), params);
                // Case-insensitive first test, then an exact second test, as in logChoice; a null
                // choice throws here after two events have been sent.
                if (choice.equalsIgnoreCase(StringDecoder.decode(""))) {
                    sendEventWithParams(StringDecoder.decode(""), params);
                } else if (choice.equals(StringDecoder.decode(""))) {
                    sendEventWithParams(StringDecoder.decode(""), params);
                } else {
                    sendEventWithParams(StringDecoder.decode(""), params);
                }
            } else if (StrategyManager.isGroupThreeBlocked()) {
                sendEventWithParams(StringDecoder.decode(""), params);
                if (choice.equalsIgnoreCase(StringDecoder.decode(""))) {
                    sendEventWithParams(StringDecoder.decode(""), params);
                } else if (choice.equals(StringDecoder.decode(""))) {
                    sendEventWithParams(StringDecoder.decode(""), params);
                } else {
                    sendEventWithParams(StringDecoder.decode(""), params);
                }
            } else if (StrategyManager.isGroupOneBlocked()) {
                sendEventWithParams(StringDecoder.decode(""), params);
                if (choice.equalsIgnoreCase(StringDecoder.decode(""))) {
                    sendEventWithParams(StringDecoder.decode(""), params);
                } else if (choice.equals(StringDecoder.decode(""))) {
                    sendEventWithParams(StringDecoder.decode(""), params);
                } else {
                    sendEventWithParams(StringDecoder.decode(""), params);
                }
            } else {
                sendEventWithParams(StringDecoder.decode(""), params);
                if (choice.equalsIgnoreCase(StringDecoder.decode(""))) {
                    sendEventWithParams(StringDecoder.decode(""), params);
                } else if (choice.equals(StringDecoder.decode(""))) {
                    sendEventWithParams(StringDecoder.decode(""), params);
                } else {
                    sendEventWithParams(StringDecoder.decode(""), params);
                }
            }
        } else {
            // With countryBlocked false the tier event is fixed, so only choice varies the
            // outcome: two params events per call.
            sendEventWithParams(StringDecoder.decode(""), params);
            if (choice.equalsIgnoreCase(StringDecoder.decode(""))) {
                sendEventWithParams(StringDecoder.decode(""), params);
            } else if (choice.equals(StringDecoder.decode(""))) {
                sendEventWithParams(StringDecoder.decode(""), params);
            } else {
                sendEventWithParams(StringDecoder.decode(""), params);
            }
        }
    }

    /**
     * Must run before events can reach Firebase: it stores the Context used for Umeng and fetches
     * the FirebaseAnalytics instance, then sets Umeng log output off, process events on and
     * automatic page collection.
     */
    public static void init(Context context, String channel) {
        // Each later call to init replaces both the stored context and the Firebase instance.
        Analytics.context = context;
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        UMConfigure.setLogEnabled(false);
        UMConfigure.setProcessEvent(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Pass-through for callers that already hold a final event name; the name reaches both back
     * ends unchanged and no StrategyManager checks run.
     */
    public static void logEvent(String eventName) {
        sendEvent(eventName);
    }

    /**
     * Firebase receives the name with an empty Bundle, and only after init. Umeng always receives
     * it, with a one-entry map built from two decoded constants, so its parameter map is never
     * empty.
     */
    private static void sendEvent(String eventName) {
        if (firebaseAnalytics != null) {
            Bundle b = new Bundle();
            firebaseAnalytics.logEvent(eventName, b);
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        // Called even when firebaseAnalytics is null, using the static context as it stands.
        MobclickAgent.onEventObject(context, eventName, paramMap);
    }

    /**
     * Copies each entry into both a Bundle for Firebase and an Object map for Umeng, so both back
     * ends get the same key/value pairs; a null value is copied as null into both.
     */
    private static void sendEventWithParams(String eventName, HashMap<String, String> params) {
        Bundle b = new Bundle();
        HashMap<String, Object> umengParams = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            b.putString(entry.getKey(), entry.getValue());
            umengParams.put(entry.getKey(), entry.getValue());
        }
        // Only the Umeng map gets a filler entry when params is empty; Firebase then receives an
        // empty Bundle.
        if (umengParams.isEmpty()) {
            umengParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // Checked after the maps are built, so the copying runs even before init.
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(eventName, b);
        }
        MobclickAgent.onEventObject(context, eventName, umengParams);
    }
    /**
     * One event, with value stored under a single decoded key; no StrategyManager checks.
     */
    public static void logEventWithValue(String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), value);
        sendEventWithParams(StringDecoder.decode(""), params);
    }

    /**
     * Firebase-only: nothing goes to Umeng. Label and action go in as strings and value as a
     * double under three decoded keys, all in one event with a fixed decoded name. Before init the
     * call does nothing.
     */
    private static void sendValueEvent(String action, double value, String label) {
        if (firebaseAnalytics != null) {
            Bundle b = new Bundle();
            b.putString(StringDecoder.decode(""), label);
            b.putString(StringDecoder.decode(""), action);
            b.putDouble(StringDecoder.decode(""), value);
            firebaseAnalytics.logEvent(StringDecoder.decode(""), b);
        }
    }

    /**
     * Two events, both carrying eventName as a parameter rather than as the event name; the names
     * themselves are decoded constants. Example: countryBlocked true with only group one blocked
     * sends the general event, then the group-one event.
     */
    public static void logFlagEvent(String eventName, boolean countryBlocked) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), eventName);
        sendEventWithParams(StringDecoder.decode(""), params);
        if (countryBlocked) {
            if (StrategyManager.isGroupTwoBlocked()) {
                sendEventWithParams(StringDecoder.decode(""), params);
            } else if (StrategyManager.isGroupThreeBlocked()) {
                sendEventWithParams(StringDecoder.decode(""), params);
            } else if (StrategyManager.isGroupOneBlocked()) {
                sendEventWithParams(StringDecoder.decode(""), params);
            } else {
                // Country-blocked callers in none of the groups; there is no choice-based third
                // event in this method.
                sendEventWithParams(StringDecoder.decode(""), params);
            }
        } else {
            sendEventWithParams(StringDecoder.decode(""), params);
        }
    }

    /**
     * Four Firebase events and three Umeng events per call. The general, tier and choice events
     * all carry category and choice in params, and sendValueEvent then adds a Firebase-only event
     * with action, value and label, so only category and choice reach Umeng.
     */
    public static void logDetailedEvent(String category, String action, double value, String label, String choice, boolean countryBlocked) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), category);
        params.put(StringDecoder.decode(""), choice);
        sendEventWithParams(StringDecoder.decode(""), params);
        if (countryBlocked) {
            if (StrategyManager.isGroupTwoBlocked()) {
                sendEventWithParams(StringDecoder.decode(""), params);
                // Same case-insensitive-then-exact test as logChoiceWithParams, but here choice is
                // also one of the parameters attached to the event.
                if (choice.equalsIgnoreCase(StringDecoder.decode(""))) {
                    sendEventWithParams(StringDecoder.decode(""), params);
                } else if (choice.equals(StringDecoder.decode(""))) {
                    sendEventWithParams(StringDecoder.decode(""), params);
                } else {
                    sendEventWithParams(StringDecoder.decode(""), params);
                }
            } else if (StrategyManager.isGroupThreeBlocked()) {
                sendEventWithParams(StringDecoder.decode(""), params);
                if (choice.equalsIgnoreCase(StringDecoder.decode(""))) {
                    sendEventWithParams(StringDecoder.decode(""), params);
                } else if (choice.equals(StringDecoder.decode(""))) {
                    sendEventWithParams(StringDecoder.decode(""), params);
                } else {
                    sendEventWithParams(StringDecoder.decode(""), params);
                }
            } else if (StrategyManager.isGroupOneBlocked()) {
                sendEventWithParams(StringDecoder.decode(""), params);
                if (choice.equalsIgnoreCase(StringDecoder.decode(""))) {
                    sendEventWithParams(StringDecoder.decode(""), params);
                } else if (choice.equals(StringDecoder.decode(""))) {
                    sendEventWithParams(StringDecoder.decode(""), params);
                } else {
                    sendEventWithParams(StringDecoder.decode(""), params);
                }
            } else {
                sendEventWithParams(StringDecoder.decode(""), params);
                if (choice.equalsIgnoreCase(StringDecoder.decode(""))) {
                    sendEventWithParams(StringDecoder.decode(""), params);
                } else if (choice.equals(StringDecoder.decode(""))) {
                    sendEventWithParams(StringDecoder.decode(""), params);
                } else {
                    sendEventWithParams(StringDecoder.decode(""), params);
                }
            }
        } else {
            // Non-blocked path: general, fixed tier and choice events, still followed by the value
            // event below.
            sendEventWithParams(StringDecoder.decode(""), params);
            if (choice.equalsIgnoreCase(StringDecoder.decode(""))) {
                sendEventWithParams(StringDecoder.decode(""), params);
            } else if (choice.equals(StringDecoder.decode(""))) {
                sendEventWithParams(StringDecoder.decode(""), params);
            } else {
                sendEventWithParams(StringDecoder.decode(""), params);
            }
        }
        // Runs after whichever branch was taken; a null choice throws before this line, so the
        // value event is not sent in that case.
        sendValueEvent(action, value, label);
    }

    /**
     * Two events per call: a fixed first event, then the cascade's pick, queried in the order
     * group two, three, one, country.
     */
    public static void logMenuOpen() {
        sendEvent(StringDecoder.decode(""));
        if (StrategyManager.isGroupTwoBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupThreeBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupOneBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isCountryBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else {
            sendEvent(StringDecoder.decode(""));
        }
    }

    /**
     * Same two-event pattern as logMenuOpen with separate names; calling open and close once each
     * sends four events.
     */
    public static void logMenuClose() {
        sendEvent(StringDecoder.decode(""));
        if (StrategyManager.isGroupTwoBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupThreeBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupOneBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isCountryBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else {
            sendEvent(StringDecoder.decode(""));
        }
    }

    /**
     * Unconditional event plus one cascade event; the country check is reached only when all three
     * group checks are false.
     */
    public static void logSearch() {
        sendEvent(StringDecoder.decode(""));
        if (StrategyManager.isGroupTwoBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupThreeBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupOneBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isCountryBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else {
            sendEvent(StringDecoder.decode(""));
        }
    }

    /**
     * Two events; the cascade sends exactly one of its five names per call.
     */
    public static void logShare() {
        sendEvent(StringDecoder.decode(""));
        if (StrategyManager.isGroupTwoBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupThreeBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupOneBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isCountryBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else {
            sendEvent(StringDecoder.decode(""));
        }
    }

    /**
     * Follows the same first-event-then-cascade pattern; StrategyManager is queried up to four
     * times per call.
     */
    public static void logSettingsOpen() {
        sendEvent(StringDecoder.decode(""));
        if (StrategyManager.isGroupTwoBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupThreeBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupOneBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isCountryBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else {
            sendEvent(StringDecoder.decode(""));
        }
    }

    /**
     * Mirror of logSettingsOpen with its own names.
     */
    public static void logSettingsClose() {
        sendEvent(StringDecoder.decode(""));
        if (StrategyManager.isGroupTwoBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupThreeBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupOneBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isCountryBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else {
            sendEvent(StringDecoder.decode(""));
        }
    }

    /**
     * Single event, with no StrategyManager checks.
     */
    public static void logHomeOpen() {
        sendEvent(StringDecoder.decode(""));
    }

    /**
     * Two events: the fixed one, then the first matching tier in group two, three, one, country
     * order, or the fallback.
     */
    public static void logDetailOpen() {
        sendEvent(StringDecoder.decode(""));
        if (StrategyManager.isGroupTwoBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupThreeBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupOneBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isCountryBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else {
            sendEvent(StringDecoder.decode(""));
        }
    }

    /**
     * Two events per back press, built the same way as logDetailOpen.
     */
    public static void logBackPressed() {
        sendEvent(StringDecoder.decode(""));
        if (StrategyManager.isGroupTwoBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupThreeBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupOneBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isCountryBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else {
            sendEvent(StringDecoder.decode(""));
        }
    }

    /**
     * Two events per call; the tier is re-evaluated each time rather than cached.
     */
    public static void logRefresh() {
        sendEvent(StringDecoder.decode(""));
        if (StrategyManager.isGroupTwoBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupThreeBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupOneBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isCountryBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else {
            sendEvent(StringDecoder.decode(""));
        }
    }

    /**
     * First event unconditional; second chosen by the four-check cascade.
     */
    public static void logDownload() {
        sendEvent(StringDecoder.decode(""));
        if (StrategyManager.isGroupTwoBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupThreeBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupOneBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isCountryBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else {
            sendEvent(StringDecoder.decode(""));
        }
    }

    /**
     * Same shape as logDownload with its own six names.
     */
    public static void logUpload() {
        sendEvent(StringDecoder.decode(""));
        if (StrategyManager.isGroupTwoBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupThreeBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupOneBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isCountryBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else {
            sendEvent(StringDecoder.decode(""));
        }
    }

    /**
     * Takes no arguments, so no plan or price is attached; those details go through
     * logPurchaseSuccess instead.
     */
    public static void logPurchase() {
        sendEvent(StringDecoder.decode(""));
        if (StrategyManager.isGroupTwoBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupThreeBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupOneBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isCountryBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else {
            sendEvent(StringDecoder.decode(""));
        }
    }

    /**
     * Two events per call via the shared cascade order.
     */
    public static void logLogin() {
        sendEvent(StringDecoder.decode(""));
        if (StrategyManager.isGroupTwoBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupThreeBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupOneBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isCountryBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else {
            sendEvent(StringDecoder.decode(""));
        }
    }

    /**
     * Two events, same cascade order as logLogin.
     */
    public static void logLogout() {
        sendEvent(StringDecoder.decode(""));
        if (StrategyManager.isGroupTwoBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupThreeBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupOneBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isCountryBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else {
            sendEvent(StringDecoder.decode(""));
        }
    }

    /**
     * First event plus one of five tier events.
     */
    public static void logSignup() {
        sendEvent(StringDecoder.decode(""));
        if (StrategyManager.isGroupTwoBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupThreeBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isGroupOneBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else if (StrategyManager.isCountryBlocked()) {
            sendEvent(StringDecoder.decode(""));
        } else {
            sendEvent(StringDecoder.decode(""));
        }
    }

    /**
     * Single bare event; splash and permission methods skip the tier cascade.
     */
    public static void logSplashStart() {
        sendEvent(StringDecoder.decode(""));
    }

    /**
     * One event, no tier split.
     */
    public static void logSplashToMain() {
        sendEvent(StringDecoder.decode(""));
    }

    /**
     * One event, no tier split.
     */
    public static void logSplashToGuide() {
        sendEvent(StringDecoder.decode(""));
    }

    /**
     * One bare event with Umeng's filler parameter only.
     */
    public static void logCameraPermissionGranted() {
        sendEvent(StringDecoder.decode(""));
    }

    /**
     * One bare event.
     */
    public static void logCameraPermissionDenied() {
        sendEvent(StringDecoder.decode(""));
    }

    /**
     * One bare event.
     */
    public static void logStoragePermissionGranted() {
        sendEvent(StringDecoder.decode(""));
    }

    /**
     * One bare event.
     */
    public static void logStoragePermissionDenied() {
        sendEvent(StringDecoder.decode(""));
    }

    /**
     * One bare event; no StrategyManager checks, unlike the subscribe methods below.
     */
    public static void logSubscribedEntry() {
        sendEvent(StringDecoder.decode(""));
    }

    /**
     * Forwards force as countryBlocked and source as the state that picks the third event, so one
     * call sends three events.
     */
    public static void logSubscribeShown(boolean force, String source) {
        logScreenWithState(force, source);
    }

    /**
     * source becomes the choice compared with decoded constants; no argument is attached to the
     * events.
     */
    public static void logCloseClick(boolean force, String source) {
        logChoice(force, source);
    }

    /**
     * plan goes into params as the category value, while source only selects the third event's
     * name.
     */
    public static void logPurchaseClick(boolean force, String plan, String source) {
        logChoiceWithParams(force, plan, source);
    }

    /**
     * Maps plan to category, token to action, price to value, currency to label, source to choice
     * and force to countryBlocked. So plan and source reach both back ends, while token, price and
     * currency reach only Firebase through sendValueEvent.
     */
    public static void logPurchaseSuccess(String plan, String token, double price, String currency, String source, boolean force) {
        logDetailedEvent(plan, token, price, currency, source, force);
    }

    /**
     * code is attached as a parameter to both events of logFlagEvent; force decides whether the
     * group cascade runs.
     */
    public static void logPurchaseError(String code, boolean force) {
        logFlagEvent(code, force);
    }
}
