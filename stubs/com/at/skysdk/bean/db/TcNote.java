/* Stand-in for the outside SDK's (com.at.skysdk) stored note: row id, text and creation time (ms). */
package com.at.skysdk.bean.db;

public class TcNote {
    public long id;
    public String content;
    public long createTime;
}
