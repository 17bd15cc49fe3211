/*
 * Shared app object picked by kind; kind 11 is the repository the start installs in AppUtils and
 * the toast holder.
 */
package unnamed;

public final class VersionRepository {
    public final int kind;
    /** The shared default repository, ArkApplication's error-report fallback. */
    public static final VersionRepository instance = new VersionRepository(0);

    public VersionRepository(int kind) {
        this.kind = kind;
    }

    /*
     * Asks the API whether a build newer than the installed one exists. Blocks on the network, so
     * callers run it off the main thread. Any failure goes to callback and gives null.
     */
    public static VersionInfo checkVersion(android.content.Context context, ResultCallback callback) {
        try {
            long versionCode = androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
            retrofit2.Response<com.at.arknet.api.ApiResponse<VersionInfo>> response =
                    NetworkClient.instance.create(VersionApi.class).checkVersion("android", versionCode).execute();
            com.at.arknet.api.ApiResponse<VersionInfo> body = response.body();
            if (response.isSuccessful() && body != null && body.success() && body.getData() != null) {
                return body.getData();
            }
            String msg = body != null ? body.getMsg() : null;
            callback.onError(new java.io.IOException(msg != null ? msg : "HTTP " + response.code()));
        } catch (Exception e) {
            callback.onError(e);
        }
        return null;
    }
}
