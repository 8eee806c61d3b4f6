/*
 * Wraps a NativeController and forwards load requests, view registration and release calls to it.
 * The controller is built by createController from whatever load callback and tracking listener
 * the loader holds at that moment, so those must be set first, through the two-argument
 * constructor or the setters. The notify methods all go through dispatchResult. It starts a
 * controller load only when the callback is absent or not loading, and otherwise reports an error
 * through the callback on the main thread. Until createController runs, dispatchResult and the
 * view methods do nothing.
 */
package com.mbridge.msdk.mbnative.loader;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.mbridge.msdk.foundation.tools.FileUtils;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.SysInfo;
import com.mbridge.msdk.mbnative.callback.NativeAdLoadCallback;
import com.mbridge.msdk.mbnative.controller.NativeController;
import com.mbridge.msdk.mbnative.controller.NativePreloadController;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.NativeListener;

import java.util.List;
import java.util.Map;

/**
 * Load ads and show ads
 */
public class NativeLoader {
    /**
     * Null until createController runs; each method that reaches it guards on this or runs inside
     * a catch.
     */
    private NativeController controller;
    /**
     * Bound to the main looper so error reports raised on a background thread are delivered on the
     * main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The same callback is handed to the controller at creation and is also read here to decide
     * whether a load is already running.
     */
    private NativeAdLoadCallback loadCallback;
    private NativeListener.NativeTrackingListener trackingListener;

    public NativeLoader() {
    }

    /**
     * Reports the error first and only then calls reset on the callback; the caller has already
     * checked that the callback is non-null.
     */
    private void reportLoadError() {
        loadCallback.onAdLoadError(StringDecoder.StringDecoder.decode(""));
        loadCallback.reset();
    }

    /**
     * Static, and it builds a fresh NativePreloadController on each call, so preloading touches no
     * loader instance or its controller.
     */
    public static void preload(Map<String, Object> params, int templateType) {
        Logger2.debug(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
        NativePreloadController preloadController = new NativePreloadController();
        preloadController.preload(params, templateType);
    }

    public final void notifyFailure() {
        // Status 1 with an empty message; notifySuccess sends status 0 through the same path.
        dispatchResult(1, "");
    }

    public final void clearCache() {
        try {
            FileUtils.clearCache();
        } catch (Exception e) {
            Logger2.error(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
        }
    }

    public final void release() {
        try {
            controller.release();
        } catch (Exception e) {
            Logger2.error(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
        }
    }

    public final String getControllerId() {
        // An empty string stands for "no controller yet", so callers never get null.
        return controller != null ? controller.getId() : "";
    }

    public final void setLoadCallback(NativeAdLoadCallback callback) {
        loadCallback = callback;
    }

    public NativeLoader(NativeAdLoadCallback callback, NativeListener.NativeTrackingListener listener) {
        this.loadCallback = callback;
        this.trackingListener = listener;
    }

    public final void setTrackingListener(NativeListener.NativeTrackingListener listener) {
        this.trackingListener = listener;
    }

    public final void createController(Context context, Resources resources, Map<String, Object> params) {
        // The controller captures the current callback and listener; setter calls made after this
        // only change the loader's own fields.
        this.controller = new NativeController(this.loadCallback, this.trackingListener, params, context);
    }

    public final void notifySuccess() {
        dispatchResult(0, "");
    }

    public final void registerViewWithList(View containerView, List<View> clickableViewList, Campaign campaign) {
        Logger2.debug(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
        if (controller != null) {
            // The controller takes the campaign as its first argument, unlike this method's
            // parameter order.
            controller.registerViewWithList(campaign, containerView, clickableViewList);
        }
    }

    public final void notifySuccessWithMessage(String message) {
        dispatchResult(0, message);
    }

    public final void unregisterViewWithList(View containerView, List<View> clickableViewList, Campaign campaign) {
        if (controller != null) {
            controller.unregisterViewWithList(campaign, containerView, clickableViewList);
        }
    }

    public final void unregisterView(View containerView, Campaign campaign) {
        Logger2.debug(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
        if (controller != null) {
            controller.unregisterView(campaign, containerView);
        }
    }

    public final void registerView(View containerView, Campaign campaign) {
        Logger2.debug(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
        if (controller != null) {
            controller.registerView(campaign, containerView);
        }
    }

    /**
     * Example: notifySuccess on a worker thread while a load is still running does not reach
     * controller.load; reportLoadError is posted to the main looper instead.
     */
    private void dispatchResult(final int status, final String message) {
        if (this.controller != null) {
            // A null callback counts as not loading, so the load goes ahead with nothing to reset.
            if (this.loadCallback == null || !this.loadCallback.isLoading()) {
                if (this.loadCallback != null) {
                    // The callback is reset before the new load starts so it begins that load from
                    // a cleared state.
                    this.loadCallback.reset();
                }
                this.controller.load(status, message);
            } else if (SysInfo.isMainThread()) {
                reportLoadError();
            } else {
                this.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        NativeLoader.this.reportLoadError();
                    }
                });
            }
        }
    }
}
