/*
 * Collects a signal for one ad format and hands the server's JSON reply to a callback. It posts a
 * payload of SDK, app, device, privacy and memory data, with consent answers sent as headers.
 * run() may first install the security provider once per process, then builds headers and payload,
 * schedules a timeout task and executes the network task. The network outcome and the timeout race
 * to deliverResult, which calls the callback at most once under a shared lock and then clears it.
 * The caller still gets a JSON object when the request fails or stalls.
 */
package com.applovin.impl.sdk.task;

import android.app.ActivityManager;

import com.applovin.impl.mediation.adapterdata.AdapterRegistry;
import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.network.HttpRequest;
import com.applovin.impl.sdk.TrackingManager.TrackingInfo;
import com.applovin.impl.sdk.settings.SettingKey;
import com.applovin.impl.sdk.SdkStateStore;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.DeviceUtils;
import com.applovin.impl.sdk.utils.JsonParams;
import com.applovin.impl.sdk.utils.SdkInfoUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.security.ProviderInstaller;

import strings.StringDecoder;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class SignalCollectTask extends SdkTask
{
    /**
     * Static, so it is shared by every instance: only the first task to flip it tries the install.
     * Later tasks skip it even if that attempt threw.
     */
    private static final AtomicBoolean providerInstalled = new AtomicBoolean();
    private final int adFormat;
    /**
     * Guards callback between the network callbacks and the timeout task, which may run on
     * different threads.
     */
    private final Object lock = new Object();
    /**
     * Non-final because it is set to null after the first delivery, which is how any later result
     * is dropped.
     */
    private SignalCallback callback;

    public SignalCollectTask(int adFormat, SdkCore sdk, SignalCallback callback)
    {
        super(StringDecoder.decode(""), sdk, true);
        this.adFormat = adFormat;
        this.callback = callback;
    }

    private String getSignalUrl()
    {
        // The URL is rebuilt from the current setting on each call, so a changed setting takes
        // effect on the next run.
        return JsonParams.buildUrl(sdk.getSetting(SettingKey.signalUrl), StringDecoder.decode(""), getQueryParams());
    }

    private String getSignalBackupUrl()
    {
        return JsonParams.buildUrl(sdk.getSetting(SettingKey.signalBackupUrl), StringDecoder.decode(""), getQueryParams());
    }

    @Override
    public void run()
    {
        // Update the security provider once per process where supported
        if (!DeviceUtils.isUnsupportedDevice() && providerInstalled.compareAndSet(false, true))
        {
            try
            {
                // Any Throwable is caught and only logged, so a failed install does not stop the
                // signal request.
                ProviderInstaller.installIfNeeded(SdkCore.getApplicationContext());
            }
            catch (Throwable error)
            {
                if (Logger2.isLoggingEnabled())
                {
                    logger.error(this.tag, StringDecoder.decode(""), error);
                }
            }
        }

        final Map<String, String> headers = buildHeaders();
        final JSONObject payload = buildPayload();

        final HttpRequest request = HttpRequest.builder(sdk)
                .setUrl(getSignalUrl())
                .setBackupUrl(getSignalBackupUrl())
                .setHeaders(headers)
                .setBody(payload)
                .setShouldRetry(sdk.getSetting(SettingKey.retryEnabled))
                .setMethod(StringDecoder.decode(""))
                .setBodyObject(new JSONObject())
                .setMaxAttempts(sdk.getSetting(SettingKey.maxAttempts))
                .setRetryDelayMillis(sdk.getSetting(SettingKey.retryDelayMillis))
                .setTimeoutMillis(sdk.getSetting(SettingKey.timeoutMillis))
                .build();

        // The timeout fires 250 ms after the request timeout. For example, a 10000 ms setting
        // schedules it at 10250 ms, which gives the network task a short margin to deliver a real
        // response first.
        sdk.getTaskManager().schedule(new TimeoutTask(sdk), TaskOptions.Priority.TIMEOUT, sdk.getSetting(SettingKey.timeoutMillis) + 250L);

        final NetworkAdLoadTask<JSONObject> task = new NetworkAdLoadTask<JSONObject>(request, sdk) {
            @Override
            public void onSuccess(JSONObject response, int responseCode)
            {
                deliverResult(response);
            }

            @Override
            public void onFailure(int responseCode, String message, JSONObject response)
            {
                if (Logger2.isLoggingEnabled())
                {
                    logger.warn(tag, StringDecoder.decode("") + responseCode);
                }

                // A null error body becomes an empty object, so the callback is never given null.
                if (response == null)
                {
                    response = new JSONObject();
                }
                deliverResult(response);
            }
        };
        task.setPrimaryEndpoint(SettingKey.signalUrl);
        task.setFallbackEndpoint(SettingKey.signalBackupUrl);

        sdk.getTaskManager().execute(task);
    }

    /**
     * Every field is added inside one try, so a JSONException stops further additions but the
     * partly filled payload is still returned. Protected, so subclasses may override it.
     */
    protected JSONObject buildPayload()
    {
        final JSONObject payload = new JSONObject();

        try
        {
            payload.put(StringDecoder.decode(""), AppLovinSdk.VERSION);
            payload.put(StringDecoder.decode(""), sdk.getSdkKey());
            payload.put(StringDecoder.decode(""), adFormat);

            payload.put(StringDecoder.decode(""), sdk.getSetting(SettingKey.signalPayloadSetting));

            // These flags are added only when true, so a missing key means false.
            if (sdk.isVerboseLogging())
            {
                payload.put(StringDecoder.decode(""), true);
            }

            if (!sdk.isInitialized())
            {
                payload.put(StringDecoder.decode(""), true);
            }

            String userId = sdk.getSetting(com.applovin.impl.sdk.settings.ConfigKeys.userId);
            if (StringUtils.isValidString(userId))
            {
                payload.put(StringDecoder.decode(""), userId);
            }

            String userIdentifier = sdk.getUserIdentifier();
            if (StringUtils.isValidString(userIdentifier))
            {
                payload.put(StringDecoder.decode(""), userIdentifier);
            }

            payload.put(StringDecoder.decode(""), AdapterRegistry.getAdFormatType(sdk));

            Map<String, Object> appData;
            // Settings info is preferred and the state store is the fallback; the device data
            // below uses the same choice.
            if (sdk.getSdkSettings() != null)
            {
                appData = sdk.getSdkSettings().getAppInfo();
            }
            else
            {
                appData = sdk.getStateStore().getPrimaryMap();
            }

            // A missing map entry gives null, and JSONObject.put with a null value removes the key
            // rather than storing null, so absent values simply leave the field out.
            payload.put(StringDecoder.decode(""), appData.get(StringDecoder.decode("")));
            payload.put(StringDecoder.decode(""), appData.get(StringDecoder.decode("")));
            payload.put(StringDecoder.decode(""), appData.get(StringDecoder.decode("")));
            payload.put(StringDecoder.decode(""), appData.get(StringDecoder.decode("")));
            payload.put(StringDecoder.decode(""), appData.get(StringDecoder.decode("")));
            payload.put(StringDecoder.decode(""), appData.get(StringDecoder.decode("")));

            List<String> adUnitIds = sdk.getSettings().getInitializationAdUnitIds();
            // Only a non-empty list is processed: blanks are dropped after trimming, then the
            // remaining ids are joined using the cleaned list's size.
            if (adUnitIds != null && adUnitIds.size() > 0)
            {
                // Trim the ad unit ids and drop blank ones before joining them
                adUnitIds = CollectionUtils.removeTrimmedEmptyStrings(adUnitIds);
                payload.put(StringDecoder.decode(""), CollectionUtils.implode(adUnitIds, adUnitIds.size()));
            }

            payload.put(StringDecoder.decode(""), appData.get(StringDecoder.decode("")));
            payload.put(StringDecoder.decode(""), appData.get(StringDecoder.decode("")));
            payload.put(StringDecoder.decode(""), sdk.getAppInfo().getSignalData());

            Map<String, Object> deviceData;
            if (sdk.getSdkSettings() != null)
            {
                deviceData = sdk.getSdkSettings().getDeviceInfo();
            }
            else
            {
                deviceData = sdk.getStateStore().getSecondaryMap();
            }

            payload.put(StringDecoder.decode(""), deviceData.get(StringDecoder.decode("")));
            payload.put(StringDecoder.decode(""), deviceData.get(StringDecoder.decode("")));
            payload.put(StringDecoder.decode(""), deviceData.get(StringDecoder.decode("")));
            payload.put(StringDecoder.decode(""), deviceData.get(StringDecoder.decode("")));
            payload.put(StringDecoder.decode(""), deviceData.get(StringDecoder.decode("")));
            payload.put(StringDecoder.decode(""), deviceData.get(StringDecoder.decode("")));
            payload.put(StringDecoder.decode(""), deviceData.get(StringDecoder.decode("")));
            payload.put(StringDecoder.decode(""), deviceData.get(StringDecoder.decode("")));
            payload.put(StringDecoder.decode(""), deviceData.get(StringDecoder.decode("")));
            payload.put(StringDecoder.decode(""), deviceData.get(StringDecoder.decode("")));

            // The last trim-memory level is reported only when that setting is on.
            if (sdk.getSetting(SettingKey.memoryTrimEnabled))
            {
                payload.put(StringDecoder.decode(""), sdk.getMemoryMonitor().getLastTrimMemoryLevel());
            }

            // The memory stats have their own try, so a failure there skips only these four fields
            // and keeps the rest of the payload.
            try
            {
                ActivityManager activityManager = (ActivityManager) SdkCore.getApplicationContext().getSystemService(StringDecoder.decode(""));
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();

                // getSystemService may return null, in which case the memory fields are left out.
                if (activityManager != null)
                {
                    activityManager.getMemoryInfo(memoryInfo);

                    payload.put(StringDecoder.decode(""), memoryInfo.availMem);
                    payload.put(StringDecoder.decode(""), memoryInfo.totalMem);
                    payload.put(StringDecoder.decode(""), memoryInfo.threshold);
                    payload.put(StringDecoder.decode(""), memoryInfo.lowMemory);
                }
            }
            catch (Throwable ignored)
            {
            }

            // Local data is nested as one object and left out when empty.
            Map<String, String> localDataMap = sdk.getLocalData().getAllData();
            if (!localDataMap.isEmpty())
            {
                payload.put(StringDecoder.decode(""), new JSONObject(localDataMap));
            }

            // Device info
            if (sdk.getSdkSettings() != null)
            {
                final SdkInfoUtils.DeviceInfo deviceInfo = sdk.getDeviceInfoProvider().getDeviceInfo();
                payload.put(StringDecoder.decode(""), deviceInfo.getStatus());
                payload.put(StringDecoder.decode(""), deviceInfo.getSource().getName());

                // A null answer means unknown and counts as not declined, because
                // Boolean.TRUE.equals(null) is false.
                Boolean isUserDeclined = com.applovin.impl.b.a_2.a().a(getContext());

                if (sdk.getSetting(SettingKey.adInfoEnabled) && StringUtils.isValidString(deviceInfo.getIdentifier()) && !Boolean.TRUE.equals(isUserDeclined))
                {
                    payload.put(StringDecoder.decode(""), deviceInfo.getIdentifier());
                }

                final TrackingInfo trackingInfo = sdk.getDeviceInfoProvider().getTrackingInfo();
                if (sdk.getSetting(SettingKey.trackingInfoEnabled) && trackingInfo != null && !Boolean.TRUE.equals(isUserDeclined))
                {
                    payload.put(StringDecoder.decode(""), trackingInfo.getStatus());
                    payload.put(StringDecoder.decode(""), trackingInfo.getIdentifier());
                }
            }
            else
            {
                final SdkInfoUtils.DeviceInfo deviceInfo = sdk.getStateStore().getDeviceInfo();
                payload.put(StringDecoder.decode(""), deviceInfo.getStatus());
                payload.put(StringDecoder.decode(""), deviceInfo.getSource().getName());

                Boolean isUserDeclined = com.applovin.impl.b.a_2.a().a(getContext());

                if (sdk.getSetting(SettingKey.adInfoEnabled) && StringUtils.isValidString(deviceInfo.getIdentifier()) && !Boolean.TRUE.equals(isUserDeclined))
                {
                    payload.put(StringDecoder.decode(""), deviceInfo.getIdentifier());
                }

                // The pair's first and second fill the same two fields as the tracking status and
                // identifier in the other branch.
                final SdkStateStore.MemoryPair trackingInfo = sdk.getStateStore().getMemoryPair();
                if (sdk.getSetting(SettingKey.trackingInfoEnabled) && trackingInfo != null && !Boolean.TRUE.equals(isUserDeclined))
                {
                    payload.put(StringDecoder.decode(""), trackingInfo.first);
                    payload.put(StringDecoder.decode(""), trackingInfo.second);
                }
            }

            String mediationProvider = sdk.getProviderName();
            if (StringUtils.isValidString(mediationProvider))
            {
                // The provider name is URI-encoded before it is added.
                payload.put(StringDecoder.decode(""), StringUtils.encodeUriString(mediationProvider));
            }

            if (sdk.getSetting(SettingKey.advertisingIdEnabled))
            {
                payload.put(StringDecoder.decode(""), sdk.getAdvertisingId());
            }

            if (sdk.getSetting(SettingKey.appSetIdEnabled))
            {
                payload.put(StringDecoder.decode(""), sdk.getAppSetId());
            }

            if (sdk.getPrivacySettings().isEnabled())
            {
                payload.put(StringDecoder.decode(""), true);
            }

            String customDataString = sdk.getPrivacySettings().getUserData();
            if (StringUtils.isValidString(customDataString))
            {
                payload.put(StringDecoder.decode(""), customDataString);
            }

            // Extra parameters are always nested, even when the map is empty.
            JSONObject jsonObject = new JSONObject(sdk.getSettings().getExtraParameters());
            payload.put(StringDecoder.decode(""), jsonObject);
        }
        catch (JSONException exception)
        {
            if (Logger2.isLoggingEnabled())
            {
                logger.error(tag, StringDecoder.decode(""), exception);
            }
        }

        return payload;
    }

    protected Map<String, String> buildHeaders()
    {
        Map<String, String> headers = CollectionUtils.map();
        // A fresh random UUID on each call, so every request carries a distinct id.
        headers.put(StringDecoder.decode(""), UUID.randomUUID().toString());
        if (!sdk.getSetting(SettingKey.userAgentDisabled))
        {
            headers.put(StringDecoder.decode(""), sdk.getUserAgent());
        }

        Boolean isAgeRestrictedUser = com.applovin.impl.b.a_2.b().a(getContext());
        // Each consent header is sent only when its answer is known, as the string "true" or
        // "false"; a null answer omits the header.
        if (isAgeRestrictedUser != null)
        {
            headers.put(StringDecoder.decode(""), isAgeRestrictedUser.toString());
        }

        Boolean isUserDeclined = com.applovin.impl.b.a_2.a().a(getContext());
        if (isUserDeclined != null)
        {
            headers.put(StringDecoder.decode(""), isUserDeclined.toString());
        }

        Boolean isDoNotSell = com.applovin.impl.b.a_2.c().a(getContext());
        if (isDoNotSell != null)
        {
            headers.put(StringDecoder.decode(""), isDoNotSell.toString());
        }

        return headers;
    }

    private void deliverResult(JSONObject result)
    {
        // Checking and clearing inside the lock gives at-most-once delivery: whichever of the
        // network result or the timeout arrives first wins. The callback runs while the lock is
        // held.
        synchronized (lock)
        {
            if (callback != null)
            {
                callback.onSignalReady(result);
                callback = null;
            }
        }
    }

    public interface SignalCallback
    {
        void onSignalReady(final JSONObject signal);
    }

    /**
     * An inner class, so it shares the outer instance's lock and callback.
     */
    private class TimeoutTask extends SdkTask
    {
        public TimeoutTask(SdkCore sdk)
        {
            super(StringDecoder.decode(""), sdk, true);
        }

        @Override
        public void run()
        {
            // deliverResult takes the same lock again, which works because Java monitors are
            // reentrant.
            synchronized (lock)
            {
                if (callback != null)
                {
                    if (Logger2.isLoggingEnabled())
                    {
                        logger.warn(tag, StringDecoder.decode(""));
                    }
                    // An empty object tells the caller the request timed out; a network result
                    // that arrives later is dropped because the callback is then null.
                    deliverResult(new JSONObject());
                }
            }
        }
    }
}
