// Stand-in for the HMS network framework's error codes: a code for each kind of network failure.
package com.huawei.hms.framework.common;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

public final class ExceptionCode {
    public static final long UNKNOWN = 0;
    public static final long UNKNOWN_HOST = 1;
    public static final long TIMEOUT = 2;
    public static final long CONNECT_FAILED = 3;
    public static final long SSL_FAILED = 4;
    public static final long IO_FAILED = 5;

    private ExceptionCode() {
    }

    public static long getErrorCodeFromException(Exception e) {
        if (e instanceof UnknownHostException) {
            return UNKNOWN_HOST;
        }
        if (e instanceof SocketTimeoutException) {
            return TIMEOUT;
        }
        if (e instanceof ConnectException) {
            return CONNECT_FAILED;
        }
        if (e instanceof SSLException) {
            return SSL_FAILED;
        }
        return e instanceof IOException ? IO_FAILED : UNKNOWN;
    }
}
