// Stand-in for the AppLovin SDK's network task under its short names (the SDK is not served): NetworkAdLoadTask with the short names.
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.network.HttpRequest;
import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.settings.SettingKey;
import com.applovin.impl.sdk.task.NetworkAdLoadTask;
import com.applovin.impl.sdk.task.TaskOptions;

public abstract class u_2<T> extends NetworkAdLoadTask<T> {
    protected final p_2 f;
    protected final String g;
    protected final com.applovin.impl.sdk.y_2 h;
    protected final Timing e = new Timing();

    /** When the request was sent and how long its answer took, in milliseconds. */
    public static class Timing {
        private long start;
        private long duration;

        /** When the request was sent. */
        public long a() {
            return start;
        }

        /** How long the answer took. */
        public long b() {
            return duration;
        }
    }

    @Override
    public void run() {
        e.start = System.currentTimeMillis();
        super.run();
    }

    public u_2(HttpRequest<T> request, p_2 sdk) {
        this(request, sdk, false);
    }

    public u_2(HttpRequest<T> request, p_2 sdk, boolean initialize) {
        super(request, sdk, initialize);
        this.f = sdk;
        this.g = tag;
        this.h = (com.applovin.impl.sdk.y_2) logger;
    }

    /** The answer. */
    public abstract void a(T response, int code);

    /** The failure. */
    public abstract void a(int code, String message, T response);

    @Override
    public void onSuccess(T response, int code) {
        e.duration = System.currentTimeMillis() - e.start;
        a(response, code);
    }

    @Override
    public void onFailure(int code, String message, T response) {
        e.duration = System.currentTimeMillis() - e.start;
        a(code, message, response);
    }

    /** The queue the task is retried on. */
    public void a(o_2.a_2 queue) {
        setPriority(TaskOptions.Priority.values()[queue.ordinal() % TaskOptions.Priority.values().length]);
    }

    /** The setting naming the primary endpoint. */
    public void a(SettingKey<String> endpoint) {
        setPrimaryEndpoint(endpoint);
    }

    /** The setting naming the fallback endpoint. */
    public void b(SettingKey<String> endpoint) {
        setFallbackEndpoint(endpoint);
    }
}
