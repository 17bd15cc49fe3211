/*
 * Stand-in for the outside com.at.skysdk SDK's header bean, holding the device part of the request header: device id, MAC, model, platform, OS version, screen, density, locale, brand and SDK level.
 */
package com.at.skysdk.bean.header;

public class DeviceInfo {
    private String deviceId;
    private String deviceMacAddr;
    private String deviceModel;
    private String devicePlatform;
    private String deviceOsVersion;
    private String deviceScreen;
    private String deviceDensity;
    private String deviceLocale;
    private String systemModel;
    private String systemVersion;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceMacAddr(String deviceMacAddr) {
        this.deviceMacAddr = deviceMacAddr;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDevicePlatform(String devicePlatform) {
        this.devicePlatform = devicePlatform;
    }

    public void setDeviceOsVersion(String deviceOsVersion) {
        this.deviceOsVersion = deviceOsVersion;
    }

    public void setDeviceScreen(String deviceScreen) {
        this.deviceScreen = deviceScreen;
    }

    public void setDeviceDensity(String deviceDensity) {
        this.deviceDensity = deviceDensity;
    }

    public void setDeviceLocale(String deviceLocale) {
        this.deviceLocale = deviceLocale;
    }

    public void setSystemModel(String systemModel) {
        this.systemModel = systemModel;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }
}
