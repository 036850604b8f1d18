/*
 * Reads the notification deeplink exclusion list from remote configuration, decodes it into
 * per-region URL lists and caches the result in this instance. The cache counts as empty while
 * both lists are null, so a missing key, a failed decode or an all-null result makes the next call
 * read configuration again.
 */
package com.eldalix.app.notification.adobe.data.config

import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.notification.adobe.data.model.ExcludedRegionUrlDto
import com.eldalix.app.notification.adobe.data.repository.ExcludedRegionUrlRemoteRepository
import javax.inject.Inject
import kotlinx.serialization.json.Json

class ExcludedRegionUrlRemoteRepositoryImpl @Inject constructor(
    private val configuration: Configuration,
    private val json: Json
) : ExcludedRegionUrlRemoteRepository {

    private var excludedRegionUrlDto = ExcludedRegionUrlDto(null, null)

    override fun fetchExcludedDeeplinkConfig(): ExcludedRegionUrlDto {
        // Data-class equality means that once either list is non-null, every later call returns
        // the cached value.
        if (excludedRegionUrlDto != ExcludedRegionUrlDto(null, null)) {
            return excludedRegionUrlDto
        }

        try {
            val ruleString = configuration.getValue("notification_deeplink_excluded_list", String::class.java)
            if (ruleString != null) {
                excludedRegionUrlDto = json.decodeFromString(ruleString)
            }
        } catch (e: Exception) {
            excludedRegionUrlDto = ExcludedRegionUrlDto(null, null)
        }

        return excludedRegionUrlDto
    }
}
