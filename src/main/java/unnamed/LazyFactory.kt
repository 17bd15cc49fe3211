/*
 * The initializers of SpeedControl's lazily built collaborators, picked by kind: 15 the speed
 * controller that claims entitlement stops, 16 the reconnector that runs requested rebuilds (each
 * stops the tunnel and starts it again through SpeedRebuildController, which gives way to a newer
 * request), 19 the tunnel's keepalive state.
 */
package unnamed

class LazyFactory(val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        15 -> SpeedController.instance
        16 -> SessionReconnector(SpeedControl.scope) { context, target, force ->
            if (ConnectionMonitor.currentState(context) != LifecycleEvent.Stopped) ProxyController.stopProxy(context)
            SpeedRebuildController(ConnectionMonitor) { SpeedControl.getSpeedController().pendingRetry }.rebuild(context, target, force)
        }
        19 -> NodeChecker()
        else -> throw IllegalStateException("LazyFactory kind $kind")
    }
}
