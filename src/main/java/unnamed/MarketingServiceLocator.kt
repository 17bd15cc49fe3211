/*
 * Hands out the marketing service: AdServiceHolder, whose AdRepository is the one ad data layer
 * (the API's ad endpoints; the stand-in server answers them).
 */
package unnamed

import com.at.arknet.export.marketing.IMarketingService

object MarketingServiceLocator {

    @JvmStatic
    var service: IMarketingService = AdServiceHolder()

    @JvmStatic
    fun get(): IMarketingService = service
}
