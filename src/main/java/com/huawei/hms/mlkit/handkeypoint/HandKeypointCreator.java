/*
 * Remote creator whose every delegate request returns the single shared HandKeypointImpl, so all
 * clients share one detector and one Context.
 */
package com.huawei.hms.mlkit.handkeypoint;

import android.os.RemoteException;

import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.mlkit.handkeypoint.common.IRemoteHKPCreator;
import com.huawei.hms.mlkit.handkeypoint.common.IRemoteHKPDelegate;

@KeepOriginal
public class HandKeypointCreator extends IRemoteHKPCreator.Stub {
    @Override
    public IRemoteHKPDelegate newRemoteHandKeypointDelegate() throws RemoteException {
        return HandKeypointImpl.getInstance();
    }
}
