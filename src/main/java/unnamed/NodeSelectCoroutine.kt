/*
 * Applies plan selections on a NodeSelectActivity and does nothing once the activity is finishing
 * or destroyed.
 */
package unnamed

import com.at.arknet.speed.ui.NodeSelectActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun NodeSelectActivity.neverPlanChanged(): Boolean =
    false

private suspend fun NodeSelectActivity.applyPlansIfActive() {
    // The change check runs on the IO dispatcher; loadNodes then runs back on the caller's
    // context.
    val changed = withContext(Dispatchers.IO) { neverPlanChanged() }
    if (!this@applyPlansIfActive.isFinishing && !this@applyPlansIfActive.isDestroyed && changed) {
        this@applyPlansIfActive.loadNodes(NodeTier.FREE)
        this@applyPlansIfActive.loadNodes(NodeTier.PRO)
    }
}

private suspend fun NodeSelectActivity.clearPendingPlans() {
    val plans = pendingSelections
    // Selections added during this 80 ms pause are applied in the same pass, because plans refers
    // to the live collection.
    kotlinx.coroutines.delay(80L)
    if (this@clearPendingPlans.isFinishing || this@clearPendingPlans.isDestroyed) return
    // Copies the selections before clearing, so the loop works on a snapshot even if loadNodes
    // changes pendingSelections.
    val bulk = plans.toList()
    plans.clear()
    bulk.forEach { plan -> this@clearPendingPlans.loadNodes(plan) }
}
