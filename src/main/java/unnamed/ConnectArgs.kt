/*
 * The connect action ConnectViewModel handles: the speed page that asked, the chosen node's tunnel
 * profile, and the activity class and action that the service's notification opens.
 */
package unnamed

import arknet.mobile.Profile
import com.at.arknet.speed.ui.SpeedFragment

data class ConnectArgs(
    val first: SpeedFragment,
    val second: Profile,
    val third: Class<*>,
    val fourth: String,
) : UiAction
