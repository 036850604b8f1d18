/*
 * Reads the ancillary page value from the injected Configuration under a fixed key, on every call,
 * with no caching.
 */
package com.eldalix.app.ui.remoteconfig

import com.eldalix.app.core.configuration.Configuration

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AncillaryRemoteConfigProviderImpl @Inject constructor(
    private val configuration: Configuration,
) : AncillaryRemoteConfigProvider {

    override fun getAncillaryPageRemoteConfig(): String? {
        // A missing value may come back as null.
        return configuration.getValue(KEY_ANCILLARY_PAGE_REMOTE_CONFIG, String::class.java)
    }

    companion object {
        private const val KEY_ANCILLARY_PAGE_REMOTE_CONFIG = "ancillary_pages_token_script"
    }
}
