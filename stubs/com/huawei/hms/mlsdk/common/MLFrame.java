// Stand-in for the ML SDK's frame: the picture handed to an analyzer (a bitmap) and its properties.
package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;

import java.nio.ByteBuffer;

public class MLFrame {
    private final Bitmap bitmap;
    private final ByteBuffer byteBuffer;
    private Property property;

    private MLFrame(Bitmap bitmap, ByteBuffer byteBuffer) {
        this.bitmap = bitmap;
        this.byteBuffer = byteBuffer;
    }

    public static MLFrame fromBitmap(Bitmap bitmap) {
        return new Creator().setBitmap(bitmap).create();
    }

    /** Reads the frame's size from its picture. */
    public void initialize() {
        // Width and height come only from the bitmap, so a frame without one is 0 by 0, and the
        // format and quadrant are always ImageFormat.UNKNOWN and 0; the SDK's MLFrame.Creator can
        // also take a byte buffer with its width, height, format type and quadrant, which this
        // stub's Creator cannot set.
        int width = bitmap != null ? bitmap.getWidth() : 0;
        int height = bitmap != null ? bitmap.getHeight() : 0;
        property = new Property(width, height, ImageFormat.UNKNOWN, 0);
    }

    public Property acquireProperty() {
        if (property == null) {
            initialize();
        }
        return property;
    }

    public ByteBuffer getByteBuffer() {
        return byteBuffer;
    }

    public Bitmap readBitmap() {
        return bitmap;
    }

    /** The same picture, keeping the byte buffer and/or the bitmap as asked. */
    public MLFrame getFrame(boolean withByteBuffer, boolean withBitmap) {
        MLFrame frame = new MLFrame(withBitmap ? bitmap : null, withByteBuffer ? byteBuffer : null);
        frame.property = acquireProperty();
        return frame;
    }

    public static class Property {
        private final int width;
        private final int height;
        private final int formatType;
        private final int quadrant;

        Property(int width, int height, int formatType, int quadrant) {
            this.width = width;
            this.height = height;
            this.formatType = formatType;
            this.quadrant = quadrant;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getFormatType() {
            return formatType;
        }

        public int getQuadrant() {
            return quadrant;
        }
    }

    public static class Creator {
        private Bitmap bitmap;

        public Creator setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public MLFrame create() {
            return new MLFrame(bitmap, null);
        }
    }
}
