/*
 * The connect action ConnectViewModel handles: the host and port to connect to, the time allowed
 * for the connection in milliseconds, and the label the result is shown under.
 */
package unnamed

data class ConnectArgs(
    val first: String,
    val second: Int,
    val third: Int,
    val fourth: String?,
) : UiAction
