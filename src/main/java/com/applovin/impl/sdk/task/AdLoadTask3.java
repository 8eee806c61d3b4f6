/*
 * Fetches the last media URL from an ad event context, then hands the response to a follow-up
 * AdLoadTask2 or reports a failure to the listener. run builds a single-attempt request with the
 * connect and read timeouts from settings and submits it as its own network task, so run returns
 * before the response arrives. On success, AdLoadTask2 is created with the same context and
 * listener and submitted. A failed response, an exception while building or submitting, or a
 * missing URL all end in notifyFailure.
 */
package com.applovin.impl.sdk.task;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.network.HttpRequest;
import com.applovin.impl.sdk.settings.SettingKey;
import com.applovin.impl.sdk.utils.ResponseData;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.tracking.ErrorCode;
import com.applovin.sdk.AppLovinAdLoadListener;

import strings.StringDecoder;

class AdLoadTask3
        extends SdkTask
{
    private final com.applovin.impl.tracking.AdEventContext adToken;
    private final AppLovinAdLoadListener listener;

    AdLoadTask3(com.applovin.impl.tracking.AdEventContext adToken, AppLovinAdLoadListener listener, SdkCore sdk) {
        super(StringDecoder.decode(""), sdk);

        this.listener = listener;
        this.adToken = adToken;
    }

    @Override
    public void run()
    {
        final String url = com.applovin.impl.tracking.TrackingUtils.getLastMediaUrl(adToken);

        // An invalid URL is reported with code -1, which notifyFailure maps to a general failure.
        if (StringUtils.isValidString(url))
        {
            if (Logger2.isEnabled()) {
                logger.debug(tag, StringDecoder.decode("") + adToken.getChildCount() + StringDecoder.decode("") + url);
            }

            try
            {
                final HttpRequest request = HttpRequest.builder(sdk)
                                                            .setUrl(url)
                                                            .setMethod(StringDecoder.decode(""))
                                                            .setDefaultResponse(com.applovin.impl.sdk.utils.ResponseData.PARSER)
                                                            .setTimeout(sdk.get(SettingKey.CONNECT_TIMEOUT_MS))
                                                            .setReadTimeout(sdk.get(SettingKey.READ_TIMEOUT_MS))
                                                            .setShouldRetry(false)
                                                            .build();

                final NetworkAdLoadTask<com.applovin.impl.sdk.utils.ResponseData> completionTask = new NetworkAdLoadTask<com.applovin.impl.sdk.utils.ResponseData>(request, sdk) {
                    @Override
                    public void onSuccess(ResponseData response, int statusCode) {
                        // The parsed response, the original context and the listener move on
                        // together to the next step.
                        final AdLoadTask2 task = AdLoadTask2.createTask(response, adToken, listener, AdLoadTask3.this.sdk);
                        sdk.getTaskManager().submit(task);
                    }

                    @Override
                    public void onFailure(int statusCode, String error, ResponseData response) {
                        if (Logger2.isEnabled()) {
                            logger.error(tag, StringDecoder.decode("") + statusCode);
                        }
                        notifyFailure(statusCode);
                    }
                };

                sdk.getTaskManager().submit(completionTask);
            } catch (Throwable th) {
                // Only errors thrown while building or submitting the request land here; network
                // failures arrive later through onFailure with their status code.
                if (Logger2.isEnabled()) {
                    logger.debug(tag, StringDecoder.decode(""), th);
                }
                notifyFailure(-1);
            }
        }
        else
        {
            if (Logger2.isEnabled()) {
                logger.error(tag, StringDecoder.decode(""));
            }
            notifyFailure(-1);
        }
    }

    private void notifyFailure(int errorCode)
    {
        if (Logger2.isEnabled()) {
            logger.error(tag, StringDecoder.decode("") + errorCode);
        }

        // A missing connection goes straight to the listener and skips failAdLoad; nothing is
        // reported when the listener is null.
        if (errorCode == com.applovin.impl.sdk.network.NetworkService.NO_CONNECTION)
        {
            if (listener != null)
            {
                listener.failedToReceiveAd(errorCode);
            }
        }
        else
        {
            // Example: -1001 becomes TIMEOUT. A -1 from a missing URL or a caught exception
            // becomes GENERAL_FAILURE, as does any other status code. The raw code is passed on as
            // well.
            final ErrorCode failureCode = (errorCode == -1001) ? ErrorCode.TIMEOUT : ErrorCode.GENERAL_FAILURE;
            com.applovin.impl.tracking.TrackingUtils.failAdLoad(adToken, listener, failureCode, errorCode, sdk);
        }
    }
}
