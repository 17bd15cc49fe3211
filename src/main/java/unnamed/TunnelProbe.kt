/*
 * Logs connection-phase events and runs the stop step of a tunnel session. Each log line carries a
 * timestamp, a session number, a phase and the node's current state, and it goes to both AppLog
 * and Logcat. beginSession numbers each stop attempt and records it in sessionRef while the
 * disconnect runs. disconnectApi first waits for the stopped state, then calls beginSession only
 * if its session is still the current one.
 */
package unnamed

import android.content.Context
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object TunnelProbe {

    val sessionRef = AtomicReference<SessionStart?>(null)
    private val sessionCounter = AtomicInteger(0)

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val logFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    fun log(
        context: Context,
        connectSession: Int,
        phase: String,
        message: String,
        error: Boolean
    ) {
        // If the state lookup throws, the line is still logged, with status=null.
        val status = runCatching { ConnectionMonitor.currentState(context) }.getOrNull()
        // SimpleDateFormat is not thread-safe, so formatting is locked on the one shared instance.
        val nowText = synchronized(logFormat) { logFormat.format(Date()) }
        val line = buildString {
            append("[TunnelProbe] at=").append(nowText)
            append(" session=").append(connectSession)
            append(" phase=").append(phase)
            append(" status=").append(status)
            append(" ").append(message)
        }
        if (error) AppLog.error(line, null) else AppLog.info(line, null)
        Log.i("TunnelProbe", line)
    }

    fun logSkip(connectSession: Int, context: Context, message: String) {
        log(context, connectSession, "skip", message, false)
    }

    suspend fun checkStopped(): Result<Unit> {
        // Maps a successful disconnect to Unit, so callers see only success or the disconnect's
        // failure.
        return SpeedSession.disconnect()
            .map { Unit }
    }

    suspend fun beginSession(): Result<Unit> {
        val holder = ConnectionMonitor.sessionEpoch.get()
        val session = sessionCounter.incrementAndGet()
        sessionRef.set(SessionStart(holder, session))
        val stopResult = checkStopped()
        if (stopResult.isSuccess) {
            // Clears the record only if it still belongs to this call. For example, if call 3
            // finishes after call 4 has stored its entry, stopToken is 4 and the entry is kept.
            sessionRef.updateAndGet { current ->
                if (current?.stopToken == session) null else current
            }
        }
        return stopResult
    }

    suspend fun disconnectApi(
        context: Context,
        connectSession: Int,
        request: NodePathRequest,
    ) {
        val path = request.path
        // Waits up to 5000 ms for the Stopped event; the outcome is only reported in the log and
        // does not block the stop.
        val awaitedStopped = ConnectionMonitor.awaitState(
            context,
            LifecycleEvent.Stopped,
            5000L,
        )
        // The session may have been replaced during the wait; if so, this request logs a skip and
        // does not disconnect.
        if (ConnectionMonitor.sessionEpoch.get() != connectSession) {
            logSkip(
                connectSession,
                context,
                "path=$path reason=session-replaced stage=disconnect-api awaitedStopped=$awaitedStopped",
            )
            return
        }
        val stopResult = beginSession()
        // A failed stop is logged as an error, and its message is cut to 80 characters.
        val stopped = stopResult.isFailure
        log(
            context,
            connectSession,
            "disconnect-api",
            "path=$path ok=${stopResult.isSuccess} awaitedStopped=$awaitedStopped err=${
                stopResult.exceptionOrNull()?.message?.take(80).orEmpty()
            }",
            error = stopped,
        )
    }
}
