/*
 * The node the tunnel goes through, as chosen on the speed page or the node list: its id, the
 * connect details (nodeInfo), how its name is shown, and nodes the server refused. save and load
 * keep it in the app's preferences, so a restart keeps the choice.
 */
package unnamed

import android.content.Context
import com.at.arknet.speed.entity.NodeInfo
import com.at.arknetdefault.R
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object SelectedNodeState {
    @Volatile var selectedId: String? = null
    @Volatile var backupId: String? = null
    @Volatile var nodeInfo: NodeInfo? = null
    @Volatile var publicIp: String? = null
    @Volatile var sourceTag: String? = null
    @Volatile var extra: String? = null
    @Volatile var nameFormatRes: Int = R.string.speed_node_name_format
    @Volatile var displayName: String = ""
    @Volatile var subtitleRes: Int = R.string.speed_node_us_subtitle_default
    @Volatile var subtitleArg: String? = null
    @Volatile var flag: String? = null
    @Volatile var pinned: Boolean = false
    private val unavailable = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()
    private val nodeAdapter by lazy { Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter(NodeInfo::class.java) }

    /** The smart choice lets the app pick the node; its id starts with "smart". */
    fun isSmartSelection(id: String?): Boolean = id == null || id.startsWith("smart")

    fun select(id: String) {
        selectedId = id
    }

    fun markUnavailable(id: String) {
        unavailable.add(id)
    }

    fun isUnavailable(id: String): Boolean = id in unavailable

    /** The shown name: the smart title while the app picks the node, else the format (e.g. "%1$s") filled with the node's name. */
    fun displayName(context: Context): String =
        if (isSmartSelection(selectedId) || displayName.isBlank()) context.getString(R.string.speed_node_smart)
        else context.getString(nameFormatRes, displayName)

    fun save(context: Context) {
        context.getSharedPreferences(PREFS, 0).edit()
            .putString("selectedId", selectedId)
            .putString("displayName", displayName)
            .putString("sourceTag", sourceTag)
            .putString("nodeInfo", nodeInfo?.let { nodeAdapter.toJson(it) })
            .apply()
    }

    fun load(context: Context) {
        val prefs = context.getSharedPreferences(PREFS, 0)
        selectedId = prefs.getString("selectedId", null)
        displayName = prefs.getString("displayName", "").orEmpty()
        sourceTag = prefs.getString("sourceTag", null)
        nodeInfo = prefs.getString("nodeInfo", null)?.let { runCatching { nodeAdapter.fromJson(it) }.getOrNull() }
        publicIp = nodeInfo?.publicIp
    }

    private const val PREFS = "speed_selected_node"
}
