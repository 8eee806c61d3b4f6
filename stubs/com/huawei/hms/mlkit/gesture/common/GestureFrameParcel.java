// Stand-in for the gesture module's frame parcel: the picture (NV21 bytes or a bitmap) sent to the detector.
package com.huawei.hms.mlkit.gesture.common;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class GestureFrameParcel implements Parcelable {
    public byte[] bytes;
    public int width;
    public int height;
    public int rotation;
    public int format;
    public Bitmap bitmap;

    public GestureFrameParcel(byte[] bytes, int width, int height, int rotation, int format, Bitmap bitmap) {
        this.bytes = bytes;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.format = format;
        this.bitmap = bitmap;
    }

    public static final Creator<GestureFrameParcel> CREATOR = new Creator<GestureFrameParcel>() {
        @Override
        public GestureFrameParcel createFromParcel(Parcel in) {
            return new GestureFrameParcel(in.createByteArray(), in.readInt(), in.readInt(), in.readInt(),
                    in.readInt(), in.readParcelable(Bitmap.class.getClassLoader()));
        }

        @Override
        public GestureFrameParcel[] newArray(int size) {
            return new GestureFrameParcel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(bytes);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(rotation);
        dest.writeInt(format);
        dest.writeParcelable(bitmap, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
