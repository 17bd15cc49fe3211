/*
 * The speed mode: smart (the core's rules pick what goes through the node), global (everything)
 * or specified (only the apps chosen in AppSelection). Kept in the app's preferences.
 */
package unnamed

import android.content.Context

enum class SpeedMode { Smart, Global, Specified }

object SpeedSettings {
    @Volatile
    @JvmStatic
    var mode: SpeedMode = SpeedMode.Smart

    fun save(context: Context) {
        context.getSharedPreferences(PREFS, 0).edit().putString("mode", mode.name)
            .putStringSet("apps", AppSelection.selected.toSet()).apply()
    }

    fun load(context: Context) {
        val prefs = context.getSharedPreferences(PREFS, 0)
        mode = runCatching { SpeedMode.valueOf(prefs.getString("mode", null)!!) }.getOrDefault(SpeedMode.Smart)
        AppSelection.selected = prefs.getStringSet("apps", emptySet()).orEmpty().toList()
    }

    /** The core's routing mode for the current speed mode. */
    fun profileMode(): String = when (mode) {
        SpeedMode.Smart -> "rule"
        SpeedMode.Global -> "global"
        SpeedMode.Specified -> "app"
    }

    private const val PREFS = "speed_settings"
}

/** The apps (package names) whose traffic goes through the node in specified mode. */
object AppSelection {
    @Volatile
    var selected: List<String> = emptyList()

    @JvmStatic
    fun selectedApps(): List<String> = selected
}
