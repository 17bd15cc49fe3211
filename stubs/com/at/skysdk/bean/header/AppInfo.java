/*
 * Stand-in for the outside com.at.skysdk SDK's header bean, holding the app part of the request header: app id, channel, CMS id and version name.
 */
package com.at.skysdk.bean.header;

public class AppInfo {
    private String appId;
    private String appChannel;
    private String cmsId;
    private String appVersion;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public void setCmsId(String cmsId) {
        this.cmsId = cmsId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
