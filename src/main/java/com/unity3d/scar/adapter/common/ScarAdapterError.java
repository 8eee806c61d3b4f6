/*
 * Builds adapter errors through named factories, each choosing a c_2 code and the extra data
 * passed to l_2 alongside the message.
 */
package com.unity3d.scar.adapter.common;

public class ScarAdapterError extends l_2 {

    public static final String adLoadErrorFormat = v0.a_2.a("");
    public static final String adShowErrorFormat = v0.a_2.a("");

    /**
     * Passes a null message to l_2; the other constructor takes an explicit one.
     */
    public ScarAdapterError(c_2 code, Object... additionalData) {
        super(code, null, additionalData);
    }

    public ScarAdapterError(c_2 code, String message, Object... additionalData) {
        super(code, message, additionalData);
    }

    public static ScarAdapterError fromAdLoadFailure(p7.c_2 request) {
        // request.c() fills the format and is also passed on as data, followed by request.d() and
        // the formatted message.
        String message = String.format(adLoadErrorFormat, request.c());
        return new ScarAdapterError(c_2.u, message, request.c(), request.d(), message);
    }

    public static ScarAdapterError fromMessage(String message) {
        // The empty array passes no additional data, unlike the factories that repeat the message
        // as data.
        return new ScarAdapterError(c_2.h, message, new Object[0]);
    }

    public static ScarAdapterError fromAdShowFailure(p7.c_2 request, String message) {
        return new ScarAdapterError(c_2.o, message, request.c(), request.d(), message);
    }

    public static ScarAdapterError fromAdOpenFailure(p7.c_2 request, String message) {
        return new ScarAdapterError(c_2.t, message, request.c(), request.d(), message);
    }

    public static ScarAdapterError fromInvalidArgument(String message) {
        // The message goes in twice: once as the message, once as the only data item.
        return new ScarAdapterError(c_2.k, message, message);
    }

    public static ScarAdapterError fromAdapterFailure(String gameId, String zoneId, String message) {
        // Data order is gameId, zoneId, message, matching the c(), d(), message order of the
        // request-based factories.
        return new ScarAdapterError(c_2.r, message, gameId, zoneId, message);
    }

    public static ScarAdapterError fromAdShowFailed(p7.c_2 request) {
        String message = String.format(adShowErrorFormat, request.c());
        return new ScarAdapterError(c_2.p, message, request.c(), request.d(), message);
    }

    @Override
    public String getDomain() {
        return v0.a_2.a("");
    }
}
