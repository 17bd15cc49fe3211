/*
 * Identity of a node picked in the node list: id, display name, type and the address used to work
 * out its country, with its label and flag picture when the list gives them. Joined with fetched connect data by AppUtils2.buildNodeInfo.
 */
package unnamed

data class NodeConfigSource(
    @JvmField val nodeId: String,
    @JvmField val nodeName: String,
    @JvmField val nodeType: String,
    @JvmField val ipAddress: String?,
    @JvmField val label: String = "",
    @JvmField val flag: String? = null,
)
