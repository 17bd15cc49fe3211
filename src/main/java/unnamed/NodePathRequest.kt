/* Why the tunnel's session is ended or rebuilt, as its log lines name it (path=...). */
package unnamed

enum class NodePathRequest(val path: String) {
    Stale("stale-relink"),
    NoNetwork("no-network"),
    Disconnect("disconnect-proxy"),
}
