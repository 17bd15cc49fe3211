/*
 * The transaction body of a trigger sync: applies the trigger operations on the transaction's
 * connection (a DatabaseConnection) with the continuation it is given.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class TriggerSyncBlock(
    val ops: Array<TriggerOp?>,
    val tracker: TableTracker,
    val connection: TransactionConnection,
    val completion: Continuation<*>?,
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        suspend { tracker.applyOps(ops, (scope as DatabaseConnection).connection) }
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
