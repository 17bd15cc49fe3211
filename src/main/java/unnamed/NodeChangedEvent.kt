/*
 * A node that the speed page uses became unavailable: its id and, when the app moved to another
 * node, that node's config (its name and the name shown to the user).
 */
package unnamed

class NodeChangedEvent(val nodeId: String?, val config: Config?) {
    class Config(val nodeName: String, val altName: String)
}
