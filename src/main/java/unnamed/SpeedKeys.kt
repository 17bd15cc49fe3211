/* The region the device is set to (its locale's country), and the node subtitle shown for it. */
package unnamed

import android.content.Context
import com.at.arknetdefault.R

object SpeedKeys {
    fun regionOf(context: Context): String = context.resources.configuration.locales[0].country

    fun subtitleRes(region: String): Int =
        if (region == "US") R.string.speed_node_us_subtitle_default else R.string.speed_node_subtitle_default
}
