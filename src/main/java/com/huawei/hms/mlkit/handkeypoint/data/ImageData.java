package com.huawei.hms.mlkit.handkeypoint.data;

import android.graphics.Bitmap;
import android.util.Log;

import com.huawei.hms.ml.common.utils.KeepOriginal;

import java.util.Arrays;

import strings.StringDecoder;

/**
 * Image data
 *
 */
@KeepOriginal
public class ImageData {

    private static final String TAG = StringDecoder.decode("");

    private byte[] buffer;

    private int width;

    private int height;

    private int rotation;

    private int format;

    private Bitmap bitmap;

    private ImageData(byte[] buffer, int width, int height, int rotation, int format, Bitmap bitmap) {
        if (buffer != null) {
            this.buffer = Arrays.copyOf(buffer, buffer.length);
        }
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.format = format;

        if (bitmap != null) {
            this.bitmap = bitmap;
        }
    }

    /**
     * Create ImageData from buffer, size and rotation.
     *
     * @param buffer buffer
     * @param width buffer width
     * @param height buffer height
     * @param rotation buffer rotation
     * @param format format
     * @param bitmap bitmap
     * @return {@link ImageData} instance
     */
    public static ImageData createFromFrame(byte[] buffer, int width, int height, int rotation, int format, Bitmap bitmap) {
        if (buffer == null) {
            Log.e(TAG, StringDecoder.decode(""));
            return null;
        }
        return new ImageData(buffer, width, height, rotation, format, bitmap);
    }

    /**
     * Get bitmap
     *
     * @return bitmap
     */
    public Bitmap getBitmap(){
        return this.bitmap;
    }

    /**
     * Get buffer
     *
     * @return buffer
     */
    public byte[] getBuffer() {
        if (buffer == null) {
            return new byte[0];
        }
        return Arrays.copyOf(buffer, buffer.length);
    }

    /**
     * Get format
     *
     * @return format
     */
    public int getFormat() {
        return format;
    }

    /**
     * Get height
     *
     * @return height
     */
    public int getHeight() {
        return height;
    }

    /**
     * Get rotation
     *
     * @return rotation
     */
    public int getRotation() {
        return this.rotation;
    }

    /**
     * Get width
     *
     * @return width
     */
    public int getWidth() {
        return width;
    }
}
