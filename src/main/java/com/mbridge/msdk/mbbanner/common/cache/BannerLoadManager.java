/*
 * Keeps one process-wide coordinator for banner loads, with per-unit state in four concurrent maps
 * keyed by unit id. load marks a unit busy, resolves its BannerUnitInfo and starts a
 * BannerLoadTask, whose done callback clears the busy flag again. postLoad queues a delayed load
 * on that unit's Handler, keeping at most one pending, and when it fires it skips busy units and
 * reports failure for units in state 2 or 4. updateState moves the per-unit state and cancels or
 * reschedules pending loads, and clearAll drops everything.
 */
package com.mbridge.msdk.mbbanner.common.cache;

import android.content.Context;
import android.os.Handler;

import com.mbridge.msdk.cache.AdConfig;
import com.mbridge.msdk.cache.CacheManager;
import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.mbbanner.common.listener.BannerLoadDoneListener;
import com.mbridge.msdk.mbbanner.common.listener.BannerLoadListener;
import com.mbridge.msdk.mbbanner.common.request.BannerRequestParams;
import com.mbridge.msdk.mbbanner.common.request.BannerUnitInfo;
import com.mbridge.msdk.mbbanner.common.util.BannerCacheHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import strings.StringDecoder;

public class BannerLoadManager {
    
    /**
     * BannerUnitInfo per unit id, built on the first load of a unit and reused by every later load
     * until clearAll.
     */
    private Map<String, BannerUnitInfo> units;
    
    
    /**
     * True while a load for the unit is in flight; absent or false means a new load may start.
     */
    private Map<String, Boolean> loadingFlags;
    
    /**
     * One Handler per unit id for delayed reloads, created lazily by postLoad and dropped by
     * cancelPendingLoad and clearAll.
     */
    private Map<String, Handler> handlers;
    
    /**
     * Per-unit state set only by updateState; a missing entry counts as 0.
     */
    private Map<String, Integer> states;
    
    private BannerCacheHelper helper;
    
    private static volatile BannerLoadManager instance;
    
    private Context context;
    private static final String EMPTY = "";

    private BannerLoadManager() {
        context = AppInfoCache.getInstance().getContext();
        helper = new BannerCacheHelper();
        units = new ConcurrentHashMap<>();
        loadingFlags = new ConcurrentHashMap<>();
        handlers = new ConcurrentHashMap<>();
        states = new ConcurrentHashMap<>();
    }

    
    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully constructed
     * instance.
     */
    public static BannerLoadManager getInstance() {
        if (instance == null) {
            synchronized (BannerLoadManager.class) {
                if (instance == null) {
                    instance = new BannerLoadManager();
                }
            }
        }
        return instance;
    }

    
    public final void postLoad(final String placementId, final String unitId, final BannerRequestParams params, final BannerLoadListener listener) {
        // A null params object or a refresh delay of zero or less means no reload is scheduled at
        // all.
        if (params == null || params.getRefreshDelay() <= 0) {
            return;
        }
        Handler handler;
        if (handlers.containsKey(unitId)) {
            handler = handlers.get(unitId);
        } else {
            // The no-argument Handler binds to the calling thread's Looper, so the first postLoad
            // for a unit must run on a thread with a Looper, and the delayed load later runs on
            // that same thread.
            handler = new Handler();
            handlers.put(unitId, handler);
        }
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                // The busy flag and the state are checked again when the runnable fires, because
                // either may change during the delay; a busy unit is skipped without any callback.
                if (loadingFlags == null || !loadingFlags.containsKey(unitId) || !loadingFlags.get(unitId)) {
                    if (states.containsKey(unitId)) {
                        int state = states.get(unitId);
                        if (state == 2 || state == 4) {
                            if (helper != null) {
                                helper.notifyLoadFailed(listener, StringDecoder.decode(""), unitId);
                            }
                        } else {
                            load(placementId, unitId, params, listener);
                        }
                    } else {
                        load(placementId, unitId, params, listener);
                    }
                }
            }
        };
        // Dropping whatever is still queued keeps at most one pending reload per unit: with a
        // delay of 30000, two calls 10 s apart give a single load 30 s after the second call.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(runnable, params.getRefreshDelay());
    }

    
    /**
     * Reports failure through the helper when there is no context, params or listener is null, or
     * the unit is already loading. Otherwise the busy flag is set before the task starts, so a
     * second call made during the load takes the failure path.
     */
    public final void load(String str, String str2, BannerRequestParams bannerRequestParams, BannerLoadListener bannerLoadListener) {
        if (context == null) {
            helper.notifyLoadFailed(bannerLoadListener, StringDecoder.decode(""), str2);
        } else if (bannerRequestParams == null || bannerLoadListener == null) {
            helper.notifyLoadFailed(bannerLoadListener, StringDecoder.decode(""), str2);
        } else {
            Map<String, Boolean> map = loadingFlags;
            if (map == null || !map.containsKey(str2) || !loadingFlags.get(str2).booleanValue()) {
                loadingFlags.put(str2, true);
                BannerUnitInfo bannerUnitInfo = null;
                if (units.containsKey(str2)) {
                    
                    bannerUnitInfo = units.get(str2);
                } else {
                    String appId = AppInfoCache.getInstance().getAppId();
                    // Unit info comes from the stored AdConfig for this app id and unit, or from a
                    // default config when none is stored.
                    AdConfig entryMarkingRead = CacheManager.getInstance().getEntryMarkingRead(appId, str2);
                    if (entryMarkingRead == null) {
                        entryMarkingRead = AdConfig.createDefault(str2);
                    }
                    BannerUnitInfo bannerUnitInfo2 = new BannerUnitInfo(str2, "", 0, entryMarkingRead.getEnabled() * 1);
                    units.put(str2, bannerUnitInfo2);
                    bannerUnitInfo = bannerUnitInfo2;
                }
                BannerLoadTask bannerLoadTask = new BannerLoadTask(context, bannerUnitInfo, bannerLoadListener, helper);
                final BannerRequestParams bannerRequestParams2 = bannerRequestParams;
                bannerLoadTask.start(str, str2, bannerRequestParams2, new BannerLoadDoneListener() {
                    @Override
                    public final void onDone(String str) {
                        // Clearing the extra info means a later request built from the same params
                        // omits that entry. The flag cleared is keyed by the id handed to onDone.
                        synchronized (BannerLoadManager.getInstance()) {
                            
                            bannerRequestParams2.setExtraInfo("");
                            loadingFlags.put(str, false);
                        }
                    }
                });
                return;
            }
            // Reached only when the unit's busy flag is already true.
            helper.notifyLoadFailed(bannerLoadListener, StringDecoder.decode(""), str2);
        }
    }

    
    public final void clearAll() {
        Map<String, BannerUnitInfo> map = units;
        if (map != null) {
            map.clear();
        }
        Map<String, Boolean> map2 = loadingFlags;
        if (map2 != null) {
            map2.clear();
        }
        Map<String, Handler> map3 = handlers;
        if (map3 != null) {
            // Pending runnables are removed before the map is cleared, since dropping the map
            // entry alone would not stop posts already queued.
            for (Map.Entry<String, Handler> entry : map3.entrySet()) {
                if (entry.getValue() != null) {
                    entry.getValue().removeCallbacksAndMessages(null);
                }
            }
            handlers.clear();
        }
        Map<String, Integer> map4 = states;
        if (map4 != null) {
            map4.clear();
        }
    }

    
    public final void cancelPendingLoad(String str) {
        if (handlers.containsKey(str)) {
            handlers.get(str).removeCallbacksAndMessages(null);
            handlers.remove(str);
        }
    }

    
    /**
     * A missing state counts as 0. Op 1 always cancels pending loads and sets 1. Op 2 does the
     * same and sets 2, but only from 1. Op 3 sets 1 and schedules a reload, but only from 2 or 4.
     * Op 4 keeps 0 at 0, and from any other state cancels and sets 4. Any other op is ignored. For
     * example: 0 → op 2 ignored, op 1 → 1, op 2 → 2, op 3 → 1 plus postLoad.
     */
    public final void updateState(int op, String placementId, String unitId, BannerRequestParams params, BannerLoadListener listener) {
        int currentState = 0;
        if (states.containsKey(unitId)) {
            currentState = states.get(unitId);
        }
        switch (op) {
            default:
                return;
            case 3:
                if (currentState == 2 || currentState == 4) {
                    states.put(unitId, 1);
                    postLoad(placementId, unitId, params, listener);
                    return;
                }
                return;
            case 4:
                if (currentState == 0) {
                    states.put(unitId, 0);
                    return;
                } else {
                    if (handlers.containsKey(unitId)) {
                        handlers.get(unitId).removeCallbacksAndMessages(null);
                    }
                    states.put(unitId, op);
                    return;
                }
            case 1:
                if (handlers.containsKey(unitId)) {
                    handlers.get(unitId).removeCallbacksAndMessages(null);
                }
                states.put(unitId, op);
                return;
            case 2:
                if (currentState == 1) {
                    if (handlers.containsKey(unitId)) {
                        handlers.get(unitId).removeCallbacksAndMessages(null);
                    }
                    states.put(unitId, op);
                    return;
                }
                return;
        }
    }
}
