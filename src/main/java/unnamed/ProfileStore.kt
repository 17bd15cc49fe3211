/*
 * The tunnel profile of the chosen node, kept as the JSON that BoxServiceController.parseProfile
 * reads; ProfileFactory writes it from a node's connect details and the speed mode.
 */
package unnamed

import android.content.Context
import arknet.mobile.Profile
import com.at.arknet.speed.entity.NodeInfo
import org.json.JSONObject

object ProfileStore {
    fun save(context: Context, json: String) {
        context.getSharedPreferences(PREFS, 0).edit().putString("profile", json).apply()
    }

    /** The stored profile, or null when none was saved or it cannot be read. */
    fun load(context: Context): Profile? =
        context.getSharedPreferences(PREFS, 0).getString("profile", null)
            ?.let { runCatching { BoxServiceController.parseProfile(it) }.getOrNull() }

    private const val PREFS = "speed_profile"
}

object ProfileFactory {
    /** The node's connect details with the speed mode; specified mode lists its apps. */
    fun build(node: NodeInfo): String = JSONObject()
        .put("mode", SpeedSettings.profileMode())
        .put("proxyType", node.protocol)
        .put("serverHost", node.publicIp)
        .put("serverDomain", node.ingress)
        .put("serverPort", node.port)
        .put("security", node.security)
        .put("password", node.password)
        .put("tlsServerName", node.tlsServerName)
        .put("realityServerName", node.serverName)
        .put("realityPublicKey", node.publicKey)
        .put("realityShortId", node.shortId)
        .put("appList", if (SpeedSettings.mode == SpeedMode.Specified) AppSelection.selectedApps().joinToString(",") else "")
        .put("nodeList", node.id)
        .toString()

    /** The chosen node's profile, stored as the current one; null when no node is chosen. */
    fun build(context: Context): Profile? {
        val json = build(SelectedNodeState.nodeInfo ?: return null)
        ProfileStore.save(context, json)
        return BoxServiceController.parseProfile(json)
    }
}
