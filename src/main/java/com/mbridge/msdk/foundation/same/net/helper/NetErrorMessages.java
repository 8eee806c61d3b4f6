/*
 * Turns a DownloadError into a message string chosen by its numeric errorType. Two types add the
 * HTTP status code when one exists, and one type uses the raw response body as the message.
 */
package com.mbridge.msdk.foundation.same.net.helper;

import strings.StringDecoder;

import com.mbridge.msdk.foundation.same.net.error.DownloadError;

/**
 * Helper to build an error description for DownloadError.
 */
public final class NetErrorMessages {
    
    /**
     * Describes a DownloadError as a message, based on its error type and response.
     */
    public static String describeError(DownloadError downloadError)
    {
        // A null error returns this initial message without reading anything.
        String errorMsg = StringDecoder.decode("");
        if (downloadError == null) {
            return errorMsg;
        }
        try {
            int type = downloadError.errorType;
            // A missing response counts as status 0, which the status-code cases treat as having
            // no code.
            int code = downloadError.response != null ? downloadError.response.statusCode : 0;
            switch (type) {
                case -2:
                    errorMsg = StringDecoder.decode("");
                    break;
                // Type 1 keeps the initial message from above.
                case 1:
                    break;
                case 2:
                    errorMsg = StringDecoder.decode("");
                    break;
                case 15:
                    errorMsg = StringDecoder.decode("");
                    break;
                case 3:
                    errorMsg = StringDecoder.decode("");
                    break;
                case 4:
                    errorMsg = StringDecoder.decode("");
                    break;
                case 5:
                    errorMsg = StringDecoder.decode("");
                    break;
                case 6:
                    // A non-zero code is appended as text; for example, status 404 gives the
                    // prefix followed by "404". A code of 0 uses a fixed message instead.
                    errorMsg = code != 0 ? StringDecoder.decode("") + code : StringDecoder.decode("");
                    break;
                case 7:
                    errorMsg = code != 0 ? StringDecoder.decode("") + code : StringDecoder.decode("");
                    break;
                case 8:
                    errorMsg = StringDecoder.decode("");
                    break;
                case 9:
                    errorMsg = StringDecoder.decode("");
                    break;
                case 10:
                    errorMsg = StringDecoder.decode("");
                    break;
                case 11:
                    errorMsg = StringDecoder.decode("");
                    break;
                case 12:
                    errorMsg = StringDecoder.decode("");
                    break;
                case 13:
                    if (downloadError.response != null) {
                        byte[] errorBytes = downloadError.response.body;
                        // The body bytes are decoded with the platform default charset.
                        errorMsg = errorBytes != null ? new String(errorBytes) : StringDecoder.decode("");
                    } else {
                        errorMsg = StringDecoder.decode("");
                    }
                    break;
                case 14:
                    errorMsg = StringDecoder.decode("");
                    break;
                default:
                    // Any errorType not listed, including 0, gets this fallback message.
                    errorMsg = StringDecoder.decode("");
                    break;
            }
        } catch (Exception e) {
            // If anything throws, the method returns the message assigned up to that point.
            e.printStackTrace();
        }
        return errorMsg;
    }
}
