// Stand-in for the gesture module's options parcel: the app's bundle.
package com.huawei.hms.mlkit.gesture.common;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class GestureOptionsParcel implements Parcelable {
    public Bundle bundle;

    public GestureOptionsParcel(Bundle bundle) {
        this.bundle = bundle;
    }

    public static final Creator<GestureOptionsParcel> CREATOR = new Creator<GestureOptionsParcel>() {
        @Override
        public GestureOptionsParcel createFromParcel(Parcel in) {
            return new GestureOptionsParcel(in.readBundle(GestureOptionsParcel.class.getClassLoader()));
        }

        @Override
        public GestureOptionsParcel[] newArray(int size) {
            return new GestureOptionsParcel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
