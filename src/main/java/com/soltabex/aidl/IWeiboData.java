package com.soltabex.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of a bound social account (token, names, app key), in the form the AIDL tool
 * generates: Stub is the local side, Stub.Proxy the remote one.
 */
public interface IWeiboData extends IInterface {
    int getType() throws RemoteException;
    String getName() throws RemoteException;
    String getAppKey() throws RemoteException;
    String getAppSecret() throws RemoteException;
    String getRedirectUrl() throws RemoteException;
    String getToken() throws RemoteException;
    String getRefreshToken() throws RemoteException;
    String getLanrovanID() throws RemoteException;
    String getSourceAccount() throws RemoteException;
    String getNickName() throws RemoteException;
    String getParam1() throws RemoteException;
    boolean isActivated() throws RemoteException;
    boolean isBingdingAccount() throws RemoteException;
    void setToken(String value) throws RemoteException;
    void setRefreshToken(String value) throws RemoteException;
    void setSourceAccount(String value) throws RemoteException;
    void setNickName(String value) throws RemoteException;
    void setExpiresTime(long value) throws RemoteException;
    void save() throws RemoteException;

    abstract class Stub extends Binder implements IWeiboData {
        private static final String DESCRIPTOR = "com.soltabex.aidl.IWeiboData";
        static final int TRANSACTION_getType = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getName = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getAppKey = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getAppSecret = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getRedirectUrl = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getToken = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getRefreshToken = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getLanrovanID = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getSourceAccount = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getNickName = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_getParam1 = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_isActivated = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_isBingdingAccount = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_setToken = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_setRefreshToken = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_setSourceAccount = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_setNickName = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_setExpiresTime = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_save = IBinder.FIRST_CALL_TRANSACTION + 18;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object when obj lives in this process, otherwise a proxy for it. */
        public static IWeiboData asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IWeiboData) {
                return (IWeiboData) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_getType: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = getType();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getName: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = getName();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getAppKey: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = getAppKey();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getAppSecret: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = getAppSecret();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getRedirectUrl: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = getRedirectUrl();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getToken: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = getToken();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getRefreshToken: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = getRefreshToken();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getLanrovanID: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = getLanrovanID();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getSourceAccount: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = getSourceAccount();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getNickName: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = getNickName();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getParam1: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = getParam1();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_isActivated: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isActivated();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isBingdingAccount: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isBingdingAccount();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setToken: {
                    data.enforceInterface(DESCRIPTOR);
                    String value = data.readString();
                    setToken(value);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setRefreshToken: {
                    data.enforceInterface(DESCRIPTOR);
                    String value = data.readString();
                    setRefreshToken(value);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setSourceAccount: {
                    data.enforceInterface(DESCRIPTOR);
                    String value = data.readString();
                    setSourceAccount(value);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setNickName: {
                    data.enforceInterface(DESCRIPTOR);
                    String value = data.readString();
                    setNickName(value);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setExpiresTime: {
                    data.enforceInterface(DESCRIPTOR);
                    long value = data.readLong();
                    setExpiresTime(value);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_save: {
                    data.enforceInterface(DESCRIPTOR);
                    save();
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IWeiboData {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int getType() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getType, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getName, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getAppKey() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getAppKey, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getAppSecret() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getAppSecret, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getRedirectUrl() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getRedirectUrl, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getToken() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getToken, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getRefreshToken() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getRefreshToken, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getLanrovanID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getLanrovanID, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getSourceAccount() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getSourceAccount, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getNickName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getNickName, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getParam1() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getParam1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isActivated() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isActivated, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isBingdingAccount() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isBingdingAccount, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setToken(String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(value);
                    remote.transact(TRANSACTION_setToken, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setRefreshToken(String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(value);
                    remote.transact(TRANSACTION_setRefreshToken, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setSourceAccount(String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(value);
                    remote.transact(TRANSACTION_setSourceAccount, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setNickName(String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(value);
                    remote.transact(TRANSACTION_setNickName, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setExpiresTime(long value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(value);
                    remote.transact(TRANSACTION_setExpiresTime, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void save() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_save, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
