// Stand-in for the gesture module's result parcel: category, box and score.
package com.huawei.hms.mlkit.gesture.common;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public class GestureParcel implements Parcelable {
    public int category;
    public Rect rect;
    public Float score;

    public GestureParcel(int category, Rect rect, float score) {
        this.category = category;
        this.rect = rect;
        this.score = score;
    }

    public static final Creator<GestureParcel> CREATOR = new Creator<GestureParcel>() {
        @Override
        public GestureParcel createFromParcel(Parcel in) {
            return new GestureParcel(in.readInt(), in.readParcelable(Rect.class.getClassLoader()), in.readFloat());
        }

        @Override
        public GestureParcel[] newArray(int size) {
            return new GestureParcel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(category);
        dest.writeParcelable(rect, flags);
        dest.writeFloat(score);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
