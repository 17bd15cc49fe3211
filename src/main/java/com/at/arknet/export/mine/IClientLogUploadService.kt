/*
 * The client-log upload service that other modules reach through ClientLogUploadServiceLocator: a
 * failed connect asks for an automatic upload of the app's logs.
 */
package com.at.arknet.export.mine

interface IClientLogUploadService {
    /** Keeps the failure (its detail) for the next upload and starts one when the gates allow it. */
    fun requestConnectFailedUpload(detail: String?)
}
