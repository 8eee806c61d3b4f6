/*
 * Holds one input image as a byte buffer with its width, height, rotation and format, plus an
 * optional Bitmap. Instances are built only through createFromFrame. The buffer is copied when
 * stored and copied again on each getBuffer call, so the instance shares storage with neither the
 * caller's array nor the returned one. The Bitmap is kept by reference.
 */
package com.huawei.hms.mlkit.gesture.data;

import android.graphics.Bitmap;
import android.util.Log;

import com.huawei.hms.ml.common.utils.KeepOriginal;

import java.util.Arrays;

import strings.StringDecoder;

/**
 * 用于封装输入数据的类
 *
 */
@KeepOriginal
public class ImageData {
    private static final String TAG = StringDecoder.decode("");

    private byte[] buffer;

    private int height;

    private int width;

    private int format;

    private int rotation;

    private Bitmap bitmap;

    /**
     * Private, so that createFromFrame's null check always runs first; a null bitmap simply leaves
     * the field null.
     */
    private ImageData(byte[] buffer, int width, int height, int rotation,
                      int format, Bitmap bitmap) {
        if (buffer != null) {
            this.buffer = Arrays.copyOf(buffer, buffer.length);
        }
        this.height = height;
        this.width = width;
        this.format = format;
        this.rotation = rotation;
        if (bitmap != null) {
            this.bitmap = bitmap;
        }
    }

    /**
     * 将图像buffer和bitmap封装成ImageData实例
     * @param buffer 图像数据,为null时返回null
     * @param width 图像宽
     * @param height 图像高
     * @param rotation 图像的旋转角度
     * @param format 图像的format
     * @param bitmap bitmap对象
     * @return 封装的ImageData实例
     */
    public static ImageData createFromFrame(byte[] buffer, int width, int height, int rotation,
                                            int format, Bitmap bitmap) {
        // A null buffer is logged and produces null instead of an instance, so callers must check
        // the result.
        if (buffer == null) {
            Log.e(TAG, StringDecoder.decode(""));
            return null;
        }

        return new ImageData(buffer, width, height, rotation, format, bitmap);
    }

    /**
     * get width
     */
    public int getWidth() {
        return width;
    }

    /**
     * get height
     */
    public int getHeight() {
        return height;
    }

    /**
     * get buffer
     */
    public byte[] getBuffer() {
        // Returns an empty array when no buffer is held and a fresh copy otherwise, so changes to
        // the result never reach this instance.
        return buffer == null ? new byte[0] : Arrays.copyOf(buffer, buffer.length);
    }

    /**
     * get rotation
     */
    public int getRotation() {
        return rotation;
    }

    /**
     * get format
     */
    public int getFormat() {
        return format;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
