/*
 * Plain stand-in for the tunnel core's AIDL interface (descriptor
 * "com.melancholy.arknetcore.aidl.IService"): the calls ServiceProxy sends to the core's remote
 * service, each one binder transaction (codes 1-4, 6-8, 11-14, 17, 19, 20).
 */
package com.melancholy.arknetcore.aidl;

import android.os.IInterface;
import android.os.RemoteException;

import unnamed.ServiceEventCallback;

/**
 * Plain interface only: unlike an AIDL-generated one, it has no nested Stub or Proxy class, and
 * getStatus declares no RemoteException.
 */
public interface IService extends IInterface {
    String DESCRIPTOR = "com.melancholy.arknetcore.aidl.IService";

    int getStatus();

    void registerCallback(ServiceEventCallback callback) throws RemoteException;

    void unregisterCallback(ServiceEventCallback callback) throws RemoteException;

    void putValue(String data, String filePath) throws RemoteException;

    boolean sendReport(String node, String protocol, String type, long reportedAt, String status, String code,
            String consoleOutput, String rawRequest, String subscriptionUrl, String apiBaseUrl, String installToken,
            String configPath, String crashLog) throws RemoteException;

    long[] getStatsArray() throws RemoteException;

    String getSessionId() throws RemoteException;

    String getName() throws RemoteException;

    boolean setFlag(int flagId) throws RemoteException;

    boolean removeEntry(String key, String value) throws RemoteException;

    boolean isActive(String arg) throws RemoteException;

    boolean isSupported(String arg) throws RemoteException;

    String queryValue(String key) throws RemoteException;

    boolean addEntry(String key, String value) throws RemoteException;
}
