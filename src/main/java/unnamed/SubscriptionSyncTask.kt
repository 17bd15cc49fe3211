/*
 * Suspendable steps, selected by kind, that keep table-change tracking in sync with a database
 * connection. Kind 0 asks TableTracker for invalidated tables. Kind 1 runs a kind-0 task inside an
 * IMMEDIATE transaction and returns its set. Kind 2 turns changed observer counts into trigger
 * operations and applies them in a transaction. create copies tracker and kind and stores the
 * connection argument in source, and step records where a suspended call resumes.
 */
package unnamed

import android.database.SQLException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

 class SubscriptionSyncTask(val tracker: TableTracker, continuation: Continuation<*>?, val kind: Int) : BaseSuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    var step: Int = 0
    /**
     * The connection for this run. It is kept while waiting on isInTransaction and cleared before
     * the transaction step, which no longer needs it.
     */
    var source: Any? = null

    override fun invoke(p: Any?, p1: Any?): Any? {
        return when (kind) {
            0 -> (create(p as DatabaseConnection, p1 as Continuation<*>) as SubscriptionSyncTask).invokeSuspend(Unit)
            1 -> (create(p as TransactionConnection, p1 as Continuation<*>) as SubscriptionSyncTask).invokeSuspend(Unit)
            else -> (create(p as TransactionConnection, p1 as Continuation<*>) as SubscriptionSyncTask).invokeSuspend(Unit)
        }
    }

    override fun create(p: Any?, continuation: Continuation<*>?): Continuation<*> {
        return when (kind) {
            0 -> {
                val last = SubscriptionSyncTask(tracker, continuation, 0)
                last.source = p
                last
            }
            1 -> {
                val last = SubscriptionSyncTask(tracker, continuation, 1)
                last.source = p
                last
            }
            else -> {
                val last = SubscriptionSyncTask(tracker, continuation, 2)
                last.source = p
                last
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val rs: TransactionMode = TransactionMode.IMMEDIATE
        val o: Any? = COROUTINE_SUSPENDED
        when (kind) {
            0 -> return when (step) {
                0 -> {
                    RuntimeHelpers.throwOnFailure(result)
                    val p: DatabaseConnection = source as DatabaseConnection
                    step = 1
                    // Returns what checkInvalidatedTables produced or the suspension marker; the
                    // step-1 resume hands back the resumed value.
                    val a = TableTracker.checkInvalidatedTables(tracker, p, this)
                    if (a == o) o else a
                }
                1 -> {
                    RuntimeHelpers.throwOnFailure(result)
                    result
                }
                else -> {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    null
                }
            }
            1 -> {
                val p: TransactionConnection
                val inTransaction: Any?
                if (step != 0) {
                    if (step != 1) {
                        if (step == 2) {
                            return try {
                                RuntimeHelpers.throwOnFailure(result)
                                result as Set<*>
                            } catch (e: SQLException) {
                                emptySet<Any?>()
                            }
                        }
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    p = source as TransactionConnection
                    RuntimeHelpers.throwOnFailure(result)
                    inTransaction = result
                } else {
                    RuntimeHelpers.throwOnFailure(result)
                    p = source as TransactionConnection
                    // source is written back before suspending so the step-1 resume can read the
                    // connection again.
                    source = p
                    step = 1
                    inTransaction = p.isInTransaction(this)
                    if (inTransaction == o) {
                        return o
                    }
                }
                val isDisposed: Boolean = inTransaction as Boolean
                // When the connection already reports an open transaction, no check runs and an
                // empty set is returned.
                if (isDisposed) {
                    return emptySet<Any?>()
                }
                return try {
                    // Created with no continuation and no source, and passed as the transaction
                    // body.
                    val et = SubscriptionSyncTask(tracker, null, 0)
                    source = null
                    step = 2
                    val a = p.withTransaction(rs, et, this)
                    if (a == o) o else a as Set<*>
                } catch (e: SQLException) {
                    emptySet<Any?>()
                }
            }
            else -> {
                val a: Any? = Unit
                val p: TransactionConnection
                val inTransaction: Any?
                if (step != 0) {
                    if (step != 1) {
                        if (step == 2) {
                            RuntimeHelpers.throwOnFailure(result)
                            return a
                        }
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    p = source as TransactionConnection
                    RuntimeHelpers.throwOnFailure(result)
                    inTransaction = result
                } else {
                    RuntimeHelpers.throwOnFailure(result)
                    p = source as TransactionConnection
                    source = p
                    step = 1
                    inTransaction = p.isInTransaction(this)
                    if (inTransaction == o) {
                        return o
                    }
                }
                // Trigger work happens only outside an existing transaction; otherwise the call
                // returns Unit without reading the counts.
                if (!(inTransaction as Boolean)) {
                    val states = tracker.observedStates
                    val counts = states.observerCounts
                    val lock = states.lock
                    // needsSync and observedFlags are read and updated under the state lock. The
                    // lock is released before the transaction starts, so it is not held while
                    // suspended.
                    lock.lock()
                    // Collects the trigger changes needed since the last sync, or null when nothing changed.
                    var ops: Array<TriggerOp?>? = null
                    try {
                        // needsSync is cleared even when nothing has changed, so later calls skip
                        // the scan until it is set again.
                        if (states.needsSync) {
                            states.needsSync = false
                            val length = counts.size
                            val pending = arrayOfNulls<TriggerOp>(length)
                            var changed = false
                            var i = 0
                            while (i < length) {
                                // A table counts as observed when its count is above zero. For
                                // example, counts [2,0,0] with flags [false,false,true] give ADD,
                                // NO_OP and REMOVE, and leave the flags at [true,false,false].
                                val observed = counts[i] > 0L
                                val flags = states.observedFlags
                                val op: TriggerOp
                                if (observed != flags[i]) {
                                    flags[i] = observed
                                    op = if (observed) TriggerOp.ADD else TriggerOp.REMOVE
                                    changed = true
                                } else {
                                    op = TriggerOp.NO_OP
                                }
                                pending[i] = op
                                i++
                            }
                            // If every entry is NO_OP, ops stays null and no transaction is
                            // opened.
                            ops = if (changed) pending else null
                        }
                    } finally {
                        lock.unlock()
                    }
                    if (ops != null) {
                        val it = TriggerSyncBlock(ops, tracker, p, null)
                        source = null
                        step = 2
                        if (p.withTransaction(rs, it, this) == o) {
                            return o
                        }
                    }
                }
                return a
            }
        }
    }
}
