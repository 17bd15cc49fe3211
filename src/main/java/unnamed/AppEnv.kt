/*
 * The app's run-time environment as the speed and domain code read it: the API base URL in use,
 * and report, which writes a failure of an area (its scope, level and code) to the app log.
 */
package unnamed

object AppEnv {
    val baseUrl: String get() = NetworkClient.instance.retrofit.baseUrl().toString()

    fun report(scope: String, level: Int, code: Int, message: String) =
        AppLog.error("[Report]$scope level=$level code=$code $message", null)
}
