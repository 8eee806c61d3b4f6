/*
 * Holds the result of one GRS HTTP request and derives caching and status values from it. The
 * response-code constructor stores headers and body and immediately runs handleResult.
 * handleResponse reads headers only for codes 200, 304 and 503, taking expiry time and cache
 * control for 200 or 304 and a max age for 503. parseResponseBody then sets status, content and
 * error code from the JSON body for 200 and fixed statuses for other codes. The exception
 * constructor skips all parsing, so such a response keeps its field defaults; callers such as
 * GrsRequestTask add URL and timing values afterwards through the setters.
 */
package com.huawei.hms.framework.network.grs.query;

import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;

import java.net.HttpURLConnection;
import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

/**
 * GRS network response entity
 *
 */
public class GrsResponse {
    /**
     * log tag
     */
    private static final String logTag = StringDecoder.decode("");

    /**
     * responseCode
     */
    private int responseCode = 0;

    /**
     * Headers
     */
    private Map<String, List<String>> headers;

    /**
     * body
     */
    private byte[] bodyBytes;

    /**
     * request result status.
     */
    private int status = 2;

    /**
     * error code
     */
    private int errorCode = 9001;

    /**
     * respone data expire time
     */
    private String expireTime = "";

    /**
     * max age
     */
    private long maxAge = 0;

    /**
     * cache control value.
     */
    private String cacheControl = "";

    /**
     * body String object.
     */
    private String content;

    /**
     * request url
     */
    private String url;

    /**
     * occurred exception.
     */
    private Exception exception;

    /**
     * request end time(ms).
     */
    private long totalTime;

    /**
     * request start time(ms).
     */
    private long networkTime;

    /**
     * response time(ms).
     */
    private long responseTime;

    /**
     * constructor
     * 
     * @param responseCode int
     * @param headers Map
     * @param bodyBytes byte[]
     * @param responseTime long
     */
    public GrsResponse(int responseCode, Map<String, List<String>> headers, byte[] bodyBytes, long responseTime) {
        // The caller's headers map is stored as given; buildHeaderMap reads it later during
        // construction.
        this.responseCode = responseCode;
        this.headers = headers;

        // ByteBuffer.wrap(...).array() returns the very array passed in, so the body is kept
        // without copying; bodyBytes must not be null, because wrap throws NullPointerException on
        // null.
        this.bodyBytes = ByteBuffer.wrap(bodyBytes).array();
        this.responseTime = responseTime;
        handleResult();
    }

    /**
     * Constructor by exception.
     *
     * @param exception occurred exception.
     * @param responseTime response time(ms).
     */
    public GrsResponse(Exception exception, long responseTime) {
        this.exception = exception;
        this.responseTime = responseTime;
    }

    /**
     * real data handle method.
     */
    private void handleResult() {
        // Headers are handled before the body, but the two steps set separate fields, so each
        // result is independent of the other step.
        handleResponse();
        parseResponseBody();
    }

    /**
     * build map for response header
     * 
     * @return Map<String, String>
     */
    private Map<String, String> buildHeaderMap() {
        // Each header's list is flattened to one value, so when a header has several values the
        // last one in its list is kept; a null key, which HttpURLConnection uses for the status
        // line, is copied too.
        Map<String, String> headerMap = new HashMap<>(16);
        if (headers == null || headers.size() <= 0) {
            Logger.v(logTag, StringDecoder.decode(""));
            return headerMap;
        }

        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            String headerName = entry.getKey();
            for (String value : entry.getValue()) {
                headerMap.put(headerName, value);
            }
        }
        return headerMap;
    }

    /**
     * parse http response header
     */
    private void handleResponse() {
        // Other codes, such as 404, leave expireTime, cacheControl and maxAge at their defaults.
        if (!isSuccess() && !isServiceUnavailable() && !isNotModified()) {
            return;
        }
        Map<String, String> responseHeaders = buildHeaderMap();
        // With no headers at all, a 200 or 304 keeps an empty expireTime, whereas headers lacking
        // any expiry hint still get the one-day default in parseExpireTime.
        if (responseHeaders.size() <= 0) {
            Logger.w(logTag, StringDecoder.decode(""));
            return;
        }

        // response code 200 or 304
        if (isSuccess() || isNotModified()) {
            parseExpireTime(responseHeaders);
            parseCacheControl(responseHeaders);
        }

        // response code 503
        if (isServiceUnavailable()) {
            parseMaxAge(responseHeaders);
        }
    }

    /**
     * parse response body
     */
    private void parseResponseBody() {
        // A 304 gets status 1 without reading the body, which GrsRequestTask leaves empty for
        // every code other than 200.
        if (isNotModified()) // parse when code = 304
        {
            Logger.i(logTag, StringDecoder.decode(""));
            setStatus(1);
            return;
        }

        // 503 and every other non-200 code get status 2, leaving content null and errorCode at its
        // default.
        if (!isSuccess()) {
            Logger.i(logTag, StringDecoder.decode(""));
            setStatus(2);
            return;
        }

        try {
            String bodyString = StringUtils.byte2Str(bodyBytes);
            JSONObject json = new JSONObject(bodyString);
            // The value -1 survives when neither result key is present and the later check does
            // not apply; status then becomes -1 and the error branch runs.
            int dataStatus = -1;
            if (json.has(StringDecoder.decode(""))) {
                // get result code
                dataStatus = (json.getInt(StringDecoder.decode("")) == 1) ? 1 : 2;
            } else if (json.has(StringDecoder.decode(""))) {
                // get result code
                dataStatus = (json.getInt(StringDecoder.decode("")) == 0) ? 1 : 2;
            } else {
                Logger.e(logTag, StringDecoder.decode(""));
            }
            // a result other than 1 becomes 0 when the body has this key.
            if (dataStatus != 1 && json.has(StringDecoder.decode(""))) {
                dataStatus = 0;
            }

            setStatus(dataStatus);
            if (dataStatus == 1 || dataStatus == 0) {

                // For status 0 or 1 a missing object key yields an empty string rather than null.
                String content = json.has(StringDecoder.decode(""))
                    ? json.getJSONObject(StringDecoder.decode("")).toString()
                    : "";
                setContent(content);
                String head = json.has(StringDecoder.decode(""))
                    ? json.getJSONObject(StringDecoder.decode("")).toString()
                    : "";
                saveResponseBody(head);
            } else {
                // Example: a body whose first result key holds 5 and which has neither the third
                // key nor an error key gets status 2 and errorCode 9001.
                int error = json.has(StringDecoder.decode("")) ? json.getInt(StringDecoder.decode("")) : 9001;
                String errorString = json.has(StringDecoder.decode("")) ? json.getString(StringDecoder.decode("")) : "";
                setErrorCode(error);
                saveErrorMessage(errorString);
            }
        } catch (JSONException e) {
            // Invalid JSON, or a key holding the wrong type, ends here with status 2; content or
            // errorCode keep whatever was set before the failure.
            Logger.w(
                logTag, StringDecoder.decode(""), StringUtils.anonymizeMessage(e.getMessage()));
            setStatus(2);
        }
    }

    /**
     * save error message
     * 
     * @param error String
     */
    private void saveErrorMessage(String error) {
    }

    /**
     * save response body
     * 
     * @param content String
     */
    private void saveResponseBody(String content) {
    }

    /**
     * parse the expire time from the response headers and set expireTime.
     * 
     * @param responseHeaderMap Map<String, String>
     */
    private void parseExpireTime(Map<String, String> responseHeaderMap) {
        long maxAge = 0L;
        // The first header takes priority: when present, the digits from 8 characters after the
        // start of the marker are parsed as seconds, and the second header is consulted only when
        // the first is absent.
        if (responseHeaderMap.containsKey(StringDecoder.decode(""))) {
            String dateString = responseHeaderMap.get(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(dateString) && dateString.contains(StringDecoder.decode(""))) {
                try {
                    maxAge = Long.parseLong(
                        dateString.substring(dateString.indexOf(StringDecoder.decode("")) + 8));
                    Logger.v(logTag, StringDecoder.decode(""), maxAge);
                } catch (NumberFormatException e) {
                    Logger.w(logTag, StringDecoder.decode(""), e);
                }
            }
        } else {
            if (responseHeaderMap.containsKey(StringDecoder.decode(""))) {
                String expiresDate = responseHeaderMap.get(StringDecoder.decode(""));
                Logger.v(logTag, StringDecoder.decode(""), expiresDate);
                DateFormat httpHeaderContentDateFormat = new SimpleDateFormat(
                    StringDecoder.decode(""), Locale.ROOT);
                String dateString = null;
                if (responseHeaderMap.containsKey(StringDecoder.decode(""))) {
                    dateString = responseHeaderMap.get(StringDecoder.decode(""));
                }
                try {
                    Date expireDate = httpHeaderContentDateFormat.parse(expiresDate);
                    Date dataformt = TextUtils.isEmpty(dateString) ? new Date()
                        : httpHeaderContentDateFormat.parse(dateString);
                    // Example: an expiry 3600 seconds after the date header gives maxAge 3600;
                    // with no date header the current device time is used as the base instead.
                    maxAge = (expireDate.getTime() - dataformt.getTime())
                        / 1000L;
                } catch (ParseException e) {
                    maxAge = 0L;
                    Logger.w(logTag, StringDecoder.decode(""), e);
                }
            } else {
                Logger.i(
                    logTag, StringDecoder.decode(""));
            }
        }
        // out of range (over 30 days) falls back to one day
        if (maxAge <= 0 || maxAge > 2592000L) {
            // Example: a maxAge of 0, a negative one or 3000000 is replaced by 86400, so
            // expireTime becomes now plus 86,400,000 ms.
            maxAge = 86400L;
        }
        long expiretime = maxAge * 1000L;
        Logger.i(logTag, StringDecoder.decode(""), expiretime);
        // expireTime is absolute: the lifetime in milliseconds plus the current wall-clock time,
        // stored as decimal text.
        this.setExpireTime(String.valueOf(expiretime + System.currentTimeMillis()));
    }

    /**
     * parse the cache control value from the response headers.
     *
     * @param responseHeaderMap Map<String, String>
     */
    private void parseCacheControl(Map<String, String> responseHeaderMap) {
        if (!responseHeaderMap.containsKey(StringDecoder.decode(""))) {
            Logger.i(logTag, StringDecoder.decode(""));
            return;
        }
        String cacheString = responseHeaderMap.get(StringDecoder.decode(""));
        if (TextUtils.isEmpty(cacheString)) {
            Logger.i(logTag, StringDecoder.decode(""));
            return;
        }
        Logger.i(logTag, StringDecoder.decode(""));
        setCacheControl(cacheString);
    }

    /**
     * parse max age (seconds) from the response headers and store it in milliseconds.
     * 
     * @param responseHeaderMap Map<String, String>
     */
    private void parseMaxAge(Map<String, String> responseHeaderMap) {
        long maxAge = 0L;
        // A missing, empty or non-numeric header leaves 0, so a 503 without it gets maxAge 0.
        if (responseHeaderMap.containsKey(StringDecoder.decode(""))) {
            String cacheControl = responseHeaderMap.get(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(cacheControl)) {
                try {
                    maxAge = Long.parseLong(cacheControl);
                } catch (NumberFormatException e) {
                    Logger.w(logTag, StringDecoder.decode(""), e);
                }
            }
        }
        // The header is read as whole seconds; for example 30 is stored as 30000.
        maxAge = maxAge * 1000L;
        Logger.v(logTag, StringDecoder.decode(""), maxAge);

        this.setMaxAge(maxAge);
    }

    /**
     * Empty until a 200 or 304 with non-empty headers is parsed; otherwise epoch milliseconds as
     * text.
     */
    public String getExpireTime() {
        return expireTime;
    }

    private void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public int getStatus() {
        return status;
    }

    private void setStatus(int status) {
        this.status = status;
    }

    public boolean isSuccess() {
        return responseCode == HttpURLConnection.HTTP_OK;
    }

    public boolean isNotModified() {
        return responseCode == HttpURLConnection.HTTP_NOT_MODIFIED;
    }

    public boolean isServiceUnavailable() {
        return responseCode == HttpURLConnection.HTTP_UNAVAILABLE;
    }

    public long getMaxAge() {
        return maxAge;
    }

    private void setMaxAge(long maxAge) {
        this.maxAge = maxAge;
    }

    /**
     * Null unless a 200 body produced status 0 or 1; it may then be an empty string.
     */
    public String getContent() {
        return content;
    }

    private void setContent(String content) {
        this.content = content;
    }

    public int getErrorCode() {
        return errorCode;
    }

    private void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * set priority.
     *
     * @param priority http priority.
     */
    public void setPriority(int priority) {
    }

    public String getCacheControl() {
        return cacheControl;
    }

    public void setCacheControl(String cacheControl) {
        this.cacheControl = cacheControl;
    }

    /**
     * Stays 0 for responses built from an exception.
     */
    public int getResponseCode() {
        return responseCode;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void setNetworkTime(long networkTime) {
        this.networkTime = networkTime;
    }

    public long getNetworkTime() {
        return networkTime;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Non-null only for responses built by the exception constructor; GrsReporter uses it to
     * choose between error fields and response codes.
     */
    public Exception getException() {
        return exception;
    }
}
