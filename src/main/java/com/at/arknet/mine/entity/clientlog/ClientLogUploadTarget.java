/*
 * Where the log zip goes: the signed URL the client PUTs it to, the headers the PUT must carry
 * (Content-Type among them) and the upload the target belongs to. Moshi reads it by reflection from
 * its fields; absent headers stay an empty map.
 */
package com.at.arknet.mine.entity.clientlog;

import java.util.Collections;
import java.util.Map;

public final class ClientLogUploadTarget {
    private ClientLogUpload upload = new ClientLogUpload();
    private String uploadUrl = "";
    private Map<String, String> headers = Collections.emptyMap();

    public ClientLogUpload getUpload() {
        return upload;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
