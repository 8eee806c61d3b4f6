/*
 * Reads an app asset fully into memory and returns it as a string, using the charset name that
 * StringDecoder supplies. An empty name, a directory path or a read failure gives an empty string.
 */
package com.huawei.hms.framework.network.grs.util;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.IoUtils;
import com.huawei.hms.framework.common.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import strings.StringDecoder;

public class FileUtils {

    private final static String TAG = StringDecoder.decode("");

    public static String readFile(String fileName, Context context) {

        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        InputStream inputStream = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        byte[] buffer;
        String json;
        try {
            File file = new File(fileName);
            // This tests the name as a filesystem path relative to the working directory, not as
            // an asset path, before the asset is opened.
            if (file.isDirectory()) {
                return "";
            }
            inputStream = context.getAssets().open(fileName);
            buffer = new byte[8 * 1024];
            int count;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((count = inputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, count);
            }

            baos.flush();
            json = new String(baos.toByteArray(), StringDecoder.decode(""));

        } catch (IOException e) {
            // An unsupported charset name is an IOException too, so it also ends here with an
            // empty result.
            Logger.w(TAG,
                    StringDecoder.decode(""),
                    fileName);
            return "";
        } finally {
            IoUtils.closeSecure(baos);
            IoUtils.closeSecure(inputStream);
        }

        return json;
    }
}
