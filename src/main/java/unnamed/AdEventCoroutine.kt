/*
 * Reports one ad event to the repository, as a click for case indexes 0 and 1 and as an impression
 * otherwise.
 */
package unnamed

import com.at.arknet.export.marketing.entity.AdItem

class AdEventCoroutine(private val caseIndex: Int, private val serviceHolder: AdServiceHolder, private val ad: AdItem) {
    suspend fun run() {
        // Any other index, including a negative one, yields impression.
        val eventType = when (caseIndex) {
            0, 1 -> "click"
            else -> "impression"
        }
        try {
            serviceHolder.repository.reportAdEvent(eventType, ad.placement ?: "", ad, null)
        } catch (e: Throwable) {
            // Event reporting is best-effort.
        }
    }
}
