/*
 * Decides when to upload client logs automatically, and runs that upload, for two reasons: crash
 * record files that are not yet recorded, and a stored pending connect failure. All state lives in
 * app preferences: a grant backoff shared by both reasons, a backoff for each reason, the pending
 * connect-failure fields, a cooldown after success and a per-day success counter. startDrain
 * checks shouldDrain on the caller's thread and then launches drain on an IO scope. drain checks
 * the same gates again, picks one reason with crash first, and may check the grant. It then runs
 * the upload flow and writes backoffs from the outcome.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import com.at.arknet.export.mine.IClientLogUploadService
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ClientLogAuto : IClientLogUploadService {
  /**
   * Each backoff key and the cooldown key hold an absolute epoch-millisecond deadline. A missing
   * key reads as 0, which never blocks.
   */
  private const val K_GRANT_BACKOFF_UNTIL_MS = "client_log_auto.grant_backoff_until_ms"
  private const val K_CRASH_FAIL_BACKOFF_UNTIL_MS = "client_log_auto.crash_fail_backoff_until_ms"
  private const val K_CONNECT_FAIL_BACKOFF_UNTIL_MS = "client_log_auto.connect_fail_backoff_until_ms"

  /**
   * markConnectFailed writes these three keys together, and a successful connect_failed upload
   * removes them together.
   */
  private const val K_PENDING_REASON = "client_log_auto.pending_reason"
  private const val K_PENDING_AT_MS = "client_log_auto.pending_at_ms"
  private const val K_PENDING_DETAIL = "client_log_auto.pending_detail"

  private const val K_COOLDOWN_CONNECT_AT_MS = "client_log_auto.cooldown_connect_at_ms"

  /**
   * K_DAY_KEY is the yyyy-MM-dd day that the count in K_DAY_CONNECT_OK belongs to. A count saved
   * under another day reads as 0.
   */
  private const val K_DAY_KEY = "client_log_auto.day_key"
  private const val K_DAY_CONNECT_OK = "client_log_auto.day_connect_ok"

  private val scope = CoroutineRunner.createScope(CoroutineRunner.createJob() + Dispatchers.IO)
  /**
   * Held for one whole drain call and cleared in its finally block, so a concurrent second drain
   * returns at once instead of uploading twice.
   */
  private val draining = AtomicBoolean(false)

  private val initialized = AtomicBoolean(false)
  // 首次调用时若存在 drain_backoff_until_ms，则迁入 grant_backoff_until_ms 并清除
  fun migrateDrainBackoff()
  {
    // The flag flips before any work, so the migration runs at most once per process, even if a
    // step below throws.
    if (!initialized.compareAndSet(false, true)) return
    val p = kv()
    val legacy = p.getLong("client_log_auto.drain_backoff_until_ms", 0L)
    if (legacy > 0)
    {
      // Only a later deadline wins: a legacy value of 1000 against a stored 2000 is dropped. The
      // legacy key is removed either way.
      if (legacy > p.getLong(K_GRANT_BACKOFF_UNTIL_MS, 0L)) p.putLong(K_GRANT_BACKOFF_UNTIL_MS, legacy)
      p.remove("client_log_auto.drain_backoff_until_ms")
    }
  }

  private fun kv() = AppPrefsProvider.prefs()

  /**
   * SimpleDateFormat keeps mutable state, so every use synchronizes on this instance. It formats
   * in the default time zone, so the day changes at local midnight.
   */
  private val dayFmt = SimpleDateFormat("yyyy-MM-dd", Locale.US)

  fun recordConnectOk()
  {
    val p = kv()
    val nowDay = synchronized(dayFmt) { dayFmt.format(Date()) }
    val savedDay = p.getString(K_DAY_KEY, null)
    // A new day, or no saved day, restarts the count at 1 rather than adding to the previous day's
    // count.
    if (savedDay != nowDay)
    {
      p.putString(K_DAY_KEY, nowDay)
      p.putInt(K_DAY_CONNECT_OK, 1)
      return
    }
    p.putInt(K_DAY_CONNECT_OK, p.getInt(K_DAY_CONNECT_OK, 0) + 1)
  }

  fun startDrain()
  {
    if (!shouldDrain(CoroutineRunner.application()))
      return
    // 门控在调用方线程检查，通过后在 scope（IO 调度）上启动 drain
    scope.launch { drain(CoroutineRunner.application(), force = false) }
  }

  fun shouldDrain(context: Context): Boolean
  {
    migrateDrainBackoff()
    val nowMs = System.currentTimeMillis()
    val p = kv()
    // The grant backoff blocks both reasons at once.
    if (nowMs < p.getLong(K_GRANT_BACKOFF_UNTIL_MS, 0L)) return false
    // 任一 reason 就绪即返回 true，drain 里逐一判断；两者都不满足时早退
    val crashReady = hasUnrecordedFiles(context) &&
            nowMs >= p.getLong(K_CRASH_FAIL_BACKOFF_UNTIL_MS, 0L)
    // Needs all four: the connect backoff has passed, a connect_failed record is pending, the
    // cooldown has passed, and fewer than 3 successes today. With 3 counted today it stays false
    // until the day changes.
    val connectReady = nowMs >= p.getLong(K_CONNECT_FAIL_BACKOFF_UNTIL_MS, 0L) &&
            p.getString(K_PENDING_REASON, null) == "connect_failed" &&
            nowMs >= p.getLong(K_COOLDOWN_CONNECT_AT_MS, 0L) &&
            run {
              val nowDay = synchronized(dayFmt) { dayFmt.format(Date()) }
              val todayOk = if (p.getString(K_DAY_KEY, null) != nowDay) 0
                            else p.getInt(K_DAY_CONNECT_OK, 0)
              todayOk < 3
            }
    return crashReady || connectReady
  }

  override fun requestConnectFailedUpload(detail: String?)
  {
    markConnectFailed(detail)
    startDrain()
  }

  fun markConnectFailed(detail: String?)
  {
    // detail 经 redact 并截断到 512 字符后落盘
    val p = kv()
    p.putString(K_PENDING_REASON, "connect_failed")
    p.putLong(K_PENDING_AT_MS, System.currentTimeMillis())
    // A null detail is stored as an empty string, which drain reads back as no detail.
    val redacted = detail?.let { TextLimits.truncate(512, LogSanitizer.sanitize(it)) }
    p.putString(K_PENDING_DETAIL, redacted ?: "")
  }

  fun hasUnrecordedFiles(context: Context): Boolean
  {
    val listed = FileUtils.listRecordFiles(context)
    if (listed.isEmpty())
    {
      // 目录已空则清空本地 map
      if (FileUtils.loadRecordedMap().isNotEmpty())
        FileUtils.saveRecordedMap(EmptyMapHolder.EMPTY)
      return false
    }
    val recorded = FileUtils.loadRecordedMap()
    // 清理：移除文件已删除的 map 条目
    val listedSet = listed.map { it.name }.toSet()
    // Drops entries whose file is gone, and rewrites the map only when something was removed.
    val cleared = recorded.filterKeys { it in listedSet }
    val clearedSafe = LinkedHashMap(cleared)
    if (clearedSafe.size != recorded.size)
      FileUtils.saveRecordedMap(clearedSafe)
    // 任一未记录或签名不符即返回 true
    if (listed.any { log -> clearedSafe[log.name] != "${log.length()}|${log.lastModified()}" })
      return true
    return false
  }

  // suspend：在调用方协程上下文内执行
  suspend fun drain(context: ContextWrapper, force: Boolean)
  {
    // This check sits before try, so a losing caller never reaches the finally that clears the
    // flag the running drain holds.
    if (!draining.compareAndSet(false, true)) return
    try
    {
      migrateDrainBackoff()
      // Not being on Wi-Fi sets no backoff, so the next trigger tries again.
      if (!NetworkMonitor.getInstance().isWifi()) return
      val nowMs = System.currentTimeMillis()
      val p = kv()
      // force bypasses only the grant backoff. The per-reason backoffs, the cooldown and the daily
      // limit still apply.
      if (!force && nowMs < p.getLong(K_GRANT_BACKOFF_UNTIL_MS, 0L)) return
      // 计算本次要发哪个 reason，后续 backoff/清理只针对该 reason；无 reason 就绪则返回
      val reason: String = when
      {
        // Crash wins when both reasons are ready, so a pending connect failure waits for a later
        // drain.
        hasUnrecordedFiles(context) && nowMs >= p.getLong(K_CRASH_FAIL_BACKOFF_UNTIL_MS, 0L) -> "crash"
        nowMs >= p.getLong(K_CONNECT_FAIL_BACKOFF_UNTIL_MS, 0L) &&
                p.getString(K_PENDING_REASON, null) == "connect_failed" &&
                nowMs >= p.getLong(K_COOLDOWN_CONNECT_AT_MS, 0L) &&
                run {
                  val nowDay = synchronized(dayFmt) { dayFmt.format(Date()) }
                  val todayOk = if (p.getString(K_DAY_KEY, null) != nowDay) 0
                                else p.getInt(K_DAY_CONNECT_OK, 0)
                  todayOk < 3
                } -> "connect_failed"
        else -> return
      }
      // force 时跳过 loadGrant，视为 grant 已知可见
      if (!force)
      {
        val uploader = LogUploader.instance
        when (val grant = withContext(Dispatchers.IO) { uploader.loadGrant(context) })
        {
          is GrantNotVisible -> { p.putLong(K_GRANT_BACKOFF_UNTIL_MS, nowMs + 20 * 60_000L); AppLog.info("[ClientLogAuto] grant not visible, grant-backoff", null); return }
          is GrantVisible -> { p.putLong(K_GRANT_BACKOFF_UNTIL_MS, 0L); AppLog.info("[ClientLogAuto] grant visible status=${grant.status} reason=$reason", null) }
        }
      }
      else AppLog.info("[ClientLogAuto] grant known visible, skip loadGrant reason=$reason", null)
      // A zero timestamp and an empty detail become null. Both are attached only for
      // connect_failed.
      val pendingAtMs = p.getLong(K_PENDING_AT_MS, 0L).takeIf { it > 0 }
      val pendingDetail = p.getString(K_PENDING_DETAIL, null)?.takeIf { it.isNotEmpty() }
      val params = UploadParams(
        trigger             = UploadTrigger.AUTO,
        reason              = reason,
        connectFailedDetail = if (reason == "connect_failed") pendingDetail else null,
        connectFailedAtMs   = if (reason == "connect_failed") pendingAtMs else null,
        standardWriteAttempt = ActionDispatcher(0) as (Int) -> Unit)
      // Collects only until the first done, busy or exception event. firstOrNull gives null if the
      // flow completes without one.
      val uploadResult = ClientLogUploadJob(LogUploader.instance, context, params)
        .upload()
        .firstOrNull { it == UploadDone || it == LogUploadBusy || it is UploadException }

      if (uploadResult == UploadDone)
      {
        AppLog.info("[ClientLogAuto] upload ok reason=$reason", null)
        // A crash success only clears its backoff. Whether files now count as recorded is left to
        // hasUnrecordedFiles on the next check.
        if (reason == "crash")
          p.putLong(K_CRASH_FAIL_BACKOFF_UNTIL_MS, 0L)
        else if (reason == "connect_failed")
        {
          // 清 pending 字段，并设置 30 分钟 cooldown
          p.remove(K_PENDING_REASON)
          p.remove(K_PENDING_AT_MS)
          p.remove(K_PENDING_DETAIL)
          // The cooldown and recordConnectOk together keep connect uploads at least 30 minutes
          // apart and at most 3 per day.
          p.putLong(K_COOLDOWN_CONNECT_AT_MS, nowMs + 30 * 60_000L)
          p.putLong(K_CONNECT_FAIL_BACKOFF_UNTIL_MS, 0L)
          recordConnectOk()
        }
      }
      else
      {
        when (uploadResult)
        {
          // Busy writes no backoff, so the same reason is tried on the next drain.
          LogUploadBusy -> AppLog.info("[ClientLogAuto] upload busy, skip backoff", null)
          is UploadException ->
          {
            AppLog.error("[ClientLogAuto] upload fail reason=$reason msg=${uploadResult.message}", null)
            // A crash waits 5 minutes and a connect failure 20. The pending record is kept, so the
            // connect failure is sent again after the backoff.
            if (reason == "crash") p.putLong(K_CRASH_FAIL_BACKOFF_UNTIL_MS, nowMs + 5 * 60_000L)
            else if (reason == "connect_failed") p.putLong(K_CONNECT_FAIL_BACKOFF_UNTIL_MS, nowMs + 20 * 60_000L)
          }
          null ->
          {
            AppLog.error("[ClientLogAuto] upload flow ended without terminal event", null)
            if (reason == "crash") p.putLong(K_CRASH_FAIL_BACKOFF_UNTIL_MS, nowMs + 5 * 60_000L)
            else if (reason == "connect_failed") p.putLong(K_CONNECT_FAIL_BACKOFF_UNTIL_MS, nowMs + 20 * 60_000L)
          }
        }
      }
    }
    catch (ce: CancellationException)
    {
      // 协程取消需继续向外传播，不转成 backoff
      throw ce
    }
    catch (t: Throwable)
    {
      // Any other error, such as from loadGrant or preference access, sets the 20-minute grant
      // backoff, which blocks both reasons.
      AppLog.error("[ClientLogAuto] tryDrain error: ${t.message}", null)
      try
      {
        // 出错时进入 grant-backoff
        kv().putLong(K_GRANT_BACKOFF_UNTIL_MS, System.currentTimeMillis() + 20 * 60_000L)
      }
      catch (_: Throwable) { /* 忽略 */ }
    }
    finally
    {
      // Reached on every path inside try, including the early returns, so no later drain stays
      // blocked.
      draining.set(false)
    }
  }
}
