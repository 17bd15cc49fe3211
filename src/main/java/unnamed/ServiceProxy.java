/*
 * Client-side binder proxy that turns each service method into one transaction on the remote
 * IBinder. Every call writes the interface token, then its arguments in a fixed order, and sends a
 * numbered transaction code. Two-way calls then read an exception marker followed by the result.
 * The remote stub must use the same codes and argument order, or calls fail or decode wrong
 * values. Both parcels are recycled in finally blocks, so they go back to the pool even when
 * transact throws.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy implements SingBoxRemoteService {
    /**
     * Assigned from outside, and every call dereferences it, so any call made before it is set
     * throws NullPointerException.
     */
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public boolean addEntry(String key, String value) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The receiving stub checks this token against its own interface descriptor and
            // rejects the transaction on a mismatch.
            _data.writeInterfaceToken("com.melancholy.arknetcore.aidl.IService");
            _data.writeString(key);
            _data.writeString(value);
            // Flags 0 make this a blocking call: it returns only after the remote has filled the
            // reply parcel.
            this.remote.transact(20, _data, _reply, 0);
            // Must come before reading the result, because the reply starts with the exception
            // header; a remote failure is rethrown here instead of being read as data.
            _reply.readException();
            // Booleans travel as ints, and any non-zero value counts as true.
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean isSupported(String arg) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.melancholy.arknetcore.aidl.IService");
            _data.writeString(arg);
            this.remote.transact(17, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getName() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.melancholy.arknetcore.aidl.IService");
            this.remote.transact(11, _data, _reply, 0);
            _reply.readException();
            // Can be null when the service wrote a null string.
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public int getStatus() {
        try {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.melancholy.arknetcore.aidl.IService");
                this.remote.transact(1, _data, _reply, 0);
                _reply.readException();
                return _reply.readInt();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        } catch (Throwable t) {
            // getStatus declares no checked exception, so a RemoteException from transact is
            // rethrown unchanged through sneakyThrow instead of being wrapped.
            throw sneakyThrow(t);
        }
    }

    @Override
    public String queryValue(String key) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.melancholy.arknetcore.aidl.IService");
            _data.writeString(key);
            this.remote.transact(19, _data, _reply, 0);
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getSessionId() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.melancholy.arknetcore.aidl.IService");
            this.remote.transact(8, _data, _reply, 0);
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void registerCallback(ServiceEventCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.melancholy.arknetcore.aidl.IService");
            // Sends the callback's binder so the service can call back into this process.
            _data.writeStrongInterface(callback);
            this.remote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public long[] getStatsArray() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.melancholy.arknetcore.aidl.IService");
            this.remote.transact(7, _data, _reply, 0);
            _reply.readException();
            // Reads a length prefix and then that many longs; a length of -1 gives null.
            return _reply.createLongArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean removeEntry(String key, String value) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.melancholy.arknetcore.aidl.IService");
            _data.writeString(key);
            _data.writeString(value);
            this.remote.transact(13, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean isActive(String arg) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.melancholy.arknetcore.aidl.IService");
            _data.writeString(arg);
            this.remote.transact(14, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean sendReport(String node, String protocol, String type, long reportedAt, String status, String code, String consoleOutput, String rawRequest, String subscriptionUrl, String apiBaseUrl, String installToken, String configPath, String crashLog) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The remote reads these thirteen values in this exact order: twelve strings with a
            // single long, reportedAt, in fourth position.
            _data.writeInterfaceToken("com.melancholy.arknetcore.aidl.IService");
            _data.writeString(node);
            _data.writeString(protocol);
            _data.writeString(type);
            _data.writeLong(reportedAt);
            _data.writeString(status);
            _data.writeString(code);
            _data.writeString(consoleOutput);
            _data.writeString(rawRequest);
            _data.writeString(subscriptionUrl);
            _data.writeString(apiBaseUrl);
            _data.writeString(installToken);
            _data.writeString(configPath);
            _data.writeString(crashLog);
            this.remote.transact(6, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean setFlag(int flagId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.melancholy.arknetcore.aidl.IService");
            _data.writeInt(flagId);
            this.remote.transact(12, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void unregisterCallback(ServiceEventCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.melancholy.arknetcore.aidl.IService");
            _data.writeStrongInterface(callback);
            // Flag 1 is a one-way call: transact returns once the call is queued, with no reply
            // parcel, so no remote exception or result can come back.
            this.remote.transact(3, _data, null, 1);
        } finally {
            _data.recycle();
        }
    }

    @Override
    public void putValue(String data, String filePath) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.melancholy.arknetcore.aidl.IService");
            _data.writeString(data);
            _data.writeString(filePath);
            // One-way like unregisterCallback, so the caller never learns whether the remote
            // stored the value.
            this.remote.transact(4, _data, null, 1);
        } finally {
            _data.recycle();
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable escapes as-is; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(t)" and is never
        // actually returned.
        throw (T) thrown;
    }
}
