/*
 * Who started a client-log upload; code is the value sent as the report mode.
 */
package unnamed

enum class UploadTrigger(val code: String) {
    MANUAL("manual"),
    AUTO("auto"),
}
