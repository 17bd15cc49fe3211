/* Stand-in for the outside SDK's (com.at.skysdk) stored device user: row id, user id and device id. */
package com.at.skysdk.bean.db;

public class DeviceUser {
    public long id;
    public String userId;
    public String deviceId;
}
