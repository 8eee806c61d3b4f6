/*
 * Runs an HTTP request through the SDK network service and adds retry handling before results
 * reach the subclass's onSuccess and onFailure. run checks SDK state and the URL, fills an empty
 * body, then sends the request with an internal callback. On a retryable failure that callback
 * decrements the request's remaining attempts and reschedules this same task instance, moving to
 * the backup URL on the last attempt. The request object carries attempts and URL across runs, and
 * the endpoint keys given through the setters are reset to their defaults as retries run out.
 */
package com.applovin.impl.sdk.task;

import android.text.TextUtils;

import strings.StringDecoder;
import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.network.HttpRequest;
import com.applovin.impl.sdk.network.NetworkService;
import com.applovin.impl.sdk.settings.SettingKey;
import com.applovin.impl.sdk.utils.StringUtils;

import java.util.concurrent.TimeUnit;

public abstract class NetworkAdLoadTask<T> extends SdkTask implements NetworkService.ResponseCallback<T>
{
    private final NetworkService.ResponseCallback<T> callback;
    /**
     * Setting keys reset to their defaults once retries are used up; a null key skips the reset.
     */
    private       SettingKey<String>  fallbackEndpoint;
    /**
     * Priority used when the task reschedules itself.
     */
    private       TaskOptions.Priority priority;
    private       SettingKey<String>  primaryEndpoint;
    protected     NetworkService.RequestBuilder requestBuilder;
    private final HttpRequest<T>      request;

    /**
     * Writes the key's default value back into the settings manager; a null key does nothing.
     */
    private <ST> void dispatchEndpoint(SettingKey<ST> settingVar) {
        if (settingVar != null) {
            getSdk().getSettingsManager().set(settingVar, settingVar.getDefaultValue());
        }
    }

    public NetworkAdLoadTask(HttpRequest<T> httpRequest, SdkCore appLovinSdk) {
        this(httpRequest, appLovinSdk, false);
    }

    public void setFallbackEndpoint(SettingKey<String> settingVar) {
        this.fallbackEndpoint = settingVar;
    }

    public void setPriority(TaskOptions.Priority priority) {
        this.priority = priority;
    }

    public void setPrimaryEndpoint(SettingKey<String> settingVar) {
        this.primaryEndpoint = settingVar;
    }

    @Override
    public void run() {
        NetworkService networkService = getSdk().getNetworkService();
        // The request is sent only when the SDK reports it is initialized or shutting down.
        // Otherwise an info message is logged and the subclass gets code -22 without any network
        // call.
        if (getSdk().isInitialized() || getSdk().isShuttingDown()) {
            // A URL under four characters counts as invalid. An empty or three-character URL goes
            // straight to the subclass with -900 and is never retried.
            if (!StringUtils.isValidString(this.request.getUrl()) || this.request.getUrl().length() < 4) {
                if (Logger2.isEnabled()) {
                    this.logger.error(this.tag, StringDecoder.decode(""));
                }
                onFailure(-900, null, null);
                return;
            }
            // Only an empty body is replaced, with one of two decoded strings chosen by whether
            // the request has a payload.
            if (TextUtils.isEmpty(this.request.getBody())) {
                String body = StringDecoder.decode(this.request.getPayload() != null ? "" : "");
                this.request.setBody(body);
            }
            networkService.send(this.request, this.requestBuilder, this.callback);
            return;
        }
        Logger2.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
        onFailure(-22, null, null);
    }

    @Override
    public abstract void onFailure(int code, String message, T response);

    @Override
    public abstract void onSuccess(T response, int code);

    public NetworkAdLoadTask(HttpRequest<T> httpRequest, SdkCore appLovinSdk, boolean flag) {
        super(StringDecoder.decode(""), appLovinSdk, flag);
        // Defaults are LOW priority and no endpoint keys, so without the setters no setting is
        // reset on failure.
        this.priority = TaskOptions.Priority.LOW;
        this.primaryEndpoint = null;
        this.fallbackEndpoint = null;
        if (httpRequest != null) {
            this.request = httpRequest;
            this.requestBuilder = new NetworkService.RequestBuilder();
            this.callback = new NetworkService.ResponseCallback<T>() {
                @Override
                public void onFailure(int code, String message, T response) {
                    boolean switchedToBackupUrl = false;
                    boolean retryable = false;
                    // A no-connection failure is never retried and skips the endpoint resets,
                    // going straight to the subclass.
                    boolean notConnectionError = code != NetworkService.NO_CONNECTION;
                    if (notConnectionError) {
                        // Codes below 200 or from 500 up, code 429, or any code on a request
                        // marked retryable qualify for retry. A 404 on a non-retryable request
                        // fails at once.
                        if ((code < 200 || code >= 500) || code == 429 || request.isRetryable()) {
                            retryable = true;
                        }
                        if (retryable) {
                            String backupUrl = request.getBackupUrl();
                            if (request.getAttemptsRemaining() > 0) {
                                SdkTask task = NetworkAdLoadTask.this;
                                if (Logger2.isEnabled()) {
                                    Logger2 taskLogger = task.logger;
                                    String taskTag = task.tag;
                                    StringBuilder sb = new StringBuilder();
                                    sb.append(StringDecoder.decode(""));
                                    sb.append(code);
                                    sb.append(StringDecoder.decode(""));
                                    sb.append(request.getAttemptsRemaining());
                                    sb.append(StringDecoder.decode(""));
                                    sb.append(TimeUnit.MILLISECONDS.toSeconds(request.getRetryDelayMillis()));
                                    sb.append(StringDecoder.decode(""));
                                    taskLogger.warn(taskTag, sb.toString());
                                }
                                // The decrement comes before the switch check, so the URL changes
                                // on the last attempt. With 1 remaining, the count drops to 0, the
                                // primary endpoint key is reset, and a valid backup URL replaces
                                // the current one before rescheduling.
                                int attemptsRemaining = request.getAttemptsRemaining() - 1;
                                request.setAttemptsRemaining(attemptsRemaining);
                                if (attemptsRemaining == 0) {
                                    dispatchEndpoint(primaryEndpoint);
                                    if (StringUtils.isValidString(backupUrl) && backupUrl.length() >= 4) {
                                        Logger2 outerLogger = NetworkAdLoadTask.this.logger;
                                        if (Logger2.isEnabled()) {
                                            SdkTask outerTask = NetworkAdLoadTask.this;
                                            outerTask.logger.info(outerTask.tag, StringDecoder.decode("") + backupUrl);
                                        }
                                        request.setUrl(backupUrl);
                                        switchedToBackupUrl = true;
                                    }
                                }
                                // The delay is 0 when the skip-on-fallback setting is on and the
                                // URL was just switched. Otherwise, with exponential backoff it is
                                // 2 raised to the backoff exponent in seconds (exponent 3 gives
                                // 8000 ms); without it, the request's fixed retry delay.
                                long retryDelayMillis = sdk.get(SettingKey.SKIP_DELAY_ON_FALLBACK).booleanValue() && switchedToBackupUrl ? 0 : request.isExponentialBackoff() ? TimeUnit.SECONDS.toMillis((long) Math.pow(2.0d, request.getBackoffExponent())) : request.getRetryDelayMillis();
                                // The same task instance is rescheduled, so its next run reads the
                                // updated URL and attempt count from the shared request.
                                sdk.getTaskManager().schedule(NetworkAdLoadTask.this, priority, retryDelayMillis);
                                return;
                            }
                            // With no attempts left, the fallback key is reset when the current
                            // URL equals the backup URL; otherwise the primary key is reset.
                            if (backupUrl == null || !backupUrl.equals(request.getUrl())) {
                                dispatchEndpoint(primaryEndpoint);
                            } else {
                                dispatchEndpoint(fallbackEndpoint);
                            }
                        }
                    }
                    NetworkAdLoadTask.this.onFailure(code, message, response);
                }

                @Override
                public void onSuccess(T response, int code) {
                    // Remaining attempts are zeroed before the subclass sees the result.
                    request.setAttemptsRemaining(0);
                    NetworkAdLoadTask.this.onSuccess(response, code);
                }
            };
            return;
        }
        // A null request throws IllegalArgumentException, after the priority and endpoint defaults
        // have been set.
        throw new IllegalArgumentException(StringDecoder.decode(""));
    }
}
