/*
 * Public analyzer that turns MLFrame images into hand keypoint results through the shared
 * HandKeypointEngine. create caches one analyzer per app key and setting pair, and on every call
 * it initializes the engine and tries to initialize the remote delegate. analyseFrame and
 * asyncAnalyseFrame both prepare the frame and build an options parcel from the app bundle plus
 * the setting's scene type and hand limit. They convert the frame to a parcel, run the engine's
 * detect, and map the returned parcels to MLHandKeypoints. The first returns the results
 * synchronously in an index-keyed SparseArray, the second in a background Task. stop releases the
 * engine that all analyzers share.
 */
package com.huawei.hms.mlsdk.handkeypoint;

import android.os.Bundle;
import android.util.SparseArray;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.handkeypoint.common.HandJoinParcel;
import com.huawei.hms.mlkit.handkeypoint.common.HandKeypointFrameParcel;
import com.huawei.hms.mlkit.handkeypoint.common.HandKeypointOptionsParcel;
import com.huawei.hms.mlkit.handkeypoint.common.HandKeypointParcel;
import com.huawei.hms.mlsdk.common.AppSettingHolder;
import com.huawei.hms.mlsdk.common.MLAnalyzer;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.gesture.HandKeypointEngine;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import strings.StringDecoder;


/**
 * Hand keypoint analyzer
 */
@KeepOriginal
public class MLHandKeypointAnalyzer extends MLAnalyzer<MLHandKeypoints> {
    private static final String TAG = StringDecoder.decode("");
    private static final String SDK_MODULE_VERSION_KEY_SRC = StringDecoder.decode("");
    private static final String SDK_MODULE_NAME = StringDecoder.decode("");

    private MLApplication app;
    private MLHandKeypointAnalyzerSetting setting;

    /**
     * Lookup relies on AppSettingHolder equality; nothing here removes entries, and access goes
     * through the static synchronized create.
     */
    private static Map<AppSettingHolder<MLHandKeypointAnalyzerSetting>, MLHandKeypointAnalyzer>
        appSettingHandKeypointMap = new HashMap<>();

    private MLHandKeypointAnalyzer(MLApplication app, MLHandKeypointAnalyzerSetting setting) {
        this.app = app;
        this.setting = setting;
    }

    protected static synchronized MLHandKeypointAnalyzer create(MLApplication app,
        MLHandKeypointAnalyzerSetting setting) {
        SmartLog.i(TAG, StringDecoder.decode(""));
        AppSettingHolder<MLHandKeypointAnalyzerSetting> keypointHolder =
            AppSettingHolder.create(app.getUniqueKey(), setting);
        // A cached analyzer keeps the app and setting it was first built with.
        MLHandKeypointAnalyzer HandKeypointAnalyzer = appSettingHandKeypointMap.get(keypointHolder);
        if (HandKeypointAnalyzer == null) {
            HandKeypointAnalyzer = new MLHandKeypointAnalyzer(app, setting);
            appSettingHandKeypointMap.put(keypointHolder, HandKeypointAnalyzer);
        }
        // Engine and delegate initialization run on every create, including cache hits;
        // initDelegate returns 0 at once if the delegate is already initialized.
        HandKeypointEngine instance = HandKeypointEngine.getInstance();
        instance.init(app.getAppContext());
        Bundle bundle = app.toBundle();
        bundle.putString(SDK_MODULE_VERSION_KEY_SRC, StringDecoder.decode(""));
        HandKeypointOptionsParcel optionsParcel = new HandKeypointOptionsParcel(bundle,
            setting.getSceneType(), setting.getMaxHandResults());
        int code = instance.initDelegate(optionsParcel);
        // Failure is only logged; the analyzer is still returned, and detect retries the
        // initialization lazily.
        if (code < 0) {
            SmartLog.e(TAG, StringDecoder.decode(""));
        }
        return HandKeypointAnalyzer;
    }

    /**
     * Converts an MLFrame into a frame parcel for the remote detector
     *
     * @param frame source frame
     * @return frame parcel
     */
    private HandKeypointFrameParcel convert(MLFrame frame) {
        // Copies the frame's width, height and format, plus its quadrant as the rotation, into the
        // parcel.
        HandKeypointFrameParcel parcel = new HandKeypointFrameParcel();
        MLFrame.Property frameProperty = frame.acquireProperty();
        parcel.width = frameProperty.getWidth();
        parcel.height = frameProperty.getHeight();
        parcel.format = frameProperty.getFormatType();
        parcel.rotation = frameProperty.getQuadrant();
        ByteBuffer buffer = frame.getByteBuffer();
        // A frame without a byte buffer leaves the parcel's bytes unset.
        if (null != buffer) {
            parcel.bytes = buffer.array();
        }
        // The bitmap is copied when the frame has one and is otherwise set to null explicitly.
        if (null == frame.readBitmap()) {
            parcel.bitmap = null;
        } else {
            parcel.bitmap = frame.readBitmap();
        }
        return parcel;
    }

    @Override
    public SparseArray<MLHandKeypoints> analyseFrame(MLFrame frame) {
        // A null frame is rejected with an exception rather than an empty result.
        if (null == frame) {
            SmartLog.e(TAG, StringDecoder.decode(""));
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        frame.initialize();
        // Detection runs on the frame returned by getFrame, not on the caller's frame itself.
        MLFrame newFrame = frame.getFrame(false, true);
        SparseArray<MLHandKeypoints> analyseList = new SparseArray<>();
        Bundle bundle = app.toBundle();
        bundle.putString(SDK_MODULE_VERSION_KEY_SRC, StringDecoder.decode(""));
        HandKeypointOptionsParcel optionsParcel = new HandKeypointOptionsParcel(bundle,
            setting.getSceneType(), setting.getMaxHandResults());
        List<MLHandKeypoints> handResults = convert(HandKeypointEngine.getInstance()
            .detect(app.getAppContext(), convert(newFrame), optionsParcel));
        // An empty result is logged but still returned, as an empty SparseArray.
        if (handResults.isEmpty()) {
            SmartLog.e(TAG, StringDecoder.decode(""));
        }

        // The list position becomes the key; for example, three detected hands are stored under
        // keys 0, 1 and 2 in the order detect returned them.
        for (int i = 0; i < handResults.size(); i++) {
            analyseList.put(i, handResults.get(i));
        }

        return analyseList;
    }

    public Task<List<MLHandKeypoints>> asyncAnalyseFrame(MLFrame frame) {
        if (null == frame) {
            SmartLog.e(TAG, StringDecoder.decode(""));
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        frame.initialize();
        // Frame preparation runs on the calling thread; only building the options and running
        // detection happen in the background task.
        final MLFrame newFrame = frame.getFrame(false, true);
        return Tasks.callInBackground(new Callable<List<MLHandKeypoints>>() {
            @Override
            public List<MLHandKeypoints> call() throws Exception {
                Bundle bundle = app.toBundle();
                bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                HandKeypointOptionsParcel optionsParcel = new HandKeypointOptionsParcel(bundle,
                    setting.getSceneType(), setting.getMaxHandResults());
                HandKeypointEngine instance = HandKeypointEngine.getInstance();
                List<MLHandKeypoints> handResults = convert(instance
                    .detect(app.getAppContext(), convert(newFrame), optionsParcel));
                if (handResults.isEmpty()) {
                    SmartLog.e(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                return handResults;
            }
        });
    }

    /**
     * Releases the engine that every cached analyzer shares and clears its initialized flag, so a
     * later detect from any analyzer re-runs delegate initialization.
     */
    public void stop() {
        SmartLog.i(TAG, StringDecoder.decode(""));
        HandKeypointEngine.getInstance().release(this.app.getAppContext());
    }

    /**
     * Maps each hand parcel to an MLHandKeypoints object holding its rect and rectScore, with one
     * MLHandKeypoint per joint built from the unboxed x, y and score plus the joint type. For
     * example, two hands with n joints each give a list of two entries of n keypoints each.
     */
    private static List<MLHandKeypoints> convert(List<HandKeypointParcel> handResults) {
        List<MLHandKeypoints> list = new ArrayList<>();
        // A null result from the engine becomes an empty list after a warning is logged.
        if (handResults == null) {
            SmartLog.w(TAG, StringDecoder.decode(""));
            return new ArrayList<>();
        }
        for (int i = 0; i < handResults.size(); i++) {
            HandKeypointParcel parcel = handResults.get(i);
            List<MLHandKeypoint> joints = new ArrayList<>();
            for (HandJoinParcel jointParcel : parcel.joints) {
                joints.add(new MLHandKeypoint(jointParcel.x.floatValue(), jointParcel.y.floatValue(),
                    jointParcel.type, jointParcel.score.floatValue()));
            }
            list.add(new MLHandKeypoints(joints, handResults.get(i).rect,
                handResults.get(i).rectScore.floatValue()));
        }
        return list;
    }
}
