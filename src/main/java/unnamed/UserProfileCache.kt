/*
 * Keeps a per-user profile snapshot in app preferences so that blank inviteCode or headImg values
 * in live UserInfo can be filled from the last saved values. ensureLoaded reads the stored JSON
 * once. saveProfile prunes expired rows, merges the non-blank fields, swaps in a new map and
 * writes it back. withProfileSnapshot only reads. usersCache is replaced as a whole under
 * snapshotLock and never mutated in place.
 */
package unnamed

import com.at.arknet.mine.entity.UserInfo
import com.at.arknet.mine.manager.UserProfileSnapshotEntry
import com.at.arknet.mine.manager.UserProfileSnapshotFile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.util.Collections

/**
 * 用户资料持久化快照：按用户 id 记录资料字段，实时数据缺失时用快照补全。
 * 读写失败只记日志，不中断调用方。
 */
object UserProfileCache {
    private const val KEY = "user.profile.snapshot.v1"
    /**
     * Equals 604,800,000 ms and is compared with each entry's updatedAt only in saveProfile, so
     * withProfileSnapshot still returns older rows until the next save prunes them.
     */
    private val TTL_MS: Long = 7L * 24L * 60L * 60L * 1000L  // 7 天未更新则丢弃

    /**
     * Checked once without the lock and again inside it in ensureLoaded; being volatile, a thread
     * that reads true also sees the usersCache written before it.
     */
    @Volatile
    var snapshotLoaded: Boolean = false

    /**
     * Readers use this without the lock, so writers always publish a freshly built map instead of
     * changing the current one.
     */
    @Volatile
    var usersCache: Map<String, UserProfileSnapshotEntry> = emptyMap()

    val snapshotLock = Any()

    val snapshotAdapter: JsonAdapter<UserProfileSnapshotFile> = Moshi.Builder().build()
        .adapter(UserProfileSnapshotFile::class.java)

    /**
     * 用快照补全实时 [info] 中为空的 inviteCode / headImg；id 为空或无快照时原样返回。
     */
    fun withProfileSnapshot(info: UserInfo): UserInfo {
        val id = info.id.orEmpty()
        // A blank id skips loading entirely, and an id with no row also ends in info being
        // returned unchanged.
        val cached = (if (id.isBlank()) null else {
            ensureLoaded()
            usersCache[id]
        }) ?: return info

        // Live values win only when non-blank; a live headImg of " " with a cached "a.png" yields
        // "a.png".
        val invite = info.inviteCodeValue()?.takeIf { it.isNotBlank() } ?: cached.inviteCode
        val head = info.headImg?.takeIf { it.isNotBlank() } ?: cached.headImg

        return info.copy(
            inviteCode = invite,
            headImg = head,
        )
    }

    fun saveProfile(
        userId: String,
        mail: String?,
        name: String?,
        nickname: String?,
        inviteCode: String?,
        head: String?,
    ) {
        // Blank ids are dropped before any loading or writing.
        if (userId.isBlank()) {
            return
        }
        // Loading first makes sure rows already on disk are merged in, rather than overwritten by
        // a map holding only this user.
        ensureLoaded()

        synchronized(snapshotLock) {
            val now = System.currentTimeMillis()
            // 1) 清掉过期条目（按 id 维度，不按字段）
            val cleaned = usersCache.filterValues { now - it.updatedAt <= TTL_MS }
            usersCache = cleaned

            // 2) 更新当前用户那一行：只覆盖本次非空白的字段，其余字段保留旧值
            val old = cleaned[userId]
            // updatedAt is reset to now on every save, so saving even one field restarts the whole
            // row's 7-day expiry.
            val merged = UserProfileSnapshotEntry(
                userId,
                mail?.takeIf { it.isNotBlank() } ?: old?.email,
                name?.takeIf { it.isNotBlank() } ?: old?.name,
                nickname?.takeIf { it.isNotBlank() } ?: old?.nickname,
                inviteCode?.takeIf { it.isNotBlank() } ?: old?.inviteCode,
                head?.takeIf { it.isNotBlank() } ?: old?.headImg,
                now,
            )
            // 首次写入时直接用 singletonMap，免去 LinkedHashMap 拷贝。
            usersCache = if (cleaned.isEmpty()) Collections.singletonMap(userId, merged)
            else LinkedHashMap(cleaned).apply { put(userId, merged) }

            // The map is serialized while the lock is still held, so two saves cannot write their
            // maps out of order. A failed write is only logged, and the in-memory update stays.
            runCatching {
                val text = snapshotAdapter.toJson(UserProfileSnapshotFile(usersCache))
                AppPrefsProvider.prefs().putString(KEY, text)
            }.onFailure { ex ->
                JoinedLogger.log("[Mine] profile snapshot write fail: ", ex.message, null)
            }
        }
    }

    fun ensureLoaded() {
        if (snapshotLoaded) return
        synchronized(snapshotLock) {
            if (snapshotLoaded) return
            val raw = AppPrefsProvider.prefs().getString(KEY, null)
            // A missing or blank value leaves the empty map. Unparseable JSON is logged and
            // treated as empty, and snapshotLoaded still becomes true, so parsing is not retried.
            if (!raw.isNullOrBlank()) {
                val parsed = runCatching { snapshotAdapter.fromJson(raw) }.getOrNull()
                if (parsed == null) {
                    AppLogger.log("[Mine] profile snapshot parse fail, treat as empty", null)
                } else {
                    usersCache = parsed.users
                }
            }
            snapshotLoaded = true
        }
    }
}
