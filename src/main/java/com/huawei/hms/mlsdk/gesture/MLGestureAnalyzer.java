/*
 * Turns MLFrames into MLGesture results by way of the shared GestureClient. create caches one
 * analyzer per app key and setting pair, then initializes the client and the remote module with an
 * options bundle built from the app plus a metadata pair. analyseFrame runs detection on the
 * caller thread and asyncAnalyseFrame runs it in a background Task; both convert the frame to a
 * GestureFrameParcel, call GestureClient.detect and map the returned parcels to MLGesture. Because
 * every analyzer uses the same client singleton, stop on one analyzer releases the delegate that
 * all of them use.
 */
package com.huawei.hms.mlsdk.gesture;

import android.os.Bundle;
import android.util.SparseArray;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.gesture.common.GestureFrameParcel;
import com.huawei.hms.mlkit.gesture.common.GestureOptionsParcel;
import com.huawei.hms.mlkit.gesture.common.GestureParcel;
import com.huawei.hms.mlsdk.common.AppSettingHolder;
import com.huawei.hms.mlsdk.common.MLAnalyzer;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import strings.StringDecoder;

/**
 * SDK for AI Gesture
 *
 */
@KeepOriginal
public class MLGestureAnalyzer extends MLAnalyzer<MLGesture>{
    private static final String TAG = StringDecoder.decode("");

    public static final String METADATA_NAME = StringDecoder.decode("");

    public static final String METADATA_VALUE = StringDecoder.decode("");

    /**
     * Keyed by an AppSettingHolder that pairs the app's unique key with the setting; it is guarded
     * only by the synchronized create, and no code in this class removes entries.
     */
    private static Map<AppSettingHolder<MLGestureAnalyzerSetting>, MLGestureAnalyzer> appSettingGestureMap
            = new HashMap<>();

    private MLApplication app;

    /**
     * The setting is not stored; it matters only as part of the cache key.
     */
    private MLGestureAnalyzer(MLApplication app, MLGestureAnalyzerSetting gestureSetting) {
        this.app = app;
    }

    /**
     * create instance
     * 
     * @param app
     * @param gestureSetting
     * @return MLGestureAnalyzer
     */
    protected synchronized static MLGestureAnalyzer create(MLApplication app, MLGestureAnalyzerSetting gestureSetting) {
        SmartLog.i(TAG, StringDecoder.decode(""));

        // Two calls with an equal app key and setting, as judged by AppSettingHolder equality,
        // receive the same analyzer.
        final AppSettingHolder<MLGestureAnalyzerSetting> setting = AppSettingHolder.create(app.getUniqueKey(),
                gestureSetting);
        MLGestureAnalyzer instance = appSettingGestureMap.get(setting);
        if (instance == null) {
            instance = new MLGestureAnalyzer(app, gestureSetting);
            appSettingGestureMap.put(setting, instance);
        }

        // init GestureClient
        GestureClient.getInstance().init(app.getAppContext());

        // init handkeypoint detect module
        Bundle bundle = app.toBundle();
        // The metadata pair is added to the app bundle before it is wrapped as options;
        // analyseFrame adds the same pair, so the remote side sees matching options at init and at
        // detect.
        bundle.putString(METADATA_NAME, METADATA_VALUE);
        GestureOptionsParcel optionsParcel = new GestureOptionsParcel(bundle);
        // A failure is only logged and the analyzer is still returned; detect later retries
        // initialization lazily.
        int ret = GestureClient.getInstance().initialize(optionsParcel);
        if (ret < 0) {
            SmartLog.e(TAG, StringDecoder.decode(""));
        }
        return instance;
    }

    /**
     * Builds the parcel from the frame's properties, passing the quadrant in the rotation slot;
     * ByteBuffer.array exposes the backing array itself, and a frame without a byte buffer sends a
     * null buffer alongside its bitmap.
     */
    private GestureFrameParcel convert(MLFrame frame) {
        MLFrame.Property property = frame.acquireProperty();
        byte[] mat = null;
        if (frame.getByteBuffer() != null) {
            mat = frame.getByteBuffer().array();
        }

        return new GestureFrameParcel(mat, property.getWidth(), property.getHeight(), property.getQuadrant(),
                property.getFormatType(), frame.readBitmap());
    }

    /**
     * analyseFrame
     *
     * @param frame frame
     * @return results
     */
    @Override
    public SparseArray<MLGesture> analyseFrame(MLFrame frame) {
        SmartLog.d(TAG, StringDecoder.decode(""));
        // A null frame is rejected before any work with IllegalArgumentException.
        if (frame == null) {
            SmartLog.e(TAG, StringDecoder.decode(""));
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        frame.initialize();
        // Detection runs on the frame that getFrame returns, not on the input frame itself.
        MLFrame processDetectedFrame = frame.getFrame(false,true);
        SparseArray<MLGesture> handKeypointArray = new SparseArray<MLGesture>();

        List<MLGesture> handKeypoints;
        Bundle bundle = app.toBundle();
        bundle.putString(METADATA_NAME, METADATA_VALUE);
        GestureOptionsParcel optionsParcel = new GestureOptionsParcel(bundle);

        // Inner convert builds the parcel, detect returns parcels or an empty list on failure, and
        // the outer convert maps them to MLGesture.
        handKeypoints = convert(GestureClient.getInstance().detect(app.getAppContext(), convert(processDetectedFrame), optionsParcel));

        // An empty result is only logged; an empty array is still returned.
        if (handKeypoints.isEmpty()) {
            SmartLog.e(TAG, StringDecoder.decode(""));
        }

        // Keys are list positions, so two gestures are stored under keys 0 and 1.
        for (int i = 0; i < handKeypoints.size(); i++) {
            handKeypointArray.put(i, handKeypoints.get(i));
        }
        return handKeypointArray;
    }

    /**
     * analyser handkeypoint frame in asynchronous mode.
     *
     * @param frame frame
     * @return results
     */
    public Task<List<MLGesture>> asyncAnalyseFrame(final MLFrame frame) {
        // Checked on the caller thread, so a null frame throws immediately rather than failing the
        // Task.
        if (frame == null) {
            SmartLog.e(TAG, StringDecoder.decode(""));
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        // The frame is initialized on the caller thread; only detection and conversion run in the
        // callable.
        frame.initialize();
        final Callable<List<MLGesture>> callable = new Callable<List<MLGesture>>() {
            @Override
            public List<MLGesture> call() {
                Bundle bundle = app.toBundle();
                bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                GestureOptionsParcel optionsParcel = new GestureOptionsParcel(bundle);
                // This path passes the input frame itself to convert rather than the result of
                // getFrame.
                List<MLGesture> handKeypoints = convert(GestureClient.getInstance().detect(app.getAppContext(), convert(frame), optionsParcel));
                if (handKeypoints.isEmpty()) {
                    SmartLog.e(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                return handKeypoints;
            }
        };
        // Tasks.callInBackground runs the callable off the caller thread and delivers its list
        // through the returned Task.
        return Tasks.callInBackground(callable);
    }

    /**
     * stop
     */
    public void stop() {
        SmartLog.i(TAG, StringDecoder.decode(""));
        // Releases the shared client, which affects every analyzer; the next detect call
        // initializes again.
        GestureClient.getInstance().release(app.getAppContext());
    }

    /**
     * A null list yields an empty list; otherwise each parcel's category, rect and score, unboxed
     * to float, become one MLGesture in the same order.
     */
    private static final List<MLGesture> convert(final List<GestureParcel> parcels) {
        if (parcels == null) {
            SmartLog.w(TAG, StringDecoder.decode(""));
            return new ArrayList<MLGesture>();
        }
        ArrayList<MLGesture> gestureList = new ArrayList<MLGesture>();

        for (GestureParcel parcel : parcels) {
            MLGesture gesture = new MLGesture(
                    parcel.category, parcel.rect, parcel.score.floatValue());
            gestureList.add(gesture);
        }

        return gestureList;
    }
}
