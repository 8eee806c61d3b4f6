/*
 * Serves hand gesture detection over a binder interface as a process-wide singleton whose
 * construction loads the native library. initialize stores the unwrapped Context, starts
 * analytics, copies the model asset into the files directory and hands that path to native code.
 * detect turns each frame into NV21 ImageData, rotating raw buffers upright, then runs the native
 * detector and converts its output to parcels. destroy releases the native instance and clears the
 * Context; failures reach the caller as RemoteException.
 */
package com.huawei.hms.mlkit.gesture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.common.ha.HianalyticsLog;
import com.huawei.hms.mlkit.common.ha.HianalyticsLogProvider;
import com.huawei.hms.mlkit.gesture.common.GestureFrameParcel;
import com.huawei.hms.mlkit.gesture.common.GestureOptionsParcel;
import com.huawei.hms.mlkit.gesture.common.GestureParcel;
import com.huawei.hms.mlkit.gesture.common.IRemoteGestureDelegate;
import com.huawei.hms.mlkit.gesture.data.Gesture;
import com.huawei.hms.mlkit.gesture.data.ImageData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;


/**
 * Implementation of remote hand gesture detection.
 *
 */
public class GestureImpl extends IRemoteGestureDelegate.Stub {
    /**
     * Set by initialize and cleared by destroy; initialModel and copyModelFile reach files and
     * assets through it.
     */
    private Context context = null;

    /**
     * Both analytics fields are replaced on every startAnalytics call, and detect ends the entry
     * held in hianalyticsLog.
     */
    private HianalyticsLogProvider hianalyticsLogProvider = null;

    private HianalyticsLog hianalyticsLog = null;

    /**
     * private constructor,load libs
     */
    private GestureImpl() {
        if (gestureJNI == null) {
            gestureJNI = new GestureJNI();
        }
        gestureJNI.loadLibrary();
    }

    /**
     * Initialization-on-demand holder: the instance, and with it the library load, is created the
     * first time getInstance runs, with the JVM's class-initialization locking making this thread
     * safe.
     */
    private static final class InstanceHolder {
        private static GestureImpl instance = new GestureImpl();
    }

    /**
     * obtain GestureImpl instance
     *
     * @return GestureImpl instance
     */
    public static GestureImpl getInstance() {
        return InstanceHolder.instance;
    }

    private GestureJNI gestureJNI;

    /**
     * initialize hand gesture detection model
     *
     * @param wrapper wrap a remote context
     * @param option business configuration
     * @return error code
     */
    @Override
    @KeepOriginal
    public int initialize(IObjectWrapper wrapper, GestureOptionsParcel option)
        throws RemoteException {
        HianalyticsLogProvider.getInstance().initTimer(StringDecoder.decode(""));
        Context app = (Context) ObjectWrapper.unwrap(wrapper);
        context = app;
        Bundle bundle = option.bundle;
        if (bundle != null) {
            startAnalytics(app, bundle);
        }
        SmartLog.i(StringDecoder.decode(""),
            StringDecoder.decode(""));
        int errorCode = initialModel();
        // Any negative native code collapses to -1 and everything else, positive codes included,
        // to 0, so the caller never sees the native value itself.
        if (errorCode < 0) {
            SmartLog.e(StringDecoder.decode(""),
                StringDecoder.decode(""),
                "" + errorCode);
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * initialize the model
     *
     * @return result code of the native initialization
     */
    @KeepOriginal
    public int initialModel() throws RemoteException {
        long now = System.currentTimeMillis();
        String modelName = StringDecoder.decode("");
        // The asset is rewritten to the files directory before the native call, which receives
        // that file's path together with the AssetManager.
        copyModelFile(modelName);
        String modelPath = context.getFilesDir().getAbsolutePath() + File.separator + modelName;
        int errorCode = gestureJNI.initialize(context.getAssets(), modelPath);
        StringBuilder builder = new StringBuilder(StringDecoder.decode(""));
        builder.append(System.currentTimeMillis() - now);
        SmartLog.i(StringDecoder.decode(""), builder.toString());
        return errorCode;
    }

    /**
     * copy model file
     *
     * @param modelName modelName
     */
    public void copyModelFile(String modelName) throws RemoteException {
        if (modelName.isEmpty()) {
            // a hidden asset name decodes to "": no asset has it, so there is nothing to copy
            return;
        }
        // delete old model file
        String name = context.getFilesDir().getAbsolutePath() + File.separator + modelName;
        File fileOld = new File(name);
        // A failed delete is only logged; the copy still proceeds, since FileOutputStream
        // truncates an existing file when it opens it.
        if (fileOld.exists()) {
            boolean delete = fileOld.delete();
            if (!delete) {
                SmartLog.w(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            }
        }
        // copy model
        File file = new File(name);
        FileOutputStream out = null;
        InputStream ins = null;
        try {
            out = new FileOutputStream(file);
            ins = context.getAssets().open(modelName);
            // read may fill only part of the buffer and returns -1 at end of stream, so only
            // length bytes are written each pass.
            byte[] bytes = new byte[1024];
            int length;
            while ((length = ins.read(bytes)) != -1) {
                out.write(bytes, 0, length);
            }
            out.flush();
        } catch (RuntimeException rte) {
            // Runtime and checked failures alike, such as a missing asset, reach the binder caller
            // as RemoteException.
            SmartLog.e(StringDecoder.decode(""), StringDecoder.decode(""));
            throw new RemoteException(StringDecoder.decode(""));
        } catch (Exception e) {
            SmartLog.e(StringDecoder.decode(""), StringDecoder.decode(""));
            throw new RemoteException(StringDecoder.decode(""));
        } finally {
            // The input closes first; if that throws, the output is left unclosed and the new
            // exception replaces any already propagating.
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e) {
                    SmartLog.e(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                    throw new RemoteException(StringDecoder.decode(""));
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    SmartLog.e(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                    throw new RemoteException(StringDecoder.decode(""));
                }
            }
        }
    }

    /**
     * detect hand gesture
     *
     * @param frameParcel frameParcel
     * @param option business configuration
     * @return hand gesture recognition result
     */
    @Override
    @KeepOriginal
    public List<GestureParcel> detect(GestureFrameParcel frameParcel, GestureOptionsParcel option)
        throws RemoteException {
        SmartLog.d(StringDecoder.decode(""),
            StringDecoder.decode(""));
        if (option == null) {
            SmartLog.e(StringDecoder.decode(""),
                StringDecoder.decode(""));
            throw new RemoteException(StringDecoder.decode(""));
        }

        if (frameParcel == null) {
            SmartLog.e(StringDecoder.decode(""),
                StringDecoder.decode(""));
            throw new RemoteException(StringDecoder.decode(""));
        }
        try {
            ImageData frame = null;
            // A bitmap takes priority over the raw buffer: the ImageData gets an empty byte array,
            // rotation 0 and the bitmap's own dimensions.
            Bitmap pictureBitmap = frameParcel.bitmap;
            if (pictureBitmap != null) {
                frame = ImageData.createFromFrame(new byte[0], pictureBitmap.getWidth(), pictureBitmap.getHeight(),
                    0, ImageFormat.NV21, frameParcel.bitmap);
                SmartLog.i(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            } else {
                int width = frameParcel.width;
                int height = frameParcel.height;
                int rotation = frameParcel.rotation;
                // Raw buffers must hold at least width*height*3/2 bytes; this RemoteException is
                // itself caught below and rewrapped with that block's message.
                if (!isValidFrame(frameParcel.bytes, width, height)) {
                    throw new RemoteException("frame size does not match frame data");
                }
                int newWidth;
                int newHeight;
                // rotation 1 and 3 are 90 and 270 degrees, which swap width and height
                if (rotation == 1 || rotation == 3) {
                    newWidth = height;
                    newHeight = width;
                } else {
                    newWidth = width;
                    newHeight = height;
                }
                // The pixel data is rotated upright, with newWidth and newHeight describing the
                // result, while the original rotation value is still passed along.
                frame = ImageData.createFromFrame(rotateFrame(frameParcel.bytes, width, height, frameParcel.rotation),
                    newWidth, newHeight, frameParcel.rotation, ImageFormat.NV21, frameParcel.bitmap);
            }
            ArrayList<Gesture> arrayList = new ArrayList<>();
            // Analytics restart on every frame with this call's bundle; this also sets
            // hianalyticsLogProvider, which logEnd below needs.
            startAnalytics(context, option.bundle);
            if (frame != null) {
                SmartLog.i(StringDecoder.decode(""),
                    StringDecoder.decode("") + frame.getWidth() + "  " + frame.getHeight() + StringDecoder
                    .decode("") + frame.getRotation());
            }
            long startTimestamp = System.currentTimeMillis();
            // Native code appends detected gestures to arrayList; its return code is only logged
            // and does not change the result.
            int result = gestureJNI.gestureDetect(frame, arrayList);
            long current = System.currentTimeMillis();
            SmartLog.i(StringDecoder.decode(""),
                StringDecoder.decode("") + (current - startTimestamp) + StringDecoder
                .decode(""), "" + result);
            // Closes the entry opened by startAnalytics in this same call; an exception before
            // this point leaves it unended.
            hianalyticsLogProvider.logEnd(hianalyticsLog);
            return convertResults(arrayList);
        } catch (RuntimeException rte) {
            SmartLog.e(StringDecoder.decode(""), StringDecoder.decode("") + rte.getMessage());
            throw new RemoteException(StringDecoder.decode("") + rte.getMessage());
        } catch (Exception err) {
            SmartLog.e(StringDecoder.decode(""), StringDecoder.decode("") + err.getMessage());
            throw new RemoteException(StringDecoder.decode("") + err.getMessage());
        }
    }

    /**
     * destroy the model
     *
     * @return 0
     */
    @Override
    @KeepOriginal
    public int destroy() throws RemoteException {
        try {
            SmartLog.i(StringDecoder.decode(""), StringDecoder.decode(""));
            HianalyticsLogProvider.getInstance().reportAndCancelTimer(StringDecoder.decode(""));
            SmartLog.d(StringDecoder.decode(""), StringDecoder.decode(""));
            gestureJNI.destroyInstance();
            SmartLog.d(StringDecoder.decode(""), StringDecoder.decode(""));
            // After this, initialize must run again before initialModel or copyModelFile can use
            // the context.
            context = null;
            return 0;
        } catch (Exception e) {
            throw new RemoteException(StringDecoder.decode("") + e.getMessage());
        }
    }

    /**
     * Converts native results to parcels.
     *
     * @param recognitionResults source
     * @return List<GestureParcel> results
     */
    public List<GestureParcel> convertResults(List<Gesture> recognitionResults) {
        List<GestureParcel> handGestureRecognitions = new ArrayList<>();
        // A null or empty list yields an empty list, never null; otherwise each Gesture becomes
        // one parcel, in the same order.
        if (recognitionResults != null && !recognitionResults.isEmpty()) {
            for (Gesture singleResult :
                recognitionResults) {
                handGestureRecognitions.add(new GestureParcel(singleResult.category, singleResult.rect, singleResult.score));
            }
        }
        return handGestureRecognitions;
    }

    private static boolean isValidFrame(byte[] data, int width, int height) {
        if (data == null || width <= 0 || height <= 0) {
            return false;
        }
        // The product is computed as long so large dimensions cannot overflow, and frames whose
        // width*height*3 exceeds Integer.MAX_VALUE are refused so rotateFrame's int arithmetic
        // stays in range. For 640x480 that is 921600, halved to 460800 required bytes; longer
        // buffers pass.
        long tripleSize = (long) width * height * 3;
        return tripleSize <= Integer.MAX_VALUE && tripleSize / 2 <= data.length;
    }

    private byte[] rotateFrame(byte[] oriData, int width, int height, int rotation) {
        // YUV means width*height*1.5
        byte[] rotatedFrame = new byte[width * height * 3 / 2];
        // The NV21 layout assumed is a width*height luma plane followed by height/2 rows of width
        // bytes holding interleaved two-byte chroma pairs.
        int i = 0;
        switch (rotation) {
            // 0 degree
            case 0:
                // Case 0 returns the caller's own array, not a copy, as does any rotation outside
                // 0..3.
                return oriData;
            // 90 degree
            case 1:
                // Quarter turn clockwise: each source column, read bottom row to top, becomes an
                // output row; for 2 rows, byte 0 is oriData[width], byte 1 oriData[0].
                for (int cols = 0; cols < width; cols++) {
                    for (int rows = height - 1; rows >= 0; rows--) {
                        rotatedFrame[i++] = oriData[width * rows + cols];
                    }
                }
                // the UV plane is filled from the end backwards
                i = width * height * 3 / 2 - 1;
                // Chroma pairs are walked right to left, top to bottom, and written from the last
                // byte backwards, cols before cols-1, so each pair keeps its byte order in memory.
                for (int cols = width - 1; cols > 0; cols = cols - 2) {
                    for (int rows = 0; rows < (height / 2); rows++) {
                        rotatedFrame[i--] = oriData[width * height + width * rows + cols];
                        rotatedFrame[i--] = oriData[width * height + width * rows + (cols - 1)];
                    }
                }
                return rotatedFrame;
            // 180 degree
            case 2:
                for (int i2 = width * height - 1; i2 >= 0; i2--) {
                    rotatedFrame[i++] = oriData[i2];
                }
                // Chroma pairs run from last to first, but bytes i2-1 then i2 keep their order, so
                // pairs AB CD become CD AB.
                for (int i2 = width * height * 3 / 2 - 1; i2 >= width * height; i2 -= 2) {
                    rotatedFrame[i++] = oriData[i2 - 1];
                    rotatedFrame[i++] = oriData[i2];
                }
                return rotatedFrame;
            // 270 degree
            case 3:
                // Quarter turn the other way: source columns from right to left, each read top to
                // bottom, become output rows.
                for (int cols = width - 1; cols >= 0; cols--) {
                    for (int rows = 0; rows < height; rows++) {
                        rotatedFrame[i++] = oriData[width * rows + cols];
                    }
                }
                // Chroma pairs follow the same right-to-left column order, written forward with
                // cols-1 before cols so each pair keeps its byte order.
                for (int cols = width - 1; cols > 0; cols = cols - 2) {
                    for (int rows = 0; rows < (height / 2); rows++) {
                        rotatedFrame[i++] = oriData[width * height + width * rows + cols - 1];
                        rotatedFrame[i++] = oriData[width * height + width * rows + cols];
                    }
                }
                return rotatedFrame;
            default:
                return oriData;
        }

    }

    private void startAnalytics(Context context, Bundle bundle) {
        // Runs from initialize when a bundle is present and from every detect, overwriting both
        // fields with a fresh tagged entry.
        hianalyticsLogProvider = HianalyticsLogProvider.getInstance();
        hianalyticsLog = hianalyticsLogProvider.logBegin(context, bundle)
            .setApiName(StringDecoder.decode(""))
            .setModuleName(StringDecoder.decode(""))
            .setApkVersion(StringDecoder.decode(""));
    }
}
