/*
 * A client-log upload as the server records it: its id (which re-sign and complete/commit name) and
 * the id of the export it feeds, if any. Moshi reads it by reflection from its fields.
 */
package com.at.arknet.mine.entity.clientlog;

public final class ClientLogUpload {
    private String id = "";
    private String exportId;

    public String getId() {
        return id;
    }

    public String getExportId() {
        return exportId;
    }
}
