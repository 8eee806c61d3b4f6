/*
 * Keeps per-event counts in memory, keyed by event name, and mirrors them into a stored SDK
 * setting as a JSON object. Reads and writes lock on the map, and each change then queues a task
 * on the SDK's task manager that serializes the whole map and stores it. loadCounters merges the
 * stored JSON back in and overwrites any in-memory count with the same name, so counts changed
 * before loading can be replaced by stored ones.
 */
package com.applovin.impl.sdk.state;

import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.settings.SettingKey2;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.Logger2;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventCounter {
    private final Map<String, Long> counters;
    private final SdkCore sdk;

    public EventCounter(SdkCore sdk) {
        this.counters = CollectionUtils.map();
        if (sdk == null) {
            throw new IllegalArgumentException(v0.a_2.a(""));
        }
        this.sdk = sdk;
    }

    private void saveCounters() {
        // The snapshot is taken when the task runs, not when it is queued, so a write may already
        // include later changes; failures are only logged.
        sdk.getTaskManager().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    sdk.putSetting(SettingKey2.stringSettingY, toJson().toString());
                } catch (Throwable th) {
                    sdk.getLogger();
                    if (Logger2.isEnabled()) {
                        sdk.getLogger().error(v0.a_2.a(""), v0.a_2.a(""), th);
                    }
                }
            }
        });
    }

    public long getCounter(EventType type) {
        Long value;
        synchronized (counters) {
            value = counters.get(type.getName());
            // An event that was never counted, or whose count was removed, reads as zero.
            if (value == null) {
                value = 0L;
            }
        }
        return value;
    }

    public void resetCounter(EventType type) {
        synchronized (counters) {
            counters.remove(type.getName());
        }
        saveCounters();
    }

    public void loadCounters() {
        JSONObject json;
        String counters2 = sdk.getSetting(SettingKey2.stringSettingY, v0.a_2.a(""));
        try {
            // Unparsable stored text is caught below and leaves the map as it was.
            json = new JSONObject(counters2);
            synchronized (this.counters) {
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    try {
                        String type = keys.next();
                        // An entry that getLong cannot read is skipped on its own, and the other
                        // entries are kept.
                        this.counters.put(type, Long.valueOf(json.getLong(type)));
                    } catch (JSONException e) {
                        // Entries that are not numbers are skipped
                    }
                }
            }
        } catch (Throwable th) {
            sdk.getLogger();
            if (Logger2.isEnabled()) {
                sdk.getLogger().error(v0.a_2.a(""), v0.a_2.a(""), th);
            }
        }
    }

    public long incrementCounter(EventType type) {
        return incrementCounter(type, 1);
    }

    /**
     * Example: with a stored count of 4 and j of 3 the result is 7; with nothing stored, the
     * default j of 1 gives 1. The sum follows Java long arithmetic and wraps past Long.MAX_VALUE.
     */
    long incrementCounter(EventType type, long j) {
        long longValue;
        synchronized (counters) {
            Long value = counters.get(type.getName());
            if (value == null) {
                value = 0L;
            }
            longValue = value + j;
            counters.put(type.getName(), longValue);
        }
        saveCounters();
        return longValue;
    }

    public void setCounter(EventType type, long value) {
        synchronized (this.counters) {
            counters.put(type.getName(), value);
        }
        saveCounters();
    }

    public org.json.JSONObject toJson() throws JSONException {
        org.json.JSONObject jSONObject;
        synchronized (counters) {
            jSONObject = new org.json.JSONObject();
            for (Map.Entry<String, Long> entry : counters.entrySet()) {
                jSONObject.put(entry.getKey(), entry.getValue());
            }
        }
        return jSONObject;
    }

    public void clearCounters() {
        synchronized (counters) {
            counters.clear();
        }
        saveCounters();
    }

    /**
     * Only event types flagged persistent are removed, and all other counts stay. The save is
     * queued while the lock is held, but the queued task takes the lock again only when it runs.
     */
    public void resetAllCounters() {
        synchronized (counters) {
            for (EventType type : EventType.getPersistentEvents()) {
                counters.remove(type.getName());
            }
            saveCounters();
        }
    }
}
