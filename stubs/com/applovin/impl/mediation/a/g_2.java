// Stand-in for the AppLovin SDK's collected signal under its short names (the SDK is not served): a network's signal or why there is none.
package com.applovin.impl.mediation.a;

public class g_2 {
    /** Takes a collected signal. */
    public interface a_2 {
        void a(g_2 result);
    }

    private final f_2 source;
    private final String adapterVersion;
    private final String sdkVersion;
    private final String signal;
    private final String errorMessage;

    private g_2(f_2 source, String adapterVersion, String sdkVersion, String signal, String errorMessage) {
        this.source = source;
        this.adapterVersion = adapterVersion;
        this.sdkVersion = sdkVersion;
        this.signal = signal;
        this.errorMessage = errorMessage;
    }

    public static g_2 a(f_2 source, String adapterVersion, String sdkVersion, String signal) {
        return new g_2(source, adapterVersion, sdkVersion, signal, null);
    }

    public static g_2 b(f_2 source, String errorMessage) {
        return new g_2(source, null, null, null, errorMessage);
    }

    /** The network the signal is for. */
    public f_2 a() {
        return source;
    }

    /** The network SDK's version. */
    public String b() {
        return sdkVersion;
    }

    /** The adapter's version. */
    public String c() {
        return adapterVersion;
    }

    /** Why there is no signal. */
    public String d() {
        return errorMessage;
    }

    /** The signal. */
    public String e() {
        return signal;
    }
}
