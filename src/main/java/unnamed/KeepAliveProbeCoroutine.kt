/*
 * Performs one keep-alive tunnel probe. It is gated first on a credential check and then on a
 * block reason, and the probe itself runs on the IO dispatcher. Every outcome past the credential
 * gate is reported through TunnelProbe.log together with the attempt number.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs one keep-alive probe attempt. Returns [ProbeResult.Skipped] when the
 * trigger check fails or a block reason is present; otherwise probes on the
 * IO dispatcher, logging the begin and end of the probe.
 */
internal suspend fun keepAliveProbeCoroutine(
    host: NodeChecker,
    context: Context,
    attempt: Int,
    delayMs: Long,
    session: Int
): ProbeResult {
    if (!host.verifyCredentialOnTrigger(context, session, "keepalive", delayMs)) return ProbeResult.Skipped
    val blockReason = host.getKeepAliveBlockReason(context, session, false)
    if (blockReason != null) {
        TunnelProbe.log(
            context, session, "skip", "path=keepalive reason=$blockReason attempt=$attempt", false
        )
        return ProbeResult.Skipped
    }
    // This comes from preferences, defaults to 20 and is clamped to 1..120, so a stored 300 logs
    // as 120s. It is used only in the log line.
    val timeoutSeconds = context.applicationContext
        .getSharedPreferences("arknet_tunnel_keepalive", 0)
        .getInt("probe_timeout_seconds", 20)
        .coerceIn(1, 120)
    TunnelProbe.log(
        context, session, "probe-begin", "path=keepalive attempt=$attempt/3 probeTimeout=${timeoutSeconds}s",
        false
    )
    // The session counter is read before switching dispatchers, so probeTunnel receives the
    // generation that was current when this attempt began.
    val gen = SpeedControl.sessionCounter.get()
    val benchmarkClient = ConnectionMonitor.probeTimeoutMillis(context)
    val result = withContext(Dispatchers.IO) { probeTunnel(gen, benchmarkClient, host, context) }
    // The last argument is true only when the result is Unreachable.
    TunnelProbe.log(
        context, session, "probe-end",
        "path=keepalive attempt=$attempt/3 result=${result.name.lowercase()}",
        result == ProbeResult.Unreachable
    )
    return result
}
