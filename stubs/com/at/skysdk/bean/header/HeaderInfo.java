/*
 * Stand-in for the outside com.at.skysdk SDK's request header: the app, device and network parts
 * that are sent with each request.
 */
package com.at.skysdk.bean.header;

public class HeaderInfo {
    private final AppInfo appInfo;
    private final DeviceInfo deviceInfo;
    private final NetworkInfo networkInfo;

    public HeaderInfo(AppInfo appInfo, DeviceInfo deviceInfo, NetworkInfo networkInfo) {
        this.appInfo = appInfo;
        this.deviceInfo = deviceInfo;
        this.networkInfo = networkInfo;
    }
}
