package com.huawei.hms.mlkit.gesture;

import android.content.res.AssetManager;
import android.util.Log;

import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.mlkit.gesture.data.Gesture;
import com.huawei.hms.mlkit.gesture.data.ImageData;

import java.util.List;

import strings.StringDecoder;


/**
 * JNI for hand gesture detection
 *
 */
@KeepOriginal
public class GestureJNI {
    private static final String TAG = StringDecoder.decode("");

    /**
     * native initialize
     *
     * @param assetManager AssetManager
     * @param modelPath modelPath
     * @return result code, negative on failure
     */
    public native int initialize(AssetManager assetManager, String modelPath);

    /**
     * native detect hand gesture
     *
     * @param image ImageData
     * @param handGestureRecognitions handGestureRecognitions
     * @return returned value from JNI
     */
    public native int gestureDetect(ImageData image, List<Gesture> handGestureRecognitions);

    /**
     * native destroy instance
     *
     * @return returned value from JNI
     */
    public native int destroyInstance();

    /**
     * load native libraries
     */
    public void loadLibrary() {
        try {
            // load c library
            System.loadLibrary(StringDecoder.decode(""));
        } catch (UnsatisfiedLinkError error) {
            Log.e(TAG, StringDecoder.decode("") + error);
        }
    }
}
