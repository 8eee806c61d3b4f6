/*
 * Keeps process-wide app identity and context state in one lazily created instance, and mirrors
 * the app id, user id, device id, session key and advertising id into shared preferences so the
 * getters can fall back to the stored value when a field is empty. setContext has to come before
 * the preference-backed setters and getters; with no context they skip storage or return an empty
 * result. initialize seeds extras and restores a saved advertising id, then starts a worker
 * thread. The thread reads the advertising id, records a package state, posts the loaded SDK
 * setting to the caller's handler, and then loads device info and cache entries. The nested
 * AdIdFetcher is the fallback path: it reads the advertising id through raw binder transactions
 * when the Play services client fails.
 */
package com.mbridge.msdk.foundation.controller.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.mbridge.msdk.cache.CacheManager;
import com.mbridge.msdk.cache.SdkConfig;
import com.mbridge.msdk.foundation.controller.authoritycontroller.AuthorityChecker;
import com.mbridge.msdk.foundation.tools.DeviceIdStore;
import com.mbridge.msdk.foundation.tools.DeviceUtils;
import com.mbridge.msdk.foundation.tools.SharedPreferencesUtil;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.StringUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class AppInfoCache {
    public static final String TAG = "";
    public static List<String> keys = new ArrayList<>();
    public static HashMap<String, String> cache = new HashMap<>();

    String appId;
    Context context;
    private String userId;
    private String deviceId;
    private WeakReference<Context> weakContext;
    private WeakReference<Activity> activityRef;
    private int sdkType;
    private int orientation;
    /**
     * Checked at the start of initialize; while it is true, initialize returns without doing
     * anything.
     */
    private boolean initialized = false;
    private JSONObject extras;
    private String sessionKey;
    private String rawKey;
    private int status = 0;
    private static AppInfoCache instance = null;

    public interface InfoCallback {
    }
    /**
     * Synchronized so that concurrent first callers all get the same instance; the private
     * constructor makes this the only way to get one.
     */
    public static synchronized AppInfoCache getInstance() {
        if (instance == null)
            instance = new AppInfoCache();
        return instance;
    }

    private AppInfoCache() {

    }

    /**
     * Returns null both when no context was ever set and when the referent has been collected or
     * cleared by releaseActivity.
     */
    public final Context getWeakContext() {
        return weakContext == null ? null : weakContext.get();
    }

    public final int getOrientation() {
        return orientation;
    }

    public final Context getContext() {
        return context;
    }

    /**
     * The in-memory field wins when it is non-empty; otherwise the stored preference is read with
     * an empty-string default. Any exception, for example a cast failure on a non-string value, is
     * swallowed and "" is returned.
     */
    public final String getAppId() {
        try {
            if (!TextUtils.isEmpty(appId)) {
                return appId;
            } else {
                if (context != null) {
                    Object value = SharedPreferencesUtil.get(context, StringDecoder.decode(""),
                            "");
                    return (String) value;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Unlike getAppId, nothing is caught here, and with no context this returns null rather than
     * "".
     */
    public final String getUserId() {
        if (!TextUtils.isEmpty(userId)) {
            return userId;
        } else {
            if (context != null) {
                Object value = SharedPreferencesUtil.get(context, StringDecoder.decode(""), "");
                return (String) value;
            }
        }
        return null;
    }

    /**
     * Same fallback as getUserId: the field if non-empty, else the stored value, else null when
     * there is no context.
     */
    public final String getDeviceId() {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        } else {
            if (context != null) {
                Object value = SharedPreferencesUtil.get( context, StringDecoder.decode(""), "");
                return (String) value;
            }
        }

        return null;
    }

    public final int getStatus() {
        return status;
    }


    public final JSONObject getExtras() {
        return extras;
    }

    public final WeakReference<Activity> getActivityRef() {
        return activityRef;
    }


    public final String getPackageName() {
        try {
            if (context != null) {
                return context.getPackageName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * An empty id is ignored entirely, so the field keeps its previous value; contrast
     * setDeviceId, which assigns even an empty value.
     */
    public final void setUserId(String id) {
        try {
            if (!TextUtils.isEmpty(id)) {
                this.userId = id;
                if (context != null) {
                    SharedPreferencesUtil.put(context, StringDecoder.decode(""), id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setActivityRef(WeakReference<Activity> activityRef) {
        this.activityRef = activityRef;
    }

    public final void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }

    /**
     * The field is assigned even when empty, but only a non-empty value is persisted, so after an
     * empty set the getter falls back to the last stored device id.
     */
    public final void setDeviceId(String deviceId) {
        try {
            this.deviceId = deviceId;
            if (!TextUtils.isEmpty(deviceId)) {
                if (context != null) {
                    SharedPreferencesUtil.put(context, StringDecoder.decode(""), deviceId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setWeakContext(Context weakContext) {
        this.weakContext = new WeakReference<Context>(weakContext);
    }

    public final void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Compares class names rather than instances, so passing any instance of the same activity
     * class clears the weak context. activityRef is not touched.
     */
    public final void releaseActivity(Activity activity) {
        if (activity == null) {
            return;
        }

        try {
            String nt1 = activity.getClass().getName();
            if (this.weakContext != null) {
                Context actv = this.weakContext.get();
                if (actv instanceof Activity) {
                    String nt2 = ((Activity) actv).getClass().getName();
                    if (nt2.equals(nt1)) {
                        this.weakContext.clear();
                    }
                }
            }
        } catch (Throwable e) {
            Logger2.d(TAG, e.getMessage());
        }

    }


    public final void setContext(Context context) {
        this.context = context;
    }

    public final String getRawKey() {
        return rawKey;
    }

    public final void setRawKey(String rawKey) {
        this.rawKey = rawKey;
    }

    /**
     * Like setDeviceId, an empty id still overwrites the field but is never written to
     * preferences.
     */
    public final void setAppId(String appId) {
        try {
            this.appId = appId;
            if (!TextUtils.isEmpty(appId)) {
                if (context != null) {
                    SharedPreferencesUtil.put(context, StringDecoder.decode(""), appId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void setStatus(int status) {
        this.status = status;
    }

    /**
     * The session key is only written here; no getter in this class reads it back.
     */
    public final void setSessionKey(String sessionKey) {
        try {
            this.sessionKey = sessionKey;
            if (!TextUtils.isEmpty(sessionKey)) {
                if (context != null) {
                    SharedPreferencesUtil.put(context, StringDecoder.decode(""), sessionKey);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initialize(InfoCallback callback, final Handler loadHandler) {
        if (initialized)
            return;
        try {
            // Replaces extras with a new object holding a single entry of 0, discarding anything
            // stored earlier through setExtras.
            extras = new JSONObject();
            extras.put(StringDecoder.decode(""), 0);
        } catch (JSONException e) {
            e.printStackTrace();

        }

        try {
            String deviceIDKey = StringDecoder.decode("");
            Object deviceId = SharedPreferencesUtil.get(context, StringDecoder.decode(""), deviceIDKey);
            // The key string doubles as the default value, so a result equal to the key means
            // nothing was stored. Only a real stored id is pushed into DeviceIdStore, and only
            // when the authority checker is enabled and grants the permission.
            if(deviceId != null && deviceId instanceof String){
                String deviceIdStr = (String)deviceId;
                if(StringUtils.isNotEmpty(deviceIdStr) && !deviceIDKey.equals(deviceIdStr)){
                    if(AuthorityChecker.isEnabled()){
                        if(AuthorityChecker.getInstance().hasAuthority(StringDecoder.decode("")))
                            DeviceIdStore.setAdvertisingId(deviceIdStr);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The lookups block, and AdIdFetcher.fetch refuses to run on the main looper, so all of
        // this work runs on a new thread.
        Thread t = new Thread(new Runnable() {
            @Override
            public final void run() {
                if (AuthorityChecker.getInstance().hasAuthority(StringDecoder.decode(""))) {
                    if (AuthorityChecker.isEnabled()) {
                        try {
                            // Probes that the client class can be loaded; if it cannot,
                            // ClassNotFoundException is an Exception and control moves to the
                            // binder fallback below.
                            Class.forName(StringDecoder.decode(""));
                            AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                            DeviceIdStore.setAdvertisingId(idInfo.getId());
                            saveAdvertisingId(idInfo.getId());

                        } catch (Exception ex) {
                            // Play services client unavailable: query the id service directly
                            try {
                                // On fallback failure the exception is dropped silently and the
                                // advertising id stays unchanged.
                                AdIdFetcher fetch = new AdIdFetcher();
                                AdIdFetcher.IdResult r = fetch.fetch(context);
                                DeviceIdStore.setAdvertisingId(r.getId());
                                saveAdvertisingId(r.getId());
                            } catch (Exception ex1) {
                            }
                        } catch (Throwable e) {
                            // Errors that are not Exceptions, such as linkage errors from the Play
                            // services client, land here and skip the binder fallback.
                            e.printStackTrace();
                        }
                    }

                    try {
                        // The state becomes 1 when the looked-up package is installed and enabled,
                        // 2 when it is installed but disabled, and 0 when it is not found. Other
                        // failures leave the state unchanged, and the step only runs when the
                        // authority check passes.
                        ApplicationInfo ai = context.getPackageManager().getApplicationInfo(StringDecoder.decode(""), 0);
                        DeviceUtils.setPackageState(ai.enabled ? 1 : 2);
                    } catch (PackageManager.NameNotFoundException e) {
                        DeviceUtils.setPackageState(0);
                    } catch (Throwable e) {
                        Logger2.d(TAG, e.getMessage());
                    }
                }

                try {
                    // Goes through the singleton getter, so the stored app id is used when the
                    // field is empty. A null setting is replaced by defaults, so the handler gets
                    // a non-null obj under what 9 unless an exception occurs, including a null
                    // loadHandler.
                    SdkConfig cfg = CacheManager.getInstance().loadSetting(AppInfoCache.getInstance().getAppId());
                    if (cfg == null)
                        cfg = CacheManager.getInstance().createDefaultSetting();
                    Message msg = Message.obtain();
                    msg.obj = cfg;
                    msg.what = 9;
                    loadHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Has its own try, so it still runs when posting the setting failed.
                    DeviceUtils.initialize(context);
                    CacheManager.loadEntries(context,appId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        t.start();
    }

    public final void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    /**
     * Null or empty ids are not persisted, which leaves any earlier stored value in place.
     */
    private void saveAdvertisingId(String advertisingId) {
        try {
            if (StringUtils.isNotEmpty(advertisingId)) {
                SharedPreferencesUtil.put(context, StringDecoder.decode(""), advertisingId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the advertising id by binding the advertising id service directly.
     */
    public final class AdIdFetcher {

        /**
         * Hands the binder from the connection callback to the waiting fetch thread through a
         * queue that holds at most one element.
         */
        private final class IdServiceConnection implements ServiceConnection {

            private final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);
            boolean taken = false;

            /**
             * One-shot: a second call throws IllegalStateException. take blocks with no timeout
             * until onServiceConnected has delivered a binder.
             */
            public final IBinder bind() throws InterruptedException {
                if (this.taken) {
                    throw new IllegalStateException();
                } else {
                    this.taken = true;
                    return this.binders.take();
                }
            }

            @Override
            public final void onServiceConnected(ComponentName name, IBinder binder) {
                try {
                    // put blocks if a binder is already queued and has not been taken yet.
                    this.binders.put(binder);
                } catch (InterruptedException ignored) {
                }
            }

            @Override
            public final void onServiceDisconnected(ComponentName name) {
            }

        }

        /**
         * Hand-written proxy that marshals the parcels for the id service itself instead of using
         * a generated stub.
         */
        private final class IdServiceInterface implements IInterface {

            private IBinder binder;

            public IdServiceInterface(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public final IBinder asBinder() {
                return this.binder;
            }

            /**
             * Transaction code 1 with no arguments; the reply carries any remote exception
             * followed by the id string. Every failure, including one rethrown by readException,
             * is caught and turned into null, and both parcels are recycled in finally.
             */
            public final String id() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken(StringDecoder.decode(""));
                    this.binder.transact(1, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                    return result;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Transaction code 2 sends the flag as an int of 1 or 0 and reads back an int where
             * any nonzero value means true. On any failure it returns false.
             */
            public final boolean limit(boolean flag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean limited = false;
                try {
                    data.writeInterfaceToken(StringDecoder.decode(""));
                    data.writeInt(flag ? 1 : 0);
                    this.binder.transact(2, data, reply, 0);
                    reply.readException();
                    limited = reply.readInt() != 0;
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return limited;
            }
        }

        /**
         * Pairs the id with the limit flag; only the id has a getter.
         */
        public final class IdResult {
            private final String id;
            private final boolean Limit;

            IdResult(String id, boolean limit) {
                this.id = id;
                this.Limit = limit;
            }

            public final String getId() {
                return this.id;
            }

        }

        /**
         * Must run off the main thread because binding waits for the service callback. The
         * getPackageInfo call makes a missing service package fail early with its exception
         * rethrown.
         */
        public final AdIdFetcher.IdResult fetch(Context context) throws Exception {

            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException(StringDecoder.decode(""));
            } else {
                try {
                    context.getPackageManager().getPackageInfo(StringDecoder.decode(""), 0);
                } catch (Exception e) {
                    throw e;
                }

                IdServiceConnection l = new IdServiceConnection();
                Intent intent = new Intent(StringDecoder.decode(""));
                intent.setPackage(StringDecoder.decode(""));
                // Flag 1 is Context.BIND_AUTO_CREATE. A false return means the bind was refused,
                // which is reported as an IOException.
                boolean connect = context.bindService(intent, l, 1);
                if (connect) {
                    try {
                        IdServiceInterface j = new IdServiceInterface(l.bind());
                        // Java evaluates arguments left to right, so the id transaction runs
                        // before the limit transaction. unbindService in finally releases the
                        // connection whether or not these calls succeed.
                        IdResult idResult = new IdResult(j.id(), j.limit(true));
                        return idResult;
                    } catch (Exception e) {
                        throw e;
                    } finally {
                        context.unbindService(l);
                    }
                } else {
                    throw new IOException(StringDecoder.decode(""));
                }
            }
        }
    }

}
