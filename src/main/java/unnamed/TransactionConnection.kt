/*
 * A Room connection that can open transactions, for code that passes its continuation by hand
 * (SubscriptionSyncTask): each call returns its result, or COROUTINE_SUSPENDED and resumes the
 * continuation later. A transaction body gets the transaction's connection and a continuation.
 */
package unnamed

import androidx.room.Transactor
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

typealias TransactionMode = Transactor.SQLiteTransactionType

class TransactionConnection(val transactor: Transactor) : DatabaseConnection(transactor) {

    @Suppress("UNCHECKED_CAST")
    fun isInTransaction(continuation: Continuation<*>): Any? =
        suspend { transactor.inTransaction() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Boolean>)

    @Suppress("UNCHECKED_CAST")
    fun withTransaction(mode: TransactionMode, block: Function2<Any?, Any?, Any?>, continuation: Continuation<*>): Any? =
        suspend {
            transactor.withTransaction(mode) {
                suspendCoroutineUninterceptedOrReturn<Any?> { resume -> block.invoke(DatabaseConnection(this), resume) }
            }
        }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
}
