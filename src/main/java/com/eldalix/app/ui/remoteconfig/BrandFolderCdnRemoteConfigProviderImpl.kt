/*
 * Provides the BrandFolder CDN domain pair from a JSON string held in Configuration. The first
 * non-empty value is decoded and cached for the life of the singleton. Until a decode succeeds,
 * callers get a built-in default pair instead.
 */
package com.eldalix.app.ui.remoteconfig

import com.eldalix.app.core.configuration.Configuration

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.serialization.json.Json

@Singleton
class BrandFolderCdnRemoteConfigProviderImpl @Inject constructor(
    private val configuration: Configuration,
    private val json: Json,
) : BrandFolderCdnRemoteConfigProvider {

    private var brandFolderCdn: BrandFolderCdn? = null

    /**
     * A new default object is built on each access, and it is never cached.
     */
    private val defaultUpdatedCdn: BrandFolderCdn
        get() {
            return BrandFolderCdn(
                currentDomain = "cdn.bfldr.com",
                updatedDomain = "bfasset.assets.example",
            )
        }

    override fun getUpdatedCdnInfo(): BrandFolderCdn? {
        val jsonString = configuration.getValue(KEY_BRAND_FOLDER_CDN, String::class.java)
        // The config value is still read on every call. After the cache is set, the value is
        // ignored, so later config changes have no effect. Invalid JSON makes decodeFromString
        // throw a SerializationException to the caller.
        if (brandFolderCdn == null && !jsonString.isNullOrEmpty())
            brandFolderCdn = json.decodeFromString<BrandFolderCdn?>(jsonString)

        return brandFolderCdn ?: defaultUpdatedCdn
    }

    companion object {
        private const val KEY_BRAND_FOLDER_CDN = "brandfolder_cdn"
    }
}
