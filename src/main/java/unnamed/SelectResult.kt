/* How a node selection ended: connected (the node is chosen and its profile saved), failed, or no node to recommend. */
package unnamed

sealed class SelectResult

object ConnectedResult : SelectResult()

class FailedResult(val error: Throwable) : SelectResult()

object NoRecommendedResult : SelectResult()
