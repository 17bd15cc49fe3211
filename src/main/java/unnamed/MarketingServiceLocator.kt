/*
 * Hands out the marketing service. The ad service itself is not rebuilt: the stand-in below only
 * writes each reported event to the log, so the screens that report ads run.
 */
package unnamed

import android.util.Log
import com.at.arknet.export.marketing.IMarketingService
import com.at.arknet.export.marketing.entity.AdItem

object MarketingServiceLocator {

    @JvmStatic
    var service: IMarketingService = LoggingMarketingService()

    @JvmStatic
    fun get(): IMarketingService = service
}

/* Stand-in marketing service: logs the events it is given. */
class LoggingMarketingService : IMarketingService {

    override fun reportAdEvent(adId: String, eventType: String, ad: AdItem?) {
        Log.i("Marketing", "adEvent $eventType adId=$adId placement=${ad?.placement}")
    }
}
