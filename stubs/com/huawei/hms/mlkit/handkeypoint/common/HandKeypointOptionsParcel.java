// Stand-in for the hand keypoint module's options parcel: the app's bundle, scene type and most hands.
package com.huawei.hms.mlkit.handkeypoint.common;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class HandKeypointOptionsParcel implements Parcelable {
    public Bundle bundle;
    public int sceneType;
    public int maxHandResults;

    public HandKeypointOptionsParcel(Bundle bundle, int sceneType, int maxHandResults) {
        this.bundle = bundle;
        this.sceneType = sceneType;
        this.maxHandResults = maxHandResults;
    }

    public static final Creator<HandKeypointOptionsParcel> CREATOR = new Creator<HandKeypointOptionsParcel>() {
        @Override
        public HandKeypointOptionsParcel createFromParcel(Parcel in) {
            return new HandKeypointOptionsParcel(in.readBundle(HandKeypointOptionsParcel.class.getClassLoader()),
                    in.readInt(), in.readInt());
        }

        @Override
        public HandKeypointOptionsParcel[] newArray(int size) {
            return new HandKeypointOptionsParcel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(bundle);
        dest.writeInt(sceneType);
        dest.writeInt(maxHandResults);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
