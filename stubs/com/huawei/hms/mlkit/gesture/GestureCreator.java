// Stand-in for the gesture module's creator (the gesture twin of HandKeypointCreator): hands out GestureImpl.
package com.huawei.hms.mlkit.gesture;

import android.os.RemoteException;

import com.huawei.hms.mlkit.gesture.common.IRemoteGestureCreator;
import com.huawei.hms.mlkit.gesture.common.IRemoteGestureDelegate;

public class GestureCreator extends IRemoteGestureCreator.Stub {
    @Override
    public IRemoteGestureDelegate newRemoteGestureDelegate() throws RemoteException {
        return GestureImpl.getInstance();
    }
}
