/*
 * Decides whether a notification URL may be used and whether it points outside the app's own
 * domains. isValidUrl rejects blank or malformed strings via URLUtil. It then rejects any URL
 * containing an entry from the region's exclusion list, which is fetched from the remote
 * repository on first use and kept for the life of this singleton. isExternalUrl expands country
 * names into a fixed set of host variants and compares the parsed host against them.
 */
package com.eldalix.app.notification.adobe.notification

import android.net.Uri
import android.webkit.URLUtil
import com.eldalix.app.common.adobe.NotificationUrlValidationProvider
import com.eldalix.app.common.util.locale.LocaleRegionProvider
import com.eldalix.app.notification.adobe.data.model.ExcludedRegionUrlDto
import com.eldalix.app.notification.adobe.data.repository.ExcludedRegionUrlRemoteRepository
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NotificationUrlValidationProviderImpl @Inject constructor(
    private val excludedRegionUrlRemoteRepository: ExcludedRegionUrlRemoteRepository,
    private val localeManager: LocaleRegionProvider
) : NotificationUrlValidationProvider {

    /**
     * Loaded lazily by isExcludedUrlForRegion; once set, it is never refetched.
     */
    private lateinit var excludedRegionUrlDto: ExcludedRegionUrlDto
    override fun isValidUrl(urlString: String?): Boolean {
        if (urlString.isNullOrBlank()) return false

        if (isNotValidURLFormat(urlString)) return false

        return !isExcludedUrlForRegion(urlString)
    }

    /**
     * Each country yields 16 hosts across .com, .ca, .co.uk, .sk, aisle7.net, .me and .tools. For
     * "foo" the list includes "foo.com", "www-foo.com" and "m.foo.co.uk". Matching is exact, so
     * other subdomains such as "shop.foo.com" are not covered.
     */
    private fun getWhitelistedDomains(allowedCountries: Array<String>): List<String> {
        val whitelistedDomains = mutableListOf<String>()
        for (country in allowedCountries) {
            whitelistedDomains += "m.$country.com"
            whitelistedDomains += "www.$country.com"
            whitelistedDomains += "$country.com"
            whitelistedDomains += "www-$country.com"

            whitelistedDomains += "m.$country.ca"
            whitelistedDomains += "www.$country.ca"
            whitelistedDomains += "$country.ca"
            whitelistedDomains += "www-$country.ca"

            whitelistedDomains += "m.$country.co.uk"
            whitelistedDomains += "www.$country.co.uk"
            whitelistedDomains += "$country.co.uk"

            whitelistedDomains += "$country.sk"

            whitelistedDomains += "$country.aisle7.net"

            whitelistedDomains += "$country.me"
            whitelistedDomains += "$country.tools"
            whitelistedDomains += "www.$country.me"
        }
        return whitelistedDomains
    }

    private fun isExcludedUrlForRegion(urlString: String): Boolean {

        if (!::excludedRegionUrlDto.isInitialized) {
            excludedRegionUrlDto = excludedRegionUrlRemoteRepository.fetchExcludedDeeplinkConfig()
        }
        // US and PR share the US list, and other regions exclude nothing.
        return when (localeManager.getUserRegion()) {
            "CA" -> {
                val isEmpty = excludedRegionUrlDto.caExList?.isEmpty() ?: true
                if (isEmpty) return false

                excludedRegionUrlDto.caExList?.forEach {
                    if (urlString.contains(it)) return true
                }
                return false
            }

            "US",
            "PR" -> {
                val isEmpty = excludedRegionUrlDto.usExList?.isEmpty() ?: true
                if (isEmpty) return false

                excludedRegionUrlDto.usExList?.forEach {
                    if (urlString.contains(it)) return true
                }
                return false
            }

            else -> false
        }
    }

    private fun isNotValidURLFormat(urlString: String): Boolean {
        return !URLUtil.isValidUrl(urlString)
    }

    override fun isExternalUrl(
        url: String,
        arrayOfWhiteListedDomains: Array<String>
    ): Boolean {
        val host: String? = Uri.parse(url).host?.lowercase(Locale.getDefault())
        return !getWhitelistedDomains(arrayOfWhiteListedDomains).contains(host)
    }
}
