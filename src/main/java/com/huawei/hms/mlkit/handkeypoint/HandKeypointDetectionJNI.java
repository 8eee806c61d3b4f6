/*
 * Binds the native hand-keypoint library: loadLibrary loads it, initialize prepares a model from
 * file paths and a scene type, handkeypointDetect writes its results into the caller's list, and
 * destroyInstance releases the native state.
 */
package com.huawei.hms.mlkit.handkeypoint;

import android.content.res.AssetManager;
import android.util.Log;

import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.mlkit.handkeypoint.data.HandKeypoints;
import com.huawei.hms.mlkit.handkeypoint.data.ImageData;

import java.util.List;

import strings.StringDecoder;

@KeepOriginal
public class HandKeypointDetectionJNI {
    private static final String TAG = StringDecoder.decode("");

    /**
     * A load failure is only logged, not rethrown, so construction carries on and the error
     * appears when a native method is first called.
     */
    public void loadLibrary() {
        try {
            System.loadLibrary(StringDecoder.decode(""));
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, StringDecoder.decode("") + e);
        }
    }

    public native int initialize(AssetManager assetManager, String path, String labelPath, int sceneType);

    public native int handkeypointDetect(ImageData imageData, List<HandKeypoints> handKeypointsList, int modelType, int maxHandResults);

    public native int destroyInstance();

}
