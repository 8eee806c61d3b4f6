/*
 * Downloads a URL's body into a temporary file, whose path is the destination path plus a suffix,
 * and on parsing renames that file into place. handleResponse streams the response into the temp
 * file, unwrapping gzip when the headers call for it, and posts progress as it goes. It stops
 * early on cancel. parseNetworkResponse then promotes the temp file only if the request was not
 * canceled and the file is readable and nonempty.
 */
package com.mbridge.msdk.foundation.same.net.request;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.same.net.DownloadResponse;
import com.mbridge.msdk.foundation.same.net.Request;
import com.mbridge.msdk.foundation.same.net.error.DownloadError;
import com.mbridge.msdk.foundation.same.net.http.HttpResponse;
import com.mbridge.msdk.foundation.same.net.http.NetResponse;
import com.mbridge.msdk.foundation.same.net.helper.HeaderUtils;
import com.mbridge.msdk.foundation.same.net.ResponseDelivery;
import com.mbridge.msdk.foundation.tools.Logger2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.zip.GZIPInputStream;

import strings.StringDecoder;

/**
 * @description: File 下载请求
 */
public class FileDownloadRequest extends Request<Void> {

    private static final String TAG = FileDownloadRequest.class.getSimpleName();

    private File destFile;  //目的文件
    private File tempFile;  //临时文件

    public FileDownloadRequest(File destFile, String filePath) {
        super(0, filePath);
        this.destFile = destFile;
        this.tempFile = new File(destFile + StringDecoder.decode(""));
    }

    @Override
    protected final DownloadResponse<Void> parseNetworkResponse(NetResponse response) {
        // A canceled request yields code -2 even if the file was written. A missing, unreadable or
        // empty temp file, or a failed rename, yields code 4.
        if (!isCanceled()) {
            if (tempFile.canRead() && tempFile.length() > 0) {
                if (tempFile.renameTo(destFile)) {
                    return DownloadResponse.success(null, response);
                } else {
                    return DownloadResponse.error(new DownloadError(4, response));
                }
            } else {
                return DownloadResponse.error(new DownloadError(4, response));
            }
        }
        return DownloadResponse.error(new DownloadError(-2, response));
    }

    @Override
    public final int getMethod() {
        return 1;
    }

    @Override
    public final byte[] handleResponse(HttpResponse response, ResponseDelivery mResponseDelivery) throws IOException {
        File destinationFile = destFile;
        InputStream in = null;
        long contentLength;
        // A missing or empty length header gives 0, meaning unknown, and progress is then posted
        // with a total of 0.
        String contentLengthStr = HeaderUtils.getHeader(response.getHeaders(), StringDecoder.decode(""));
        if (!TextUtils.isEmpty(contentLengthStr)) {
            contentLength = Long.valueOf(contentLengthStr);
        } else {
            contentLength = 0;
        }
        if (contentLength <= 0) {
            Logger2.warn(TAG, StringDecoder.decode(""));
        }
        // If the destination already holds exactly contentLength bytes, it is moved to the temp
        // path without reading the body, and the rename in parseNetworkResponse moves it back. For
        // example, a length of 5000 on both sides skips the download and posts full progress.
        if (contentLength > 0 && destinationFile.length() == contentLength) {
            destinationFile.renameTo(tempFile);
            // 表示目的文件已经下载到本地成功了。
            mResponseDelivery.postProgress(this, contentLength, contentLength);
            return null;
        }
        RandomAccessFile raf = new RandomAccessFile(tempFile.getAbsolutePath(), StringDecoder.decode(""));
        // Truncates any earlier temp content so each attempt writes from byte zero.
        raf.setLength(0);
        long bytesCopied = 0;
        try {
            in = response.getContent();
            if (HeaderUtils.hasExpectedHeaderValue(response.getHeaders())
                    && !(in instanceof GZIPInputStream)) {
                in = new GZIPInputStream(in);
            }
            byte[] buffer = new byte[6144];
            int bytes = 0;
            while ((bytes = in.read(buffer)) != -1) {
                raf.write(buffer, 0, bytes);
                bytesCopied += bytes;
                mResponseDelivery.postProgress(this, contentLength, bytesCopied);
                // Cancellation is checked after each chunk is written, so one more chunk of up to
                // 6144 bytes can land in the file after cancel is requested.
                if (isCanceled()) {
                    mResponseDelivery.postCancel(this);
                    break;
                }
            }

        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    Logger2.error(TAG, e.getMessage());
                }
            }
            raf.close();
        }
        return null;
    }
}
