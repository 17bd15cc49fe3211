/* What asked for a tunnel path request, as its log lines name it (trigger=...). */
package unnamed

enum class NodeTrigger(val label: String) {
    Resume("resume"),
    Network("network"),
    ScreenOn("screen-on"),
}
