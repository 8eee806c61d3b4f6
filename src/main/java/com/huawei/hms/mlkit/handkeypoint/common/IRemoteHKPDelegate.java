/*
 * Defines a Binder interface for a delegate with three calls: initialize, detect and destroy, sent
 * as transactions 1, 2 and 3. The Proxy writes the interface token, then the arguments, and calls
 * transact; Stub.onTransact checks the token, reads the arguments in the same order, calls the
 * implementation and writes the result after writeNoException. Each nullable parcelable argument
 * travels as an int flag followed, only when the flag is 1, by that object's writeToParcel output.
 * initialize and destroy return an int, and detect returns a list of HandKeypointParcel. A
 * process-wide fallback, set once through setDefaultImpl, answers any call whose transact returns
 * false.
 */
package com.huawei.hms.mlkit.handkeypoint.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;

import java.util.List;

import strings.StringDecoder;


public interface IRemoteHKPDelegate extends IInterface {
    int destroy() throws RemoteException;

    List<HandKeypointParcel> detect(HandKeypointFrameParcel handKeypointFrameParcel, HandKeypointOptionsParcel handKeypointOptionsParcel) throws RemoteException;

    int initialize(IObjectWrapper iObjectWrapper, HandKeypointOptionsParcel handKeypointOptionsParcel) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteHKPDelegate {
        /**
         * The same descriptor is registered by attachInterface, looked up by queryLocalInterface
         * and checked by enforceInterface, so the three must agree.
         */
        private static final String DESCRIPTOR = StringDecoder.decode("");

        /**
         * These codes must match the literal 3, 2 and 1 the Proxy passes to transact; changing one
         * side alone sends calls to the wrong branch.
         */
        static final int TRANSACTION_destroy = 3;

        static final int TRANSACTION_detect = 2;

        static final int TRANSACTION_initialize = 1;

        public Stub() {
            this.attachInterface(this, StringDecoder.decode(""));
        }

        /**
         * A null binder yields null; a binder from another process is wrapped in a Proxy.
         */
        public static IRemoteHKPDelegate asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IRemoteHKPDelegate) {
                return (IRemoteHKPDelegate) iInterface;
            }
            return new IRemoteHKPDelegate.Stub.Proxy(iBinder);
        }

        public static IRemoteHKPDelegate getDefaultImpl() {
            return IRemoteHKPDelegate.Stub.Proxy.sDefaultImpl;
        }

        /**
         * Only the first non-null fallback is stored; any later call returns false without
         * replacing it.
         */
        public static boolean setDefaultImpl(IRemoteHKPDelegate iRemoteHKPDelegate) {
            if (IRemoteHKPDelegate.Stub.Proxy.sDefaultImpl == null && iRemoteHKPDelegate != null) {
                IRemoteHKPDelegate.Stub.Proxy.sDefaultImpl = iRemoteHKPDelegate;
                return true;
            }
            return false;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Shared by detect and initialize, this stays null when the options flag read from the
            // parcel is 0.
            HandKeypointOptionsParcel handKeypointOptionsParcel = null;
            if (code != TRANSACTION_initialize) {
                if (code != TRANSACTION_detect) {
                    if (code != TRANSACTION_destroy) {
                        // Unknown codes fall through to Binder's default handling;
                        // INTERFACE_TRANSACTION is answered with the descriptor.
                        if (code != IBinder.INTERFACE_TRANSACTION) {
                            return super.onTransact(code, data, reply, flags);
                        }
                        reply.writeString(DESCRIPTOR);
                        return true;
                    }
                    data.enforceInterface(DESCRIPTOR);
                    int destroy = this.destroy();
                    reply.writeNoException();
                    // The int from destroy is written after writeNoException, which is the order
                    // readException and readInt expect in Proxy.destroy.
                    reply.writeInt(destroy);
                    return true;
                }
                data.enforceInterface(DESCRIPTOR);
                // The frame's flag and body are read before the options' flag and body, mirroring
                // Proxy.detect; for example, flags 0 then 1 give a null frame and a decoded
                // options object.
                HandKeypointFrameParcel frameParcel = data.readInt() != 0 ? HandKeypointFrameParcel.CREATOR.createFromParcel(data) : null;
                if (data.readInt() != 0) {
                    handKeypointOptionsParcel = HandKeypointOptionsParcel.CREATOR.createFromParcel(data);
                }
                List<HandKeypointParcel> detect = this.detect(frameParcel, handKeypointOptionsParcel);
                reply.writeNoException();
                // writeTypedList encodes a null list as a null marker, so a null result from
                // detect reaches the caller as null from createTypedArrayList.
                reply.writeTypedList(detect);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            // The wrapper binder is read before the options flag, matching the write order in
            // Proxy.initialize.
            IObjectWrapper objectWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
            if (data.readInt() != 0) {
                handKeypointOptionsParcel = HandKeypointOptionsParcel.CREATOR.createFromParcel(data);
            }
            int initialize = this.initialize(objectWrapper, handKeypointOptionsParcel);
            reply.writeNoException();
            reply.writeInt(initialize);
            return true;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IRemoteHKPDelegate {
            public static IRemoteHKPDelegate sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override // com.huawei.hms.mlkit.handkeypoint.common.IRemoteHKPDelegate
            public int destroy() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode(""));
                    // When transact reports false and a fallback is set, the fallback's destroy
                    // result is returned and the reply is not read.
                    if (!this.mRemote.transact(3, data, reply, 0) && IRemoteHKPDelegate.Stub.getDefaultImpl() != null) {
                        return IRemoteHKPDelegate.Stub.getDefaultImpl().destroy();
                    }
                    reply.readException();
                    // readException rethrows any exception the serving side wrote; otherwise this
                    // reads the int written after writeNoException.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.huawei.hms.mlkit.handkeypoint.common.IRemoteHKPDelegate
            public List<HandKeypointParcel> detect(HandKeypointFrameParcel handKeypointFrameParcel, HandKeypointOptionsParcel handKeypointOptionsParcel) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode(""));
                    // A non-null frame writes 1 followed by its fields; a null frame writes only
                    // 0, which onTransact reads back as null.
                    if (handKeypointFrameParcel != null) {
                        data.writeInt(1);
                        handKeypointFrameParcel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (handKeypointOptionsParcel != null) {
                        data.writeInt(1);
                        handKeypointOptionsParcel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The fallback receives the original, unmarshalled arguments.
                    if (!this.mRemote.transact(2, data, reply, 0) && IRemoteHKPDelegate.Stub.getDefaultImpl() != null) {
                        return IRemoteHKPDelegate.Stub.getDefaultImpl().detect(handKeypointFrameParcel, handKeypointOptionsParcel);
                    }
                    reply.readException();
                    // Each element is rebuilt through HandKeypointParcel.CREATOR in the order
                    // writeTypedList wrote them.
                    return reply.createTypedArrayList(HandKeypointParcel.CREATOR);
                } finally {
                    // Both parcels are recycled in finally, so they are released whether the call
                    // returns or throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return StringDecoder.decode("");
            }

            @Override // com.huawei.hms.mlkit.handkeypoint.common.IRemoteHKPDelegate
            public int initialize(IObjectWrapper iObjectWrapper, HandKeypointOptionsParcel handKeypointOptionsParcel) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode(""));
                    // A null wrapper is sent as a null binder so the read order on the serving
                    // side stays fixed.
                    data.writeStrongBinder(iObjectWrapper != null ? iObjectWrapper.asBinder() : null);
                    if (handKeypointOptionsParcel != null) {
                        data.writeInt(1);
                        handKeypointOptionsParcel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // When transact reports false and a fallback is set, initialize is delegated
                    // to it with the same arguments.
                    if (!this.mRemote.transact(1, data, reply, 0) && IRemoteHKPDelegate.Stub.getDefaultImpl() != null) {
                        return IRemoteHKPDelegate.Stub.getDefaultImpl().initialize(iObjectWrapper, handKeypointOptionsParcel);
                    }
                    reply.readException();
                    // This returns the int that onTransact wrote after calling the
                    // implementation's initialize.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Default returns 0 from initialize and destroy and null from detect, so it can serve as a
     * do-nothing fallback for setDefaultImpl.
     */
    class Default implements IRemoteHKPDelegate {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.huawei.hms.mlkit.handkeypoint.common.IRemoteHKPDelegate
        public int destroy() throws RemoteException {
            return 0;
        }

        @Override // com.huawei.hms.mlkit.handkeypoint.common.IRemoteHKPDelegate
        public List<HandKeypointParcel> detect(HandKeypointFrameParcel handKeypointFrameParcel, HandKeypointOptionsParcel handKeypointOptionsParcel) throws RemoteException {
            return null;
        }

        @Override // com.huawei.hms.mlkit.handkeypoint.common.IRemoteHKPDelegate
        public int initialize(IObjectWrapper iObjectWrapper, HandKeypointOptionsParcel handKeypointOptionsParcel) throws RemoteException {
            return 0;
        }
    }
}
