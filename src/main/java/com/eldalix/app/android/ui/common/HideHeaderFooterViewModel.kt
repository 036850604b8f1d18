/*
 * Decides whether a web URL gets native header and footer handling, using domains, query strings
 * and sub-directories from remote config, and appends the configured query string to URLs that
 * qualify. The three lists start empty. They are filled from the config provider at construction
 * and refilled each time its update flow emits true, so every check reads the config loaded most
 * recently. A URL whose host UriUtil cannot extract fails every host test. The footer-only and
 * header-only tests compare hosts against app string-array resources instead.
 */
package com.eldalix.app.android.ui.common

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.android.R
import com.eldalix.app.android.data.base.BaseRemoteConfigProvider
import com.eldalix.app.android.ui.main.EcomRequestTagging
import com.eldalix.app.android.util.UriUtil
import com.eldalix.app.ui.featureflag.FeatureFlag
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class HideHeaderFooterViewModel @Inject constructor(
    private val ecomRequestTaggingRemoteConfigProvider: BaseRemoteConfigProvider<EcomRequestTagging>,
    private val uriUtil: UriUtil,
    private val featureFlag: FeatureFlag,
) : ViewModel() {

    /**
     * Replaced wholesale by loadHeaderFooterConfigData, never changed in place; stays empty until
     * a non-null config arrives.
     */
    private var domains: MutableList<String> = mutableListOf()
    private var queryStrings: MutableList<String> = mutableListOf()
    private var subDirectories: MutableList<String> = mutableListOf()

    init {
        loadHeaderFooterConfigData()
        // Collected in viewModelScope for the ViewModel's lifetime; emissions of false are
        // ignored.
        viewModelScope.launch {
            ecomRequestTaggingRemoteConfigProvider.configUpdatedFlow.collect { isUpdated ->
                if (isUpdated) loadHeaderFooterConfigData()
            }
        }
    }

    fun modifyURLForHeaderFooter(url: String): String {
        val containsComponentForNativeHeaderFooter =
            isUrlWithHTML(url) || isURLWithNoPath(url) || isURLWithSubDirectories(url)

        return if (hostSupportsNativeHeaderFooter(url) && containsComponentForNativeHeaderFooter) {
            val queryStringForNativeHeaderFooter = queryStrings.joinToString(separator = "&")
            // Sitemap category URLs and URLs already holding the joined string pass through
            // unchanged; with no query strings the joined value is empty, which every URL
            // contains, so nothing is appended.
            if (!(url.contains(SITEMAP_SUBCATEGORY, ignoreCase = true) || url.contains(
                    queryStringForNativeHeaderFooter,
                    ignoreCase = false,
                ))
            ) {
                StringBuilder().apply {
                    if (url.contains("?")) {
                        append(url).append('&')
                    } else {
                        append(url).append('?')
                    }
                }.append(queryStringForNativeHeaderFooter).toString()
            } else {
                url
            }
        } else {
            url
        }
    }

    fun hostSupportsNativeHeaderFooter(url: String?): Boolean {
        if (!isValidURL(url)) return false
        return isURLinDomains(url, domains.toTypedArray())
    }

    fun hostSupportsNativeFooter(url: String?, context: Context): Boolean {
        if (!isValidURL(url)) return false
        val customerServiceHosts = context.resources.getStringArray(R.array.CustomerServiceHosts)
        return isURLinDomains(url, customerServiceHosts)
    }

    fun hostSupportsOnlyNativeHeader(url: String?, context: Context) : Boolean {
        if (!isValidURL(url)) return false
        val nativeHeaderHosts = context.resources.getStringArray(R.array.NativeHeaderHosts)
        return isURLinDomains(url, nativeHeaderHosts)
    }

    private fun isURLinDomains(url: String?, domains: Array<String>): Boolean {
        val host = uriUtil.getHost(url)
        return domains.contains(host)
    }

    private fun isURLWithSubDirectories(url: String?): Boolean {
        val urlPath = uriUtil.getPath(url)
        // Prefix match on the path, e.g. sub-directory /shop matches /shop/item.
        return if (!url.isNullOrEmpty() && !urlPath.isNullOrEmpty()) {
            subDirectories.any { subDirectory ->
                urlPath.startsWith(subDirectory)
            }
        } else {
            false
        }
    }

    /**
     * Check if the url does not have any path data
     * e.g. a bare host with or without a trailing slash returns true
     */
    private fun isURLWithNoPath(url: String?): Boolean {
        val path = uriUtil.getPath(url)
        // A null path is not in this list, so it yields false.
        return path in listOf("", "/")
    }

    private fun isValidURL(url: String?): Boolean {
        return uriUtil.getHost(url) != null
    }

    private fun isUrlWithHTML(url: String): Boolean = url.contains(".html", true)
    fun isUrlHomePage(url: String): Boolean {
        // True only for a bare configured-domain URL without .html that already carries the joined
        // query strings, which is the form modifyURLForHeaderFooter produces for a host with no
        // path.
        return hostSupportsNativeHeaderFooter(url) && !isUrlWithHTML(url) && url.contains(queryStrings.joinToString(separator = "&"), ignoreCase = false) && isURLWithNoPath(url)
    }

    fun isWarehouseSelectorFlagOn(): Boolean {
        return featureFlag.isWarehouseSelectorFeatureFlagOn()
    }

    internal fun loadHeaderFooterConfigData() {
        // A null config leaves the previous lists in place.
        ecomRequestTaggingRemoteConfigProvider.getConfigDto().also { ecomRequestTaggingConfig ->
            ecomRequestTaggingConfig?.let {
                domains = it.domains.toMutableList()
                queryStrings = it.queryStrings.toMutableList()
                subDirectories = it.subDirectories.toMutableList()
            }
        }
    }

    companion object {
        // sitemap-subcategory
        const val SITEMAP_SUBCATEGORY = "sitemaps/categories"
    }
}
