// Stand-in for the hand keypoint module's frame parcel: the picture (NV21 bytes or a bitmap) sent to the detector.
package com.huawei.hms.mlkit.handkeypoint.common;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class HandKeypointFrameParcel implements Parcelable {
    public int width;
    public int height;
    public int format;
    public int rotation;
    public byte[] bytes;
    public Bitmap bitmap;

    public HandKeypointFrameParcel() {
    }

    public static final Creator<HandKeypointFrameParcel> CREATOR = new Creator<HandKeypointFrameParcel>() {
        @Override
        public HandKeypointFrameParcel createFromParcel(Parcel in) {
            HandKeypointFrameParcel parcel = new HandKeypointFrameParcel();
            parcel.width = in.readInt();
            parcel.height = in.readInt();
            parcel.format = in.readInt();
            parcel.rotation = in.readInt();
            parcel.bytes = in.createByteArray();
            parcel.bitmap = in.readParcelable(Bitmap.class.getClassLoader());
            return parcel;
        }

        @Override
        public HandKeypointFrameParcel[] newArray(int size) {
            return new HandKeypointFrameParcel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(format);
        dest.writeInt(rotation);
        dest.writeByteArray(bytes);
        dest.writeParcelable(bitmap, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
