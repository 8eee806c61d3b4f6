// Stand-in for the ML SDK's module loader: picks the module by the checkout's local-first version policy and
// hands the in-process creator of the module packaged with the app to the initializer's bridge.
package com.huawei.hms.mlsdk.dynamic;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.huawei.hms.feature.dynamic.DynamicModule;
import com.huawei.hms.feature.dynamic.e.PreferHighestOrLocalVersion;
import com.huawei.hms.mlkit.gesture.GestureCreator;
import com.huawei.hms.mlkit.handkeypoint.HandKeypointCreator;
import com.huawei.hms.mlsdk.gesture.GestureInitializer;
import com.huawei.hms.mlsdk.gesture.HandKeypointInitializer;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public abstract class AbstractInitializer implements IInitializer {
    private static final String TAG = AbstractInitializer.class.getSimpleName();

    /** The creators of the modules packaged with the app, by the initializer that loads each. */
    private static final Map<Class<?>, Supplier<IBinder>> LOCAL_CREATORS = new HashMap<>();

    static {
        LOCAL_CREATORS.put(GestureInitializer.class, GestureCreator::new);
        LOCAL_CREATORS.put(HandKeypointInitializer.class, HandKeypointCreator::new);
    }

    private Context context;
    private Bundle moduleInfo;
    private IInterface delegate;

    @Override
    public synchronized void initial(Context context) {
        this.context = context.getApplicationContext();
        try {
            moduleInfo = new PreferHighestOrLocalVersion().getModuleInfo(this.context, getModuleName());
        } catch (DynamicModule.LoadingException e) {
            Log.w(TAG, e.getMessage());
            moduleInfo = null;
        }
    }

    @Override
    public synchronized IInterface getDynamicDelegate() {
        if (delegate == null && moduleInfo != null
                && DynamicModule.getModuleVersion(moduleInfo) >= getMinApkVersion()) {
            // The creator is looked up in LOCAL_CREATORS by the initializer's own class, so
            // getCreatorClass is never read here, and an initializer missing from the map gives a
            // null delegate; the SDK instead loads the class named by getCreatorClass from the
            // module's context.
            Supplier<IBinder> creator = LOCAL_CREATORS.get(getClass());
            try {
                delegate = creator == null ? null : generateDynamicDelegateBridge(creator.get());
            } catch (Exception e) {
                Log.w(TAG, e);
            }
        }
        return delegate;
    }

    @Override
    public Context getDynamicContext() {
        return context;
    }

    @Override
    public void release() {
    }

    protected abstract IInterface generateDynamicDelegateBridge(IBinder binder) throws Exception;

    protected abstract int getMinApkVersion();

    protected abstract String getModuleName();

    public abstract String getCreatorClass();
}
