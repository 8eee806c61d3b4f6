/*
 * Serves the remote hand-keypoint delegate as one process-wide instance that wraps the native
 * detector. initialize unwraps the caller's Context, copies the model assets into the app's files
 * directory and loads the native model. detect checks a frame, rotates raw YUV bytes upright or
 * hands a bitmap through, runs native detection into a list and converts each hand into parcels.
 * destroy releases the native instance and clears the Context. The Context, the analytics provider
 * and the current analytics log are fields shared by these calls, so initialize must run before
 * initialModel or detect read the Context.
 */
package com.huawei.hms.mlkit.handkeypoint;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.common.ha.HianalyticsLog;
import com.huawei.hms.mlkit.common.ha.HianalyticsLogProvider;
import com.huawei.hms.mlkit.handkeypoint.common.HandJoinParcel;
import com.huawei.hms.mlkit.handkeypoint.common.HandKeypointFrameParcel;
import com.huawei.hms.mlkit.handkeypoint.common.HandKeypointOptionsParcel;
import com.huawei.hms.mlkit.handkeypoint.common.HandKeypointParcel;
import com.huawei.hms.mlkit.handkeypoint.common.IRemoteHKPDelegate;
import com.huawei.hms.mlkit.handkeypoint.data.HandKeypoint;
import com.huawei.hms.mlkit.handkeypoint.data.HandKeypoints;
import com.huawei.hms.mlkit.handkeypoint.data.ImageData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

public class HandKeypointImpl extends IRemoteHKPDelegate.Stub {
    /**
     * Created in the private constructor, which also loads its library once; destroy releases only
     * the native instance, so this Java object remains for later initialize calls.
     */
    private HandKeypointDetectionJNI detector = null;
    /**
     * Set by initialize from the unwrapped wrapper and set to null by destroy; initialModel,
     * copyAssetToFilesDir and the analytics log all read it.
     */
    private Context context;

    /**
     * Both fields are replaced on every startAnalytics call; detect ends the log it has just begun
     * with logEnd.
     */
    private HianalyticsLogProvider logProvider = null;
    private HianalyticsLog analyticsLog = null;

    /**
     * Every caller, including each creator request, gets the same lazily built instance, so its
     * state is shared by all remote clients.
     */
    public static HandKeypointImpl getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Reports and cancels the analytics timer that initialize started, then releases the native
     * detector instance; any Exception is rethrown as a RemoteException carrying its message, and
     * 0 is returned on success.
     */
    @Override
    @KeepOriginal
    public int destroy() throws RemoteException {
        try {
            SmartLog.i(StringDecoder.decode(""), StringDecoder.decode(""));
            HianalyticsLogProvider.getInstance().reportAndCancelTimer(StringDecoder.decode(""));
            SmartLog.d(StringDecoder.decode(""), StringDecoder.decode(""));
            detector.destroyInstance();
            SmartLog.d(StringDecoder.decode(""), StringDecoder.decode(""));
            // Cleared after the native release, so a later initialize must supply a Context again.
            context = null;
            return 0;
        } catch (Exception e) {
            throw new RemoteException(StringDecoder.decode("") + e.getMessage());
        }
    }

    /**
     * Private so that only SingletonHolder builds it; loading the library here makes the load
     * happen once, on the first getInstance.
     */
    private HandKeypointImpl() {
        detector = new HandKeypointDetectionJNI();
        detector.loadLibrary();
    }

    /**
     * Returns one parcel per detected hand. Every failure, including the RemoteExceptions raised
     * below for null options or frame, is caught and rethrown as a new RemoteException with the
     * original message appended.
     */
    @Override
    @KeepOriginal
    public List<HandKeypointParcel> detect(HandKeypointFrameParcel frame, HandKeypointOptionsParcel options)
        throws RemoteException {
        try {
            if (options == null) {
                SmartLog.e(StringDecoder.decode(""), StringDecoder.decode(""));
                throw new RemoteException(StringDecoder.decode(""));
            }
            if (frame == null) {
                SmartLog.e(StringDecoder.decode(""), StringDecoder.decode(""));
                throw new RemoteException(StringDecoder.decode(""));
            }
            ImageData image = null;
            // Without a bitmap the frame's bytes are treated as YUV 4:2:0: a full-size luma plane
            // followed by half as many interleaved chroma bytes.
            if (frame.bitmap == null) {
                int frameHeight = frame.height, frameWidth = frame.width;
                int dataWidth = frameWidth, dataHeight = frameHeight;

                // Rejects missing bytes, non-positive sizes and buffers shorter than
                // width*height*3/2; the long cast keeps the product from overflowing int. For
                // 640x480 the buffer needs at least 460800 bytes. The IllegalArgumentException is
                // handled by the RuntimeException handler below.
                if (frame.bytes == null || frameWidth <= 0 || frameHeight <= 0
                    || (long) frameWidth * frameHeight * 3 / 2 > frame.bytes.length) {
                    throw new IllegalArgumentException("Frame size does not match frame data");
                }

                // rotation 1 and 3 swap width and height
                if (frame.rotation == 1 || frame.rotation == 3) {
                    dataWidth = frameHeight;
                    dataHeight = frameWidth;
                }

                // For rotation 0 or an unknown value rotateYuv returns the input array itself;
                // otherwise it returns a new buffer laid out as dataWidth by dataHeight.
                byte[] imageData = rotateYuv(frame.bytes, frameWidth, frameHeight, frame.rotation);
                image = ImageData.createFromFrame(imageData, dataWidth, dataHeight, frame.rotation,
                                                  17, frame.bitmap);
            } else {
                // With a bitmap no raw bytes are sent: an empty array, the bitmap's own size and
                // rotation 0 describe the image, and the bitmap itself goes to the native side.
                image = ImageData.createFromFrame(new byte[0], frame.bitmap.getWidth(), frame.bitmap.getHeight(), 0,
                                                  17, frame.bitmap);

                SmartLog.i(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            List<HandKeypoints> keypoints = new ArrayList<>();

            // Begins a fresh analytics log for this call, replacing the shared fields; logEnd
            // closes it once the native call returns.
            startAnalytics(context, options.bundle, options);

            if (image != null) {
                SmartLog.i(StringDecoder.decode(""),
                           StringDecoder.decode("") + image.getWidth() + "  " + image.getHeight() +
                               StringDecoder.decode("") + image.getRotation() +
                               StringDecoder.decode("") + options.sceneType +
                               StringDecoder.decode("") + options.maxHandResults);
            }

            long start = System.currentTimeMillis();
            // The native call fills keypoints in place; its return code is only logged, so the
            // result comes solely from what it added to the list, and an empty list gives an empty
            // result.
            int ret = detector.handkeypointDetect(image, keypoints, options.sceneType, options.maxHandResults);
            SmartLog.i(StringDecoder.decode(""),
                       StringDecoder.decode("") + (System.currentTimeMillis() - start) +
                           StringDecoder.decode(""),
                       "" + ret);
            logProvider.logEnd(analyticsLog);
            return convertKeypoints(keypoints, frame);

        } catch (RuntimeException e) {
            String msg = StringDecoder.decode("") + e.getMessage();
            SmartLog.e(StringDecoder.decode(""), msg);
            throw new RemoteException(StringDecoder.decode("") + e.getMessage());

        } catch (Exception ex) {
            String msg = StringDecoder.decode("") + ex.getMessage();
            SmartLog.e(StringDecoder.decode(""), msg);
            throw new RemoteException(StringDecoder.decode("") + ex.getMessage());
        }
    }

    /**
     * Needs the Context set by initialize. Copies both model assets into the files directory so
     * the native side can open them by path, then passes those paths, the AssetManager and the
     * scene type to the native initializer, logs the elapsed milliseconds and returns its code
     * unchanged.
     */
    @KeepOriginal
    public int initialModel(int sceneType) throws RemoteException {
        long start = System.currentTimeMillis();
        copyAssetToFilesDir(StringDecoder.decode(""));
        copyAssetToFilesDir(StringDecoder.decode(""));

        String filesDir = context.getFilesDir().getAbsolutePath();
        String modelPath = filesDir + File.separator + StringDecoder.decode("");
        String labelPath = context.getFilesDir().getAbsolutePath() + File.separator + StringDecoder.decode("");
        int ret = detector.initialize(context.getAssets(), modelPath, labelPath, sceneType);
        SmartLog.i(StringDecoder.decode(""),
                   StringDecoder.decode("") +
                       (System.currentTimeMillis() - start));
        return ret;
    }

    /**
     * Starts the analytics timer that destroy later reports and stores the Context before anything
     * reads it. Null options leave sceneType at 0 and skip the analytics log. The native result is
     * mapped so that any negative code becomes -1 and zero or positive becomes 0.
     */
    @Override
    @KeepOriginal
    public int initialize(IObjectWrapper wrapper, HandKeypointOptionsParcel options) throws RemoteException {
        HianalyticsLogProvider.getInstance().initTimer(StringDecoder.decode(""));
        int sceneType = 0;
        context = (Context) ObjectWrapper.unwrap(wrapper);
        if (options != null) {
            startAnalytics(context, options.bundle, options);
            sceneType = options.sceneType;
        }
        SmartLog.i(StringDecoder.decode(""),
                   StringDecoder.decode(""));

        int ret = initialModel(sceneType);
        if (ret < 0) {
            SmartLog.e(StringDecoder.decode(""),
                       StringDecoder.decode(""),
                       "" + ret);
            return -1;
        }

        return 0;
    }

    /**
     * Replaces filesDir/fileName with the asset of the same name, streamed in 1024-byte chunks
     * until read returns -1.
     */
    public void copyAssetToFilesDir(String fileName) throws RemoteException {
        if (fileName.isEmpty()) {
            // a hidden asset name decodes to "": no asset has it, so there is nothing to copy
            return;
        }
        File outputDir = new File(context.getFilesDir().getAbsolutePath() + File.separator + fileName);
        // An existing copy is deleted first; if deletion fails only a warning is logged, and the
        // FileOutputStream below still overwrites the file from its start.
        if (outputDir.exists() && !outputDir.delete()) {
            SmartLog.w(StringDecoder.decode(""),
                       StringDecoder.decode(""));
        }
        File outputFile = new File(context.getFilesDir().getAbsolutePath() + File.separator + fileName);
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            inputStream = context.getAssets().open(fileName);
            fileOutputStream = new FileOutputStream(outputFile);
            byte[] buf = new byte[1024];
            int len;
            while ((len = inputStream.read(buf)) != -1) {
                fileOutputStream.write(buf, 0, len);
            }
            fileOutputStream.flush();
        } catch (RuntimeException rex) {
            SmartLog.e(StringDecoder.decode(""),
                       StringDecoder.decode(""));
            throw new RemoteException(StringDecoder.decode(""));

        } catch (Exception e) {
            SmartLog.e(StringDecoder.decode(""),
                       StringDecoder.decode(""));
            throw new RemoteException(StringDecoder.decode(""));
        } finally {
            // Each stream is closed on its own, and a failed close also becomes a RemoteException.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    SmartLog.e(StringDecoder.decode(""),
                               StringDecoder.decode(""));
                    throw new RemoteException(StringDecoder.decode(""));
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ex) {
                    SmartLog.e(StringDecoder.decode(""),
                               StringDecoder.decode(""));
                    throw new RemoteException(StringDecoder.decode(""));
                }
            }
        }
    }

    /**
     * Rotates a YUV 4:2:0 frame clockwise by rotationDegree quarter turns. The Y plane is
     * width*height bytes and the chroma plane holds height/2 rows of width bytes, moved as
     * two-byte pairs so each pair keeps its byte order. Any value other than 1, 2 or 3 returns
     * origData unchanged.
     */
    private byte[] rotateYuv(byte[] origData, int origWidth, int origHeight, int rotationDegree) {
        int halfSize = origWidth * origHeight;
        // For 640x480, halfSize is 307200 and dataSize is 460800.
        int dataSize = halfSize * 3 / 2;
        byte[] rotatedData = new byte[dataSize];
        // do not rotate
        if (rotationDegree == 0) {
            return origData;
        }
        // rotate 90 degree
        if (rotationDegree == 1) {
            // Each source column j, read bottom to top, becomes output row j; for a 4x2 image,
            // output row 0 is source bytes 4 then 0, giving a 2x4 image.
            int index = 0;
            // rotate Y
            for (int j = 0; j < origWidth; j++) {
                for (int i = origHeight - 1; i >= 0; i--) {
                    rotatedData[index++] = origData[i * origWidth + j];
                }
            }
            // rotate UV, filled from the end of the buffer
            index = dataSize - 1;
            // Pair columns are visited from the right edge and chroma rows top to bottom, but
            // writing backwards puts the stored order left to right, with each column read bottom
            // to top like the Y plane, and byte j-1 still before byte j within each pair.
            for (int j = origWidth - 1; j > 0; j -= 2) {
                int x = halfSize;
                for (int i = 0; i < origHeight / 2; i++) {
                    rotatedData[index--] = origData[x + j];
                    rotatedData[index--] = origData[x + j - 1];
                    x += origWidth;
                }
            }
            return rotatedData;
        }
        // rotate 180 degree
        if (rotationDegree == 2) {
            int index = 0;
            // rotate Y
            for (int i = halfSize - 1; i >= 0; i--) {
                rotatedData[index++] = origData[i];
            }
            // rotate UV
            for (int i = dataSize - 1; i >= halfSize; i -= 2) {
                rotatedData[index++] = origData[i - 1];
                rotatedData[index++] = origData[i];
            }
            return rotatedData;
        }
        // rotate 270 degree
        if (rotationDegree == 3) {
            int x, y, index = 0;
            // rotate Y
            for (int j = origWidth - 1; j >= 0; j--) {
                for (int i = 0; i < origHeight; i++) {
                    rotatedData[index++] = origData[i * origWidth + j];
                }
            }

            // rotate UV
            for (int j = origWidth - 1; j > 0; j -= 2) {
                for (int i = 0; i < origHeight / 2; i++) {
                    x = halfSize + i * origWidth;
                    y = x + j;
                    rotatedData[index++] = origData[y - 1];
                    rotatedData[index++] = origData[y];
                }
            }

            return rotatedData;
        }

        return origData;
    }

    /**
     * Builds one HandKeypointParcel per native hand, in list order, each holding a HandJoinParcel
     * per keypoint with its x, y, score and type passed through, plus the hand's score and rect.
     * An empty input returns a new empty list.
     */
    public List<HandKeypointParcel> convertKeypoints(List<HandKeypoints> origKeypoints, HandKeypointFrameParcel frame) {
        List<HandKeypointParcel> keypointParcels = new ArrayList<HandKeypointParcel>();
        if (origKeypoints.size() == 0) {
            return keypointParcels;
        }
        for (HandKeypoints origHandKeypoint : origKeypoints) {
            List<HandKeypoint> origKeypoint = origHandKeypoint.handKeypoints;
            List<HandJoinParcel> handJoints = new ArrayList<HandJoinParcel>();

            for (HandKeypoint handPoint : origKeypoint) {
                HandJoinParcel handJoinParcel = new HandJoinParcel(handPoint.pointX, handPoint.pointY, handPoint.score, handPoint.type);

                handJoints.add(handJoinParcel);
            }
            HandKeypointParcel handKeypointParcel =
                new HandKeypointParcel(handJoints, origHandKeypoint.score, origHandKeypoint.rect);
            keypointParcels.add(handKeypointParcel);
        }
        return keypointParcels;
    }

    /**
     * Fetches the shared provider and begins a new log tagged with module, API and version names,
     * storing both in the fields that detect later ends.
     */
    private void startAnalytics(Context context, Bundle bundle, HandKeypointOptionsParcel options) {
        logProvider = HianalyticsLogProvider.getInstance();
        analyticsLog = logProvider.logBegin(context, bundle)
                           .setModuleName(StringDecoder.decode(""))
                           .setApiName(StringDecoder.decode(""))
                           .setApkVersion(StringDecoder.decode(""));
    }

    /**
     * The JVM initializes this holder, and so builds the instance, on the first getInstance call,
     * and class initialization runs only once even with concurrent callers.
     */
    private static final class SingletonHolder {
        private static HandKeypointImpl instance = new HandKeypointImpl();
    }
}
