/*
 * Identity of a node picked in the node list: id, display name, type and the address used to work
 * out its country. Joined with fetched connect data by AppUtils2.buildNodeInfo.
 */
package unnamed

data class NodeConfigSource(
    @JvmField val nodeId: String,
    @JvmField val nodeName: String,
    @JvmField val nodeType: String,
    @JvmField val ipAddress: String?,
)
