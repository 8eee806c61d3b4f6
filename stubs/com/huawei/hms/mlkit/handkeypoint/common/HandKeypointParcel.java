// Stand-in for the hand keypoint module's hand parcel: the joints, the hand's box and its score.
package com.huawei.hms.mlkit.handkeypoint.common;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HandKeypointParcel implements Parcelable {
    public List<HandJoinParcel> joints;
    public Float rectScore;
    public Rect rect;

    public HandKeypointParcel(List<HandJoinParcel> joints, float rectScore, Rect rect) {
        this.joints = joints;
        this.rectScore = rectScore;
        this.rect = rect;
    }

    public static final Creator<HandKeypointParcel> CREATOR = new Creator<HandKeypointParcel>() {
        @Override
        public HandKeypointParcel createFromParcel(Parcel in) {
            return new HandKeypointParcel(in.createTypedArrayList(HandJoinParcel.CREATOR), in.readFloat(),
                    in.readParcelable(Rect.class.getClassLoader()));
        }

        @Override
        public HandKeypointParcel[] newArray(int size) {
            return new HandKeypointParcel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(joints);
        dest.writeFloat(rectScore);
        dest.writeParcelable(rect, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
