/*
 * The initializers of SpeedControl's lazily built collaborators, picked by kind: 15 the speed
 * controller that claims entitlement stops, 16 the reconnector that runs requested rebuilds (each
 * restarts the tunnel with the saved profile), 19 the tunnel's keepalive state.
 */
package unnamed

class LazyFactory(val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        15 -> SpeedController.instance
        16 -> SessionReconnector(SpeedControl.scope) { context, target, _ -> ProxyController.restartProxy(context, target) }
        19 -> NodeChecker()
        else -> throw IllegalStateException("LazyFactory kind $kind")
    }
}
