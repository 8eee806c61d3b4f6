/*
 * Defines a Binder interface with one call that hands back an IRemoteHKPDelegate object, possibly
 * from another process. Stub.asInterface turns an IBinder into this interface: it returns the
 * local object when the binder lives in this process, and otherwise a Proxy. The Proxy writes an
 * interface token, sends transaction 1 and wraps the returned binder with
 * IRemoteHKPDelegate.Stub.asInterface. On the serving side, Stub.onTransact checks the token,
 * calls the implementation and writes its binder back.
 */
package com.huawei.hms.mlkit.handkeypoint.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import strings.StringDecoder;


public interface IRemoteHKPCreator extends IInterface {
    IRemoteHKPDelegate newRemoteHandKeypointDelegate() throws RemoteException;

    abstract class Stub extends Binder implements IRemoteHKPCreator {
        /**
         * The same descriptor is registered by attachInterface, looked up by queryLocalInterface
         * and checked by enforceInterface, so the three must agree for in-process lookup and token
         * checks to work.
         */
        private static final String DESCRIPTOR = StringDecoder.decode("");

        static final int TRANSACTION_newRemoteHandKeypointDelegate = 1;

        public Stub() {
            this.attachInterface(this, StringDecoder.decode(""));
        }

        /**
         * A null binder gives null rather than a Proxy, so callers must handle a null result.
         */
        public static IRemoteHKPCreator asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IRemoteHKPCreator) {
                return (IRemoteHKPCreator) iInterface;
            }
            return new IRemoteHKPCreator.Stub.Proxy(iBinder);
        }

        public static IRemoteHKPCreator getDefaultImpl() {
            return IRemoteHKPCreator.Stub.Proxy.sDefaultImpl;
        }

        /**
         * Only the first non-null fallback is kept; later calls, and any call with null, return
         * false and leave the stored value unchanged.
         */
        public static boolean setDefaultImpl(IRemoteHKPCreator iRemoteHKPCreator) {
            if (IRemoteHKPCreator.Stub.Proxy.sDefaultImpl == null && iRemoteHKPCreator != null) {
                IRemoteHKPCreator.Stub.Proxy.sDefaultImpl = iRemoteHKPCreator;
                return true;
            }
            return false;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes other than 1 and INTERFACE_TRANSACTION go to Binder's default handling.
            if (code != TRANSACTION_newRemoteHandKeypointDelegate) {
                if (code != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            IRemoteHKPDelegate remoteHandKeypointDelegate = this.newRemoteHandKeypointDelegate();
            reply.writeNoException();
            // A null delegate is sent as a null binder, and the Proxy's asInterface turns that
            // back into null.
            reply.writeStrongBinder(remoteHandKeypointDelegate != null ? remoteHandKeypointDelegate.asBinder() : null);
            return true;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IRemoteHKPCreator {
            public static IRemoteHKPCreator sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return StringDecoder.decode("");
            }

            @Override // com.huawei.hms.mlkit.handkeypoint.common.IRemoteHKPCreator
            public IRemoteHKPDelegate newRemoteHandKeypointDelegate() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode(""));
                    // When transact reports false and a fallback was set through setDefaultImpl,
                    // the call is answered locally by that fallback instead of reading the reply.
                    if (!this.mRemote.transact(1, data, reply, 0) && IRemoteHKPCreator.Stub.getDefaultImpl() != null) {
                        return IRemoteHKPCreator.Stub.getDefaultImpl().newRemoteHandKeypointDelegate();
                    }
                    reply.readException();
                    return IRemoteHKPDelegate.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    // Both parcels are recycled in finally, so they are released even when
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Default returns null for both methods and so can serve as a do-nothing fallback for
     * setDefaultImpl.
     */
    class Default implements IRemoteHKPCreator {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.huawei.hms.mlkit.handkeypoint.common.IRemoteHKPCreator
        public IRemoteHKPDelegate newRemoteHandKeypointDelegate() throws RemoteException {
            return null;
        }
    }
}
