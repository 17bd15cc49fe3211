/*
 * Works out a node's country from its address: the reverse-DNS host name's two-letter country
 * top-level domain, in lower case. Loopback, private, link-local and unnamed addresses, and host
 * names under a generic domain, give null.
 */
package unnamed

import java.net.InetAddress
import java.util.Locale

object CountryCodeResolver {
    @JvmStatic
    fun resolve(ip: String?): String? {
        if (ip.isNullOrBlank()) return null
        val address = try {
            InetAddress.getByName(ip.trim())
        } catch (e: Exception) {
            return null
        }
        if (address.isLoopbackAddress || address.isSiteLocalAddress || address.isLinkLocalAddress || address.isAnyLocalAddress) {
            return null
        }
        // getCanonicalHostName gives the literal address back when there is no PTR record.
        val host = address.canonicalHostName.trimEnd('.')
        if (host == address.hostAddress) return null
        val tld = host.substringAfterLast('.', "").lowercase(Locale.ROOT)
        return if (tld.length == 2 && tld.all { it in 'a'..'z' }) tld else null
    }
}
