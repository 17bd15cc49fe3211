/*
 * What a client-log upload was asked with: who started it, why (for automatic uploads), the
 * pending connect failure it reports, a hook for the standard-log write attempt, and the app
 * language the upload message is written in.
 */
package unnamed

data class UploadParams(
    val trigger: UploadTrigger,
    val reason: String? = null,
    val connectFailedDetail: String? = null,
    val connectFailedAtMs: Long? = null,
    val standardWriteAttempt: ((Int) -> Unit)? = null,
    val appLanguage: String? = null,
)
