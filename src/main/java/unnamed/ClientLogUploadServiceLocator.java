/*
 * Hands out the client-log upload service that the app's start installs (ClientLogAuto); null
 * before the start ran.
 */
package unnamed;

import com.at.arknet.export.mine.IClientLogUploadService;

public final class ClientLogUploadServiceLocator {
    public static volatile IClientLogUploadService service;

    private ClientLogUploadServiceLocator() {
    }

    public static IClientLogUploadService get() {
        return service;
    }
}
