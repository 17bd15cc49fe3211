/* Log lines that tell how a node switch went: the node left and the node taken, and the profile at each step. */
package unnamed

import arknet.mobile.Profile
import com.at.arknet.speed.entity.NodeInfo

object SwitchDiagnostics {
    fun logNodeChange(prev: NodeInfo?, next: NodeInfo, realId: String) {
        AppLog.info("[SwitchDiag] node ${prev?.id}@${prev?.publicIp}:${prev?.port} -> ${next.id}@${next.publicIp}:${next.port} realId=$realId", null)
    }

    @JvmStatic
    fun dumpProfile(profile: Profile, phase: String) {
        AppLog.info(
            "[SwitchDiag] profile $phase mode=${profile.mode} proxy=${profile.proxyType} host=${profile.serverHost}:${profile.serverPort} apps=${profile.appList} nodes=${profile.nodeList}",
            null,
        )
    }
}
