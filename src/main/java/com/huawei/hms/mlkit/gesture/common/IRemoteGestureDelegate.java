/*
 * Carries the three gesture calls initialize, detect and destroy over Binder. A Stub unpacks them
 * on the serving side and a Proxy packs them on the calling side. Each call writes the interface
 * token and then its arguments, putting an int 1 or 0 before each parcelable to say whether one
 * follows, and the Stub reads them back in the same order. Transaction codes 1 to 3 select the
 * method. Each reply holds writeNoException followed by either an int result or a typed list of
 * GestureParcel. A single process-wide default implementation, set once, answers any call whose
 * transact returns false.
 */
package com.huawei.hms.mlkit.gesture.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;

import java.util.List;

import strings.StringDecoder;

/**
 * Defines the binder-based interface between a client and module's remote implementation
 *
 */
public interface IRemoteGestureDelegate extends IInterface {

    /**
     * Sent as transaction 1. The IObjectWrapper travels as a strong binder and the options as a
     * flagged parcelable, and the int result is passed back as is.
     */
    int initialize(IObjectWrapper required, GestureOptionsParcel optional)
            throws RemoteException;

    /**
     * Sent as transaction 2 with two flagged parcelables. The list returns through writeTypedList
     * and createTypedArrayList, so GestureParcel.CREATOR rebuilds each element on the calling
     * side.
     */
    List<GestureParcel> detect(GestureFrameParcel frameParcel, GestureOptionsParcel optional)
            throws RemoteException;

    /**
     * Sent as transaction 3, carrying nothing but the interface token.
     */
    int destroy() throws RemoteException;

    public static abstract class Stub extends Binder implements IRemoteGestureDelegate{

        /**
         * Proxy and onTransact must agree on these codes; a code the Stub does not know goes to
         * Binder's own onTransact.
         */
        static final int TRANSACTION_initialize = 1;
        static final int TRANSACTION_detect = 2;
        static final int TRANSACTION_destroy = 3;

        /**
         * Every call is checked against this descriptor by enforceInterface, and
         * INTERFACE_TRANSACTION returns it, so the Proxy's token must equal it.
         */
        private static final String DESCRIPTOR = StringDecoder.decode("");

        public Stub() {
            this.attachInterface(this, StringDecoder.decode(""));
        }

        /**
         * A null binder gives null. A Stub living in this process is returned directly without
         * marshalling; any other binder is wrapped in a Proxy.
         */
        public static IRemoteGestureDelegate asInterface(IBinder iBinder){
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (localInterface != null && (localInterface instanceof IRemoteGestureDelegate)) {
                return (IRemoteGestureDelegate) localInterface;
            }
            return new Proxy(iBinder);
        }

        public static IRemoteGestureDelegate getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        /**
         * Only the first non-null implementation is stored; every later call or a null argument
         * returns false and leaves it unchanged.
         */
        public static boolean setDefaultImpl(IRemoteGestureDelegate impl) {
            // Check if we've already set sDefaultImpl.
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // This result is shared by the initialize and destroy branches, both of which reply
            // with a single int.
            int _result;
            // The branches are nested negations: the innermost block serves destroy, the next
            // serves detect, and the code after them serves initialize; unknown codes other than
            // INTERFACE_TRANSACTION are passed up.
            if (code != TRANSACTION_initialize) {
                GestureFrameParcel gestureFrameParcel;
                GestureOptionsParcel gestureOptionsParcel;
                if (code != TRANSACTION_detect) {
                    if (code != TRANSACTION_destroy) {
                        if (code != IBinder.INTERFACE_TRANSACTION) {
                            return super.onTransact(code, data, reply, flags);
                        }
                        reply.writeString(DESCRIPTOR);
                        return true;
                    }
                    data.enforceInterface(DESCRIPTOR);
                    _result = destroy();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                data.enforceInterface(DESCRIPTOR);
                // Each flag int is read just before its parcelable, matching the Proxy's writes,
                // and any other order would misalign every later field. For example, a call
                // without a frame writes 0, then 1 and the options, so here the frame is null and
                // the options are rebuilt.
                if (data.readInt() != 0) {
                    gestureFrameParcel =
                            GestureFrameParcel.CREATOR.createFromParcel(data);
                } else {
                    gestureFrameParcel = null;
                }
                if (data.readInt() != 0) {
                    gestureOptionsParcel =
                            GestureOptionsParcel.CREATOR.createFromParcel(data);
                } else {
                    gestureOptionsParcel = null;
                }
                // A null list is written as length -1, and createTypedArrayList on the Proxy side
                // reads that back as null.
                List list = detect(gestureFrameParcel, gestureOptionsParcel);
                reply.writeNoException();
                reply.writeTypedList(list);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            // The wrapper comes first and is a strong binder, not a flagged parcelable, so no flag
            // int comes before it.
            IObjectWrapper wrapper =
                    IObjectWrapper.Stub.asInterface(data.readStrongBinder());
            GestureOptionsParcel options;
            if (data.readInt() != 0) {
                options =
                        GestureOptionsParcel.CREATOR.createFromParcel(data);
            } else {
                options = null;
            }
            _result = initialize(wrapper, options);
            reply.writeNoException();
            reply.writeInt(_result);
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * The calling-side half: it holds the remote binder and turns each method into one
         * transaction, recycling both pooled parcels in finally on every path.
         */
        private static class Proxy
                implements IRemoteGestureDelegate{
            private IBinder mRemote;

            public String getInterfaceDescriptor() {
                return StringDecoder.decode("");
            }

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int initialize(IObjectWrapper required, GestureOptionsParcel optional) throws RemoteException{
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(""));
                    // The Stub reads its arguments in this exact order: the binder, then the flag,
                    // then the options.
                    _data.writeStrongBinder((required != null ? required.asBinder() : null));
                    if (optional!=null) {
                        _data.writeInt(1);
                        optional.writeToParcel(_data, 0);
                    }else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_initialize, _data, _reply, 0);
                    // The default is used only when transact reports false and a default is set.
                    // Otherwise readException rethrows any exception the serving side wrote before
                    // the int is read.
                    if (!_status && IRemoteGestureDelegate.Stub.getDefaultImpl() != null) {
                        return IRemoteGestureDelegate.Stub.getDefaultImpl().initialize(required, optional);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<GestureParcel> detect(GestureFrameParcel frameParcel, GestureOptionsParcel optional) throws RemoteException{
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<GestureParcel> _result;
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(""));
                    // Writing 1 means a frame follows and 0 means null; onTransact reads this flag
                    // to decide whether to call GestureFrameParcel.CREATOR.
                    if (frameParcel != null) {
                        _data.writeInt(1);
                        frameParcel.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (optional != null) {
                        _data.writeInt(1);
                        optional.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_detect, _data, _reply, 0);
                    if (!_status &&
                            IRemoteGestureDelegate.Stub.getDefaultImpl() != null) {
                        return IRemoteGestureDelegate.Stub.getDefaultImpl().detect(frameParcel, optional);
                    }
                    _reply.readException();
                    // createTypedArrayList rebuilds each element with GestureParcel.CREATOR and
                    // returns null when the Stub wrote a null list.
                    _result = _reply.createTypedArrayList(GestureParcel.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int destroy() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(""));
                    // Only the interface token is sent, and the serving side answers with an int
                    // after writeNoException.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_destroy, _data, _reply, 0);
                    if (!_status && IRemoteGestureDelegate.Stub.getDefaultImpl() != null) {
                        return IRemoteGestureDelegate.Stub.getDefaultImpl().destroy();
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            // 默认实现,仅在远端 transact 失败时用于initialize、detect、destroy
            public static IRemoteGestureDelegate sDefaultImpl;
        }
    }
    /**
     * Returns 0 from initialize and destroy, and null from detect and asBinder; none of its calls
     * touch a binder.
     */
    public static class Default implements IRemoteGestureDelegate{
        @Override
        public int initialize(IObjectWrapper required, GestureOptionsParcel optional)
                throws RemoteException{
            return 0;
        }

        @Override
        public List<GestureParcel> detect(GestureFrameParcel frameParcel, GestureOptionsParcel optional)
                throws RemoteException{
            return null;
        }

        @Override
        public int destroy()
                throws RemoteException{
            return 0;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

}
