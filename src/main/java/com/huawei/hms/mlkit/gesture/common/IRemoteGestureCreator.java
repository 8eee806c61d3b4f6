/*
 * Declares a Binder interface with one call that returns an IRemoteGestureDelegate, together with
 * the Stub and Proxy that carry that call across processes. A caller turns an IBinder into this
 * interface with Stub.asInterface. That gives back the local object when the binder lives in the
 * same process, and otherwise wraps it in a Proxy. The Proxy writes the interface token and sends
 * transaction code 1, and the Stub's onTransact checks the token, calls the implementation and
 * writes the delegate's binder back. A process-wide default implementation, set once, answers
 * instead of the remote side when transact returns false.
 */
package com.huawei.hms.mlkit.gesture.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import strings.StringDecoder;

public interface IRemoteGestureCreator extends IInterface {
    IRemoteGestureDelegate newRemoteGestureDelegate() throws RemoteException;

    public static abstract class Stub extends Binder implements IRemoteGestureCreator{

        /**
         * Proxy and onTransact must agree on this code; a code the Stub does not recognise goes to
         * Binder's own onTransact.
         */
        static final int TRANSACTION_newRemoteGestureDelegate = 1;

        /**
         * enforceInterface checks incoming calls against this descriptor, and it is returned for
         * INTERFACE_TRANSACTION, so the token the Proxy writes must match it.
         */
        private static final String DESCRIPTOR = StringDecoder.decode("");

        public Stub() {
            this.attachInterface(this, StringDecoder.decode(""));
        }

        /**
         * A null binder gives null. queryLocalInterface finds an object only for a Stub attached
         * in this process, so same-process callers get the implementation directly without
         * marshalling; any other binder is wrapped in a Proxy.
         */
        public static IRemoteGestureCreator asInterface(IBinder iBinder){
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (localInterface != null && (localInterface instanceof IRemoteGestureCreator)) {
                return (IRemoteGestureCreator) localInterface;
            }
            return new Proxy(iBinder);
        }

        public static IRemoteGestureCreator getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        /**
         * Only the first non-null implementation is kept: the method returns true just once, and
         * later calls or a null argument change nothing and return false.
         */
        public static boolean setDefaultImpl(IRemoteGestureCreator defaultImpl) {
            // Check if we've already set sDefaultImpl.
            if (Stub.Proxy.sDefaultImpl == null && defaultImpl != null) {
              Stub.Proxy.sDefaultImpl = defaultImpl;
              return true;
            }
            return false;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Any code other than the single method is handled here: INTERFACE_TRANSACTION is
            // answered with the descriptor and anything else is passed up.
            if (code != TRANSACTION_newRemoteGestureDelegate) {
                if (code != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // enforceInterface throws when the caller's token differs from the descriptor, so the
            // implementation never runs for a mismatched interface.
            data.enforceInterface(DESCRIPTOR);
            IRemoteGestureDelegate delegate =
                    newRemoteGestureDelegate();
            // writeNoException must come first because the Proxy calls readException before
            // readStrongBinder. A null delegate is sent as a null binder.
            reply.writeNoException();
            reply.writeStrongBinder(delegate != null
                    ? delegate.asBinder() : null);
            return true;
        }
        private static class Proxy
                implements IRemoteGestureCreator {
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

            // 默认实现,仅在远端 transact 失败时使用
            public static IRemoteGestureCreator sDefaultImpl;

            @Override
            public IRemoteGestureDelegate newRemoteGestureDelegate()
                    throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, also on the early
                // default return and when readException rethrows a remote error.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IRemoteGestureDelegate _result;
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(""));
                    // transact returns false when the remote side did not handle the code; only in
                    // that case, and only if a default is set, is the call served locally.
                    boolean _status =
                            mRemote.transact(Stub.TRANSACTION_newRemoteGestureDelegate, _data, _reply, 0);
                    // 如果远端 transact 失败,并且设置了默认实现,
                    // 则执行默认实现的newRemoteGestureDelegate
                    if (!_status && IRemoteGestureCreator.Stub.getDefaultImpl() != null) {
                        return IRemoteGestureCreator.Stub.getDefaultImpl().newRemoteGestureDelegate();
                    }
                    _reply.readException();
                    // The binder is wrapped through IRemoteGestureDelegate.Stub.asInterface, so a
                    // same-process delegate comes back as itself and a remote one as a Proxy.
                    _result = IRemoteGestureDelegate.Stub.asInterface(_reply.
                            readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /**
     * Returns null from both methods, so nothing it produces reaches a binder.
     */
    public static class Default implements IRemoteGestureCreator {
        @Override
        public IRemoteGestureDelegate newRemoteGestureDelegate()
                throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
