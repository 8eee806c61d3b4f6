// Stand-in for the hand keypoint module's joint parcel: position, score and joint type.
package com.huawei.hms.mlkit.handkeypoint.common;

import android.os.Parcel;
import android.os.Parcelable;

public class HandJoinParcel implements Parcelable {
    public Float x;
    public Float y;
    public Float score;
    public int type;

    public HandJoinParcel(float x, float y, float score, int type) {
        this.x = x;
        this.y = y;
        this.score = score;
        this.type = type;
    }

    public static final Creator<HandJoinParcel> CREATOR = new Creator<HandJoinParcel>() {
        @Override
        public HandJoinParcel createFromParcel(Parcel in) {
            return new HandJoinParcel(in.readFloat(), in.readFloat(), in.readFloat(), in.readInt());
        }

        @Override
        public HandJoinParcel[] newArray(int size) {
            return new HandJoinParcel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(x);
        dest.writeFloat(y);
        dest.writeFloat(score);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
