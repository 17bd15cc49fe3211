/*
 * Stand-in for the outside com.at.skysdk SDK's header bean, holding the network part of the request header: the IPv4 address and whether the active network is Wi-Fi.
 */
package com.at.skysdk.bean.header;

public class NetworkInfo {
    private String ipAddr;
    private boolean wifi;

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public void setWifi(boolean wifi) {
        this.wifi = wifi;
    }
}
