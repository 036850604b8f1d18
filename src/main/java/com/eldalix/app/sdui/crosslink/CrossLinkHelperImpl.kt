/*
 * Turns cross-link URLs from server-driven content into a routing decision and into search query
 * maps for native screens. shouldRedirectNativeState is the main entry point: it takes the first
 * non-empty of its first two URL arguments and tests warehouse, product, feature page, coupon,
 * search and category landing cases in a fixed order, falling back to opening the link on the web.
 * parseQueryParams decodes and filters a URL's query, and prepareQueryParam turns the result into
 * "fq={!tag=key}key:(values)" filter strings joined with "&" under the FILTER key.
 * mapLucidToGrsKeywords and mapRefine instead convert a refine value into GRS search keys. Feature
 * flags, remote config providers and the redirect page configuration decide which routes are open,
 * and the module settings cache, read by blocking on the IO dispatcher, maps unknown query keys to
 * attribute names.
 */
package com.eldalix.app.sdui.crosslink

import android.net.Uri
import android.util.Log
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.sdui.contentstack.cache.ModuleSettingsPageCache
import com.eldalix.app.sdui.contentstack.model.filters.FilterPropertyWrapper
import com.eldalix.app.sdui.contentstack.model.modulesettings.ItemDto
import com.eldalix.app.sdui.contentstack.model.modulesettings.ModuleSettingsEntriesDto
import com.eldalix.app.sdui.contentstack.model.modulesettings.ModuleSettingsResultsDto
import com.eldalix.app.sdui.data.repository.RedirectConfigProvider
import com.eldalix.app.sdui.util.ContentTypeUid
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.remoteconfig.CategoryLandingRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.GrsCategoryLandingRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.PdpRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Implementation of CrossLinkHelper that parses cross-link URLs and decides where to route them.
 * It extracts query parameters and maps frontend filter keys to search filters.
 */
@Singleton
class CrossLinkHelperImpl @Inject constructor(
    private val searchRemoteConfig: SearchRemoteConfigProvider,
    private val categoryLandingRemoteConfigProvider: CategoryLandingRemoteConfigProvider,
    private val grsCategoryLandingRemoteConfigProvider: GrsCategoryLandingRemoteConfigProvider,
    private val pdpRemoteConfigProvider: PdpRemoteConfigProvider,
    private val featureFlag: FeatureFlag,
    private val localeUtil: LocaleUtil,
    private val logger: Logger,
    private val redirectConfigProvider: RedirectConfigProvider,
    private val analyticsDataHelper: AnalyticsDataHelper,
    private val moduleSettingsPageCache: ModuleSettingsPageCache,
    private val json: Json,
) : CrossLinkHelper, UrlModifierHelper {

    /**
     * Shared keys and fragments for query parsing and filter building; filter strings use the form
     * "fq={!tag=K}K:(V)", so the same key string acts as tag and field name.
     */
    companion object {
        private const val TAG = "CrossLinkHelper"
        private const val NAT_APP = "NATAPP"
        private const val QPARAM_HIDE_UNAVAILABLE_ITEMS = "hide-unavailable-items"
        private const val QPARAM_FACET = "deliveryFacetFlag"
        private const val DEPT = "dept"
        private const val PUSH_ID = "PUSHID"
        private const val SP = "sp"
        private const val COSTID = "COSTID"
        const val LANG_ID = "langId"
        const val EXT_ID = "EXTID"
        const val UTM_SOURCE = "utm_source"
        const val QPARAM_HTML_PATH = "htmlpath"
        const val QPARAM_IS_NAVIGATION = "IsNavigation"
        const val COSTCO_TRAVEL = "costcotravel"
        const val QPARAM_ADBUTLERID = "ADBUTLERID"
        const val IN_WAREHOUSE = "InWarehouse"
        const val TWO_DAY_DELIVERY = "2DayDelivery"
        const val SHIP_IT = "ShipIt"
        const val INCORRECT_PRICE_RANGE_INDICATOR = " to "
        const val CORRECT_PRICE_RANGE_INDICATOR = " TO "
        const val PROGRAM_TYPE = "programType"
        const val PROGRAM_TYPES = "program_types"
        const val SORT = "sort"
        const val FILTER = "filter"
        const val LUCID_RATING_KEY = "item_rating_value"
        private const val QPARAM_GRS_FACET = "program_types"
        const val PRICE_ATTRIBUTE = "price"
        const val BRAND_ATTRIBUTE = "Brand_attr"
        const val BRAND_GRS_ATTRIBUTE = "brands"
        const val ATTR_KEYWORD = "_attr"
        const val BRAND_KEYWORD = "brand"
        private const val LUCID_FILTER_KEY_PRGM_EGBT = "item_program_eligibility"
        // search map keys
        const val GRS_PRICE_KEY = "inventory(847, price)"
        const val GRS_RATING_KEY = "rating"
        const val BUY_IN_WAREHOUSE = "buyInWarehouse"
        private const val WAREHOUSE_KEY_CITY = "city"
        private const val WAREHOUSE_KEY_STATE = "state"
        const val WAREHOUSE_KEY_STORENUMBER = "storenumber"
        private const val WAREHOUSE_LOCATION = "/warehouse-locations"
        const val QPARAM_KEYWORD = "keyword"
        /**
         * Used with matches(), so it holds only when the whole value is one bracketed group with
         * no parentheses inside, e.g. "[10 TO 50]".
         */
        const val PARANTHESES_REGEX_PATTERN = "\\[([^()]*)\\]"
        private const val COSTCO_DOMAIN = "https://www.store.example/"
        private const val COSTCO_DOMAIN_CA = "https://www.store-ca.example/"
        private const val QPARAM_REFINE = "refine"
        private const val QPARAM_REFINEMENT = "refinement"
        const val PRICE_RANGE_FILTER = "item_location_pricing_salePrice"
        private const val QPARAM_SORT = "sortBy"
        /**
         * Fallback block list for parseQueryParams, used only when
         * searchRemoteConfig.blockedCrossLinkParams is null; a non-null remote list replaces it
         * entirely rather than adding to it.
         */
        private val exemptedParams: List<String> = listOf(COSTID, DEPT, SP, PUSH_ID, NAT_APP, QPARAM_ADBUTLERID, UTM_SOURCE, LANG_ID, EXT_ID)
    }

    /**
     * Returns the URL unchanged only when native category landing is on globally and for this
     * item, the URL is not blocked, the URL is non-empty, and the page is either a category
     * landing page or a generic landing page reached through navigation; otherwise null.
     */
    override fun fetchClpReferenceLink(
        isNativeCategoryFlagOn: Boolean?,
        pageId: String?,
        url: String?,
        isNavigation: Boolean,
    ): String? {
        // A null URL counts as not blocked here, but the later isNullOrEmpty check still turns it
        // into a null result.
        val isBlockedCategory = if (url != null) isBlockedCategory(url) else false
        // Example: a category landing page id with both flags on and an unblocked "/tvs.html"
        // returns "/tvs.html"; the same URL on a generic landing page with isNavigation false
        // returns null.
        return if (featureFlag.isNativeCategoryLandingFlagOn && !isBlockedCategory && isNativeCategoryFlagOn == true && ((pageId == ContentTypeUid.GENERIC_LANDING_PAGE.type && isNavigation) || pageId == ContentTypeUid.CATEGORY_LANDING_PAGE.type)
            && !url.isNullOrEmpty()
            ) url
            else null
    }

    /**
     * Redirects to the native coupon page only if the page id is configured
     * for the generic content page in the redirect configuration.
     */
    private fun shouldRedirectToCoupon(urlString: String): Boolean {
        // With the native coupon flag off, the redirect configuration is never consulted.
        return if (featureFlag.isNativeCouponPageEnabled) {
           isValidPageId(urlString)
        } else {
            false
        }
    }

    /**
     * Returns false when there is no generic_content_page entry or it has no pathArray; otherwise
     * true if either non-null URL holds a configured path as a full segment.
     */
    override fun isValidGenericPage(url: String?, link: String?): Boolean {
        val genericPageConfig = redirectConfigProvider.pages
            .find { it.contentTypeId == "generic_content_page" }

        val validPaths = genericPageConfig?.pathArray ?: return false

        val urlsToCheck = listOfNotNull(url, link)

        // A path matches inside as "/path/" or at the end as "/path", case-insensitively; with
        // path "savings", ".../savings/x" and ".../SAVINGS" match but ".../savingsplus" does not.
        return urlsToCheck.any { urlToCheck ->
            validPaths.any { path ->
                urlToCheck.contains("/$path/", ignoreCase = true) ||
                        urlToCheck.endsWith("/$path", ignoreCase = true)
            }
        }
    }

    /**
     * Checks if a page ID exists in the redirect configuration
     * for contentTypeId: Generic Content Page
     */
    private fun isValidPageId(pageId: String): Boolean {
        // runCatching turns any failure while reading the configuration into false.
        return runCatching {
            val genericPageConfig = redirectConfigProvider.pages
                .find { it.contentTypeId == "generic_content_page" }
            // Matching is by substring: the given id matches when it appears anywhere in a
            // configured id, ignoring case, so "coupons" matches a configured "weekly-coupons".
            val isValidId = genericPageConfig?.pageIds?.find { id -> id.contains(pageId, ignoreCase = true) }?.isNotEmpty()
            isValidId == true
        }.getOrDefault(false)
    }

    /**
     * Check if the page ID is in the blocked list
     * for contentTypeId: Generic Content Page
     */
    override fun isBlockedGenericPageId(pageId: String): Boolean {
        // Same substring rule as isValidPageId, but against blockedPageIds; any exception gives
        // false, which means not blocked.
        return runCatching {
            val genericPageConfig = redirectConfigProvider.pages
                .find { it.contentTypeId == "generic_content_page" }

            val isBlocked = genericPageConfig?.blockedPageIds?.find { id -> id.contains(pageId, ignoreCase = true) }?.isNotEmpty()
            isBlocked == true
        }.getOrDefault(false)
    }

    private fun shouldRedirectToNativeFeaturePage(): Boolean {
        return featureFlag.isNativeFeaturePageEnabled
    }

    /**
     * Checks whether either URL contains one of the configured feature page paths.
     */
    private fun isValidFeaturePage(
        url1: String?,
        url2: String?,
    ): Boolean {
        // Same path-segment rule as isValidGenericPage, applied to the feature_page entry; a
        // missing entry or pathArray gives false.
        val pathArray = redirectConfigProvider.pages
            .firstOrNull { it.contentTypeId == "feature_page" }
            ?.pathArray ?: return false

        // A null URL counts as not matching; each URL is tested independently, so either one
        // matching is enough.
        val url1Valid = url1?.let { url ->
            pathArray.any { path ->
                url.contains("/$path/", ignoreCase = true) ||
                        url.endsWith("/$path", ignoreCase = true)
            }
        } ?: false

        val url2Valid = url2?.let { url ->
            pathArray.any { path ->
                url.contains("/$path/", ignoreCase = true) ||
                        url.endsWith("/$path", ignoreCase = true)
            }
        } ?: false

        val result = url1Valid || url2Valid

        return result
    }

    private fun getFeaturePageUrl(
        url: String?,
        clpCategoryUrl: String?,
    ): String? {
        // Prefers the first URL and falls back to the category URL; in both cases it returns the
        // page id found after "/f/", not the whole URL.
        return if (url?.isNotEmpty() == true && url.contains("/f/")) {
            getPageIdFromFeaturePageUrl(url)
        } else if (clpCategoryUrl?.isNotEmpty() == true && clpCategoryUrl.contains("/f/")) {
            getPageIdFromFeaturePageUrl(clpCategoryUrl)
        } else {
            null
        }
    }

    private fun isBlockedFeaturePageId(pageId: String): Boolean {
        // Blocked check for feature pages, using the same substring rule and the same
        // false-on-error behaviour as the generic page check.
        return runCatching {
            val genericPageConfig = redirectConfigProvider.pages
                .find { it.contentTypeId == "feature_page" }
            val isBlocked = genericPageConfig?.blockedPageIds?.find { id -> id.contains(pageId, ignoreCase = true) }?.isNotEmpty()
            isBlocked==true
        }.getOrDefault(false)
    }

    /**
     * Converts a Lucid refine value into fq filter queries, grouping the values of each key
     */
    @Throws(UnsupportedEncodingException::class)
    private fun parseAndConvertRefine(
        refineStr: String,
        currentString: StringBuilder,
        searchMap: MutableMap<String, String>,
    ): String {
        // Refine items may be split by a literal "||" or by its URL-encoded form "%7C%7C"; the raw
        // form is chosen when present anywhere in the value.
        val separator = "||"
        val refineArr = if (refineStr.contains(separator)) {
            refineStr.split(separator)
        } else {
            refineStr.split(URLEncoder.encode(separator, "utf-8"))
        }
        val list: MutableList<String> = mutableListOf()

        val groupedRestructuredPrices = mutableMapOf<String, String>()

        for (refineItem in refineArr) {
            // Splits on the first hyphen only, so "Brand_attr-Acme-Pro" gives key "Brand_attr" and
            // value "Acme-Pro"; items without a hyphen are dropped.
            val attributeValueArr = Regex("-").split(refineItem, 2)
            if (attributeValueArr.size == 2) {
                val key = attributeValueArr[0].trim()
                // Form-encoded "+" is turned into a space before URL decoding, so "in+stock"
                // becomes "in stock".
                val value = attributeValueArr[1].replace("+", " ").trim()

                // Skips a program eligibility item when that filter was already written into
                // currentString by an earlier parameter, which avoids a duplicate tag.
                if (key == LUCID_FILTER_KEY_PRGM_EGBT && currentString.contains(LUCID_FILTER_KEY_PRGM_EGBT)
                ) {
                    continue
                }
                try {
                    val decodedValue = decodeUrl(value)

                    // Unbracketed price lists are wrapped per range: "10 to 50,100 to 200" becomes
                    // "[10 to 50] OR [100 to 200]", and the lowercase " to " is then changed to "
                    // TO ".
                    if (key == PRICE_RANGE_FILTER && !decodedValue.matches(Regex(PARANTHESES_REGEX_PATTERN))) {
                        val numbers = decodedValue.split(",").filter { it.isNotBlank() }
                        var formattedValue = numbers.joinToString(" OR ") { "[${it.trim()}]" }

                        // Append to existing restructured price value if key already exists
                        if (groupedRestructuredPrices.containsKey(key)) {
                            formattedValue = "${groupedRestructuredPrices.getValue(key)} OR $formattedValue"
                        }

                        groupedRestructuredPrices[key] = formattedValue.replace(INCORRECT_PRICE_RANGE_INDICATOR, CORRECT_PRICE_RANGE_INDICATOR)

                    } else {
                        // Other values, including already bracketed prices, are quoted one by one:
                        // "Acme,Zen" becomes "\"Acme\" OR \"Zen\"".
                        val attributes = decodedValue.split(",").filter { it.isNotBlank() }
                        var formattedValue =
                            attributes.joinToString(" OR ") { "\"${it.trim()}\"" }

                        // Append to existing value if key already exists (from refine)
                        if (groupedRestructuredPrices.containsKey(key)) {
                            formattedValue = "${groupedRestructuredPrices.getValue(key)} OR $formattedValue"
                        }

                        val filterQueryStr = searchMap[FILTER]

                        // A key already mentioned anywhere in the FILTER built so far is not added
                        // again, so a filter from an earlier query parameter takes precedence.
                        if (filterQueryStr == null || !filterQueryStr.contains(key)) {
                            groupedRestructuredPrices[key] = formattedValue
                        }
                    }
                } catch (e: UnsupportedEncodingException) {
                    Log.e(
                        TAG,
                        "Error decoding the url string: ${e.message}",
                    )
                }
            }
        }
        // Build list from grouped values
        for ((key, value) in groupedRestructuredPrices) {
            // Example: key Brand_attr with "\"Acme\"" becomes
            // "{!tag=Brand_attr}Brand_attr:(\"Acme\")"; each entry is then prefixed with "fq=" and
            // entries are joined with "&".
            list.add("{!tag=$key}$key:($value)")
        }
        return list.joinToString("&") { "fq=$it" }
    }

    /**
     * Builds the search query params from the query of the given URL
     */
    private fun prepareQueryParam(url: String): Map<String, String> {
        // Parameters are handled in the order parseQueryParams inserted them, and most branches
        // append to FILTER with "&", so earlier parameters decide which duplicate filters are
        // kept.
        val queryParams = parseQueryParams(url)
        val queryMap = mutableMapOf<String, String>()
        // Collects converted refine, sort and keyword text; it is only read to detect an existing
        // program eligibility filter and is not part of the returned map.
        var currentString = StringBuilder()

        // Both flags are sticky: once a parameter sets one to true it stays true, and
        // getFinalSearchQueryMap applies them after all parameters are read.
        var showOutOfStock = false
        var programProperty = false

        for ((key, value) in queryParams) {
            when (key) {
                BUY_IN_WAREHOUSE -> {
                    if (value == "true") {
                        if(queryMap.containsKey(FILTER)){
                            // A "true" value adds the InWarehouse program eligibility filter; any
                            // other value adds nothing.
                            queryMap[FILTER] = queryMap[FILTER] + "&fq={!tag=$LUCID_FILTER_KEY_PRGM_EGBT}$LUCID_FILTER_KEY_PRGM_EGBT:(\"$IN_WAREHOUSE\")"
                        } else {
                            queryMap[FILTER] = "fq={!tag=$LUCID_FILTER_KEY_PRGM_EGBT}$LUCID_FILTER_KEY_PRGM_EGBT:(\"$IN_WAREHOUSE\")"
                        }
                    }
                }

                QPARAM_HIDE_UNAVAILABLE_ITEMS -> {
                    // Any value other than "in-stock" marks out-of-stock items as wanted, which
                    // later removes the in-stock availability filter.
                    showOutOfStock = updateShowOutOfStockWithHideUnavailableItems(showOutOfStock, value)
                }

                GRS_RATING_KEY -> {
                    // Takes the first number of each parenthesised group: "(4,5),(3,5)" becomes
                    // "\"4 & Up\" OR \"3 & Up\"".
                    val starUpValue = Regex("\\(([^)]+)\\)").findAll(value)
                        .map { matchResult ->
                            val content = matchResult.groupValues[1]
                            val firstNumber = content.split(",").first().trim()
                            "\"$firstNumber & Up\""
                        }
                        .joinToString(" OR ")

                    val filterValue = "fq={!tag=$LUCID_RATING_KEY}$LUCID_RATING_KEY:($starUpValue)"
                    if(queryMap.containsKey(FILTER)){
                        queryMap[FILTER] = queryMap[FILTER] + "&" + filterValue
                    } else {
                        queryMap[FILTER] = filterValue
                    }
                }

                QPARAM_REFINE -> {
                    // The separator is added before the conversion result, so an empty conversion
                    // still leaves a trailing "&" in currentString.
                    if (currentString.isNotEmpty()) currentString.append("&")
                    // Convert Lucid format to GRS format
                    val convertedRefine = parseAndConvertRefine(value, currentString, queryMap)
                    currentString.append(convertedRefine)
                    if (convertedRefine.isNotEmpty()) {
                        if(queryMap.containsKey(FILTER)) {
                            val filter = queryMap[FILTER]
                            if (filter == null || !filter.contains(convertedRefine)) {
                                queryMap[FILTER] = queryMap[FILTER] + "&" + convertedRefine
                            } else {
                                queryMap[FILTER] = convertedRefine
                            }
                        } else {
                            queryMap[FILTER] = convertedRefine
                        }
                    }

                    // A refine value without an in-stock availability item, in either encoding,
                    // also asks for out-of-stock items to be shown.
                    showOutOfStock = updateShowOutOfStockWithRefine(showOutOfStock, value)
                    // Refine values that already select the ShipIt program turn on the ShipIt
                    // filter that getFinalSearchQueryMap adds later.
                    programProperty = updateDeliveryWithRefine(programProperty, value)

                }

                QPARAM_SORT -> {
                    if (currentString.isNotEmpty()) currentString.append("&")
                    currentString.append("$SORT=$value")
                    // Stored under "sort" rather than the incoming "sortBy"; "+" characters in the
                    // value are turned into spaces later.
                    queryMap[SORT] = value
                }

                QPARAM_KEYWORD -> {
                    // The keyword is kept raw here; "+" to space conversion happens in
                    // getFinalSearchQueryMap.
                    queryMap[QPARAM_KEYWORD] = value

                    if (currentString.isNotEmpty()) currentString.append("&")
                    currentString.append("$QPARAM_KEYWORD=$value")
                }

                QPARAM_FACET -> {
                    if (value == "true" && !currentString.contains(LUCID_FILTER_KEY_PRGM_EGBT)) {
                        if (currentString.isNotEmpty()) currentString.append("&")
                        currentString.append("fq={!tag=$LUCID_FILTER_KEY_PRGM_EGBT}$LUCID_FILTER_KEY_PRGM_EGBT:(\"$SHIP_IT\")")
                        queryMap[FILTER] =
                            "fq={!tag=$LUCID_FILTER_KEY_PRGM_EGBT}$LUCID_FILTER_KEY_PRGM_EGBT:(\"$SHIP_IT\")"
                    }
                    programProperty = updateDeliveryWithFacet(programProperty, value)
                }

                PRICE_ATTRIBUTE -> {
                    // Converts each parenthesised group with at least two numbers into a range of
                    // its first and last: "(10,50),(100,200)" becomes "[10 TO 50] OR [100 TO
                    // 200]"; a group with one number is dropped.
                    val values = Regex("\\(([^)]+)\\)").findAll(value)
                        .mapNotNull { matchResult ->
                            val content = matchResult.groupValues.getOrNull(1) ?: return@mapNotNull null
                            val numbers = content.split(",").map { it.trim() }.filter { it.isNotEmpty() }
                            if (numbers.size > 1) {
                                "[${numbers.first()} TO ${numbers.last()}]"
                            } else {
                                null
                            }
                        }
                        .joinToString(" OR ")

                    val filterValue = "fq={!tag=$PRICE_RANGE_FILTER}$PRICE_RANGE_FILTER:($values)"
                    if(queryMap.containsKey(FILTER)){
                        queryMap[FILTER] = queryMap[FILTER] + "&" + filterValue
                    } else {
                        queryMap[FILTER] = filterValue
                    }

                }

                PROGRAM_TYPES, PROGRAM_TYPE -> {
                    // Only the three exact program names are accepted; any other value, including
                    // a comma-joined list, adds no filter.
                    if (value == SHIP_IT || value == TWO_DAY_DELIVERY || value == IN_WAREHOUSE) {
                        val filterValue = "fq={!tag=$LUCID_FILTER_KEY_PRGM_EGBT}$LUCID_FILTER_KEY_PRGM_EGBT:(\"$value\")"
                        if(queryMap.containsKey(FILTER)){
                            queryMap[FILTER] = queryMap[FILTER] + "&" + filterValue
                        } else {
                            queryMap[FILTER] = filterValue
                        }
                    }
                }

                QPARAM_ADBUTLERID -> {
                    // Reached only when a remote block list is configured that does not contain
                    // this key, since the fallback list drops it in parseQueryParams.
                    analyticsDataHelper.setAdButlerId(value)
                }

                else -> {
                    // Any other key is treated as an attribute filter; its value is split on
                    // commas and each part quoted.
                    val attributes = getAttributesFromQuery(value)
                    // Blocks the calling thread until the module settings cache has been read on
                    // the IO dispatcher.
                    runBlocking(Dispatchers.IO) {
                        val cache: ModuleSettingsResultsDto? = moduleSettingsPageCache.getCache()
                        val modules = cache?.entries?.flatMap {
                            it?.mapToFilterPropertyWrapper(json).orEmpty()
                        }
                        // Looks up the attribute name first in the filter attributes and then in
                        // the standard items, and falls back to the raw query key, logged as
                        // unknown.
                        val attribute = modules?.firstNotNullOfOrNull { it.attributes?.findMatchingKey(key) }
                            ?: modules?.firstNotNullOfOrNull { it.standardItem?.findMatchingKey(key) }
                            ?: run {
                                val requestKey = key
                                logger.info(TAG, "Unknown parameter: $requestKey with value: $value")
                                key
                            }

                        val filterValue = "fq={!tag=$attribute}$attribute:($attributes)"
                        if(queryMap.containsKey(FILTER)){
                            val filterQueryStr = queryMap[FILTER]
                            // An attribute name already present anywhere in FILTER is not added a
                            // second time.
                            if(filterQueryStr == null || !filterQueryStr.contains(attribute)){
                                queryMap[FILTER] = queryMap[FILTER] + "&" + filterValue
                            } else {
                                queryMap[FILTER] = filterQueryStr
                            }
                        } else {
                            queryMap[FILTER] = filterValue
                        }
                    }
                }
            }
        }
        return getFinalSearchQueryMap(url, queryMap, showOutOfStock, programProperty)
    }

    /**
     * Builds an OR-joined list of quoted attribute values from a comma separated query value
     */
    private fun getAttributesFromQuery(value: String): String {
        // Splits on both encoded and plain commas, decodes and trims each part, and drops empty
        // ones: "Acme%2C Zen," becomes "\"Acme\" OR \"Zen\"".
        return value.split("%2C", ",")
            .map { "\"${decodeUrl(it).trim()}\"" }
            .filter { it.isNotBlank() && it != "\"\"" }
            .joinToString(" OR ")
    }

    /**
     * Finds the settings entry whose queryParamKey equals the query key, ignoring case, and builds
     * the attribute name from that entry's map key.
     */
    private fun Map<String?, ItemDto?>.findMatchingKey(queryKey: String): String? {
        return entries
            .firstNotNullOfOrNull { (key, value) ->
                if (value?.queryParamKey?.equals(queryKey, true) == true) {
                    // Each underscore-separated word gets a capital first letter: "screen_size"
                    // becomes "Screen_Size", giving "Screen_Size_attr".
                    val words = key.orEmpty().split("_").joinToString("_") { word ->
                        word.replaceFirstChar { it.uppercase() }
                    }
                    // "brands" in any case maps to the fixed brand attribute name instead of
                    // gaining the suffix.
                    val attrName = if (words.equals("brands", ignoreCase = true)) {
                        "Brand_attr"
                    } else {
                        words + "_attr"
                    }
                    attrName
                } else null
            }
    }

    private fun updateDeliveryWithFacet(programProperty: Boolean, value: String): Boolean {
        // True once any deliveryFacetFlag parameter equals "true".
        return programProperty || (value == "true")
    }

    private fun updateDeliveryWithRefine(programProperty: Boolean, value: String): Boolean {
        // True once any refine value selects the ShipIt program eligibility item.
        return (programProperty || (value.contains("${LUCID_FILTER_KEY_PRGM_EGBT}-$SHIP_IT")))
    }

    /**
     * True once any refine value lacks the in-stock availability item in both its "+" and space
     * spellings.
     */
    private fun updateShowOutOfStockWithRefine(
        showOutOfStock: Boolean,
        value: String
    ) =
        showOutOfStock || (
                !value.contains("item_location_availability-in+stock") &&
                        !value.contains(
                            "item_location_availability-in stock"
                        ))

    /**
     * True once any hide-unavailable-items value is something other than "in-stock".
     */
    private fun updateShowOutOfStockWithHideUnavailableItems(
        showOutOfStock: Boolean,
        value: String
    ) = (showOutOfStock || value != "in-stock")

    /**
     * Removes the in-stock availability filter when out of stock items are shown
     */
    private fun updateItemLocationAvailability(filter: String?, showOutOfStock: Boolean): String {
        // The in-stock filter is matched with its leading "&", which the first filter also has
        // because getFinalSearchQueryMap prefixes FILTER with "&" before calling this.
        val filterValue = filter ?: ""
        val inStockFilter = "&fq={!tag=item_location_availability}item_location_availability:(\"in stock\")"
        val hasInStockFilter = filterValue.contains(inStockFilter)
        // Removed only when out-of-stock items were asked for; an absent FILTER comes back as an
        // empty string.
        return if (showOutOfStock && hasInStockFilter) {
            filterValue.replace(inStockFilter, "")
        } else {
            filterValue
        }
    }

    /**
     * Adds the ShipIt program eligibility filter when it is requested and not present yet
     */
    private fun updateItemProgramEligibility(filter: String?, prgmEgbtProperty: Boolean): String {
        // Appends the ShipIt filter, with its leading "&", only when requested and not already
        // present in exactly this form.
        val filterValue = filter ?: ""
        val shipItFilter = "&fq={!tag=$LUCID_FILTER_KEY_PRGM_EGBT}$LUCID_FILTER_KEY_PRGM_EGBT:(\"$SHIP_IT\")"
        val hasShipItFilter = filterValue.contains(shipItFilter)
        return if (prgmEgbtProperty && !hasShipItFilter) {
            filterValue + shipItFilter
        } else {
            filterValue
        }
    }

    private fun getFinalSearchQueryMap(
        url: String,
        queryMap: MutableMap<String, String>,
        showOutOfStock: Boolean,
        prgmEgbtProperty: Boolean,
    ): Map<String, String> {

        // Prefixing "&" lets the caller append FILTER directly to a query string and lets the
        // later helpers match "&fq=" for the first filter too.
        if (queryMap.containsKey(FILTER)) {
            val filterVal = queryMap[FILTER]
            if( filterVal!=null && filterVal.isNotEmpty()) {
                queryMap[FILTER] = "&$filterVal"
            }
        }

        if (queryMap.containsKey(SORT)){
            // Turns form-encoded "+" into spaces, so "price+desc" becomes "price desc".
            queryMap[SORT]?.let { queryMap[SORT] = it.replace("+", " ") }
        }

        if (queryMap.containsKey(QPARAM_KEYWORD)){
            queryMap[QPARAM_KEYWORD]?.let { queryMap[QPARAM_KEYWORD] = it.replace("+", " ") }
        }

        // Navigation flags are added only for .html URLs that produced at least one search entry;
        // htmlpath is the URL path, e.g. "/tvs.html".
        if (queryMap.isNotEmpty() && url.contains(".html")) {
            queryMap[QPARAM_IS_NAVIGATION] = "true"
            queryMap[QPARAM_HTML_PATH] = extractPathFromUrl(url)
        }

        // After this block FILTER is always set, possibly to an empty string, which
        // removeInvalidKeys then drops.
        if (queryMap.isNotEmpty()) {
            queryMap[FILTER] =
                updateItemLocationAvailability(queryMap[FILTER], showOutOfStock)
            queryMap[FILTER] =
                updateItemProgramEligibility(queryMap[FILTER], prgmEgbtProperty)
        }

        return removeInvalidKeys(queryMap)
    }

    private fun getSearchKeyword(url: String?): String {
        // A null URL or a URL without a keyword parameter gives an empty keyword.
        if (url == null) return ""
        val params = parseQueryParams(url)
        return params[QPARAM_KEYWORD] ?: ""
    }

    /**
     * Only runs with the native search flag on; the navigation URL is tried first, and the
     * destination URL only if the first gave an empty map.
     */
    private fun getSearchMap(
        searchOrBrowseNavUrl: String?,
        destinationUrl: String?,
    ): Map<String, String> {
        var searchQueryParams = emptyMap<String, String>()
        if (featureFlag.isNativeSearchFlagOn) {
            // Try to extract query params from searchOrBrowseNavUrl
            if (searchOrBrowseNavUrl != null) {
                searchQueryParams = getNaiveSearchFromURLQueryParam(searchOrBrowseNavUrl) ?: emptyMap()
                if (searchQueryParams.isNotEmpty()) {
                    val messageToLog = "CrossLink QueryParams found in NavURL: $searchQueryParams"
                    Log.d(TAG, messageToLog)
                    return searchQueryParams
                }
            }
            // If not found in searchOrBrowseNavUrl, try destinationUrl
            if (destinationUrl != null) {
                Log.d(TAG, "CrossLink Destination URL: $destinationUrl")
                searchQueryParams = getNaiveSearchFromURLQueryParam(destinationUrl) ?: emptyMap()

                if (searchQueryParams.isNotEmpty()) {
                    val messageToLog =
                        "CrossLink QueryParams found in destination URL: $searchQueryParams"
                    Log.d(TAG, messageToLog)
                    return searchQueryParams
                }
            }
        }
        return emptyMap()
    }

    /**
     * Builds warehouse navigation parameters for warehouse location links and returns an empty map
     * for any other URL.
     */
    fun getWarehouseMap(destinationUrl: String?): Map<String, String> {
        val warehouseQueryParams = mutableMapOf<String, String>()
        if (destinationUrl != null && destinationUrl.contains(WAREHOUSE_LOCATION)) {
            // The bare list path asks for the warehouse tab, marked by store number "-1".
            if (destinationUrl == WAREHOUSE_LOCATION) {
                warehouseQueryParams[WAREHOUSE_KEY_STORENUMBER] = "-1"
                Log.d(
                    TAG,
                    "crosslink warehouse tab navigation $warehouseQueryParams"
                )
                return warehouseQueryParams
            }
            try {
                val decodedUrl = decodeUrl(destinationUrl)
                // Parses the last segment: "Springfield-IL-123.html" gives city "Springfield",
                // state "IL" and store number "123".
                val warehouseInfo = decodedUrl.substringAfterLast("/")
                val regex =
                    """([^-]+)-([^-]+)-(\d+)\.html""".toRegex()
                val matchResult = regex.find(warehouseInfo)
                matchResult?.let {
                    val (city, state, storeNumber) = it.destructured
                    warehouseQueryParams[WAREHOUSE_KEY_CITY] = city
                    warehouseQueryParams[WAREHOUSE_KEY_STATE] = state
                    warehouseQueryParams[WAREHOUSE_KEY_STORENUMBER] = storeNumber
                } ?: run {
                    Log.e(TAG, "Failed to match warehouseInfo: $warehouseInfo")
                }
            } catch (e: IllegalArgumentException) {
                val baseErrorMessage =
                    "URL decoding failed for queryParam $destinationUrl: ${e.message}"
                Log.e(
                    TAG,
                    baseErrorMessage,
                )
            }

            Log.d(
                TAG,
                "crosslink warehouse detail navigation: $warehouseQueryParams"
            )
            return warehouseQueryParams
        }
        return emptyMap()
    }

    /**
     * Drops entries whose value is blank or the literal text "null", which string concatenation
     * with a missing value can produce, and returns the same map it changed.
     */
    private fun removeInvalidKeys(map: MutableMap<String, String>): Map<String, String> {
        val invalidKeys = mutableMapOf<String, String>()
        map.forEach { (key, value) ->
            if (value.isBlank() || value == "null") {
                invalidKeys[key] = value
            }
        }
        invalidKeys.keys.forEach { map.remove(it) }
        return map
    }

    private fun getPagedIdFromUrl(url: String): String {
        val urlWithoutTrailingSlash = url.removeSuffix("/")
        val lastPart = urlWithoutTrailingSlash.substringBeforeLast("/")
        return url.replace(lastPart, "")
    }

    /**
     * Extracts the page ID from a GRS URL.
     *
     * Steps:
     * 1. Removes any trailing slash from the URL.
     * 2. Gets the part after the last "/c/" — this could be a path or page ID.
     * 3. Cuts off anything after a "?" (i.e., query parameters).
     */
    private fun getPageIdFromGrsUrl(url: String): String {
        val urlWithoutTrailingSlash = url.removeSuffix("/")
        return urlWithoutTrailingSlash.substringAfterLast("/c/").substringBefore("?")
    }

    /**
     * Extracts the pageId from a feature URL under a "/f/" path.
     *
     * Supports:
     *  - /f/woman (direct)
     *  - /f/-/woman (with redirect)
     */
    private fun getPageIdFromFeaturePageUrl(url: String): String? {
        if (url.isBlank()) return null
        // Matches "/f/name" and "/f/-/name", ignoring case, and keeps the segment up to the first
        // dot: "/f/-/woman.html?x=1" gives "woman"; no match gives null.
        val regex = Regex("""/f(?:/-)?/([^/?#]+)""", RegexOption.IGNORE_CASE)
        val match = regex.find(url)
        return match?.groups?.get(1)?.value?.substringBefore('.')
    }

    /**
     * Last path segment cut at ".html": "/tvs.html?x=1" gives "tvs"; a URL without path segments
     * gives "".
     */
    override fun getPageId(url: String): String =
        Uri.parse(url)?.lastPathSegment?.substringBefore(".html") ?: ""

    /**
     * Returns the path of the URL, or an empty string if it cannot be parsed.
     */
    private fun extractPathFromUrl(linkUrl: String): String = try {
        // Relative links get the locale domain before parsing; any parse failure gives an empty
        // path.
        convertToValidUrl(linkUrl).path
    } catch (e: Exception) {
        ""
    }

    /**
     * Chooses the domain from the device locale, Canadian English and French taking the Canadian
     * domain and all others the default; the leading slash is removed because both domains already
     * end in "/".
     */
    override fun getCategoryUrlWithDomain(urlString: String): String {
        var relativePath: String = if (urlString.startsWith("/")) urlString.removePrefix("/") else urlString

        return when (localeUtil.getDeviceLocale()) {
            Locale.CANADA, Locale.CANADA_FRENCH -> "${COSTCO_DOMAIN_CA}${relativePath}"
            Locale.US  -> "${COSTCO_DOMAIN}${relativePath}"
            else  -> "${COSTCO_DOMAIN}${relativePath}"
        }
    }

    private fun convertToValidUrl(urlString: String): URL {
        val fullUrlString = if (urlString.startsWith("http://") || urlString.startsWith("https://")) {
            urlString
        } else {
            getCategoryUrlWithDomain(urlString)
        }
        return URL(fullUrlString)
    }

    private fun decodeUrl(url: String): String {
        return try {
            // On any decoding failure, such as a stray "%zz", the input is logged and returned
            // unchanged.
            URLDecoder.decode(url, StandardCharsets.UTF_8.name())
        } catch (e: Exception) {
            Log.e(TAG, "exception while decoding url: $url")
            url
        }
    }

    /**
     * Extracts the actual navigation URL from a safe link URL.
     * Handles both encoded and non-encoded nested URLs in the 'url' parameter.
     */
    private fun extractActualUrl(safeLinkUrl: String): String {
        // The url query parameter comes back decoded from Uri, and decodeUrl decodes it once more,
        // so a doubly encoded nested URL ends up plain; without that parameter the original link
        // is kept.
        val nestedUrl = Uri.parse(safeLinkUrl)?.getQueryParameter("url")

        return nestedUrl?.let {
            try {
                decodeUrl(it)
            } catch (e: IllegalArgumentException) {
                Log.e(TAG, "Failed to decode nested URL from safelink: ${e.message}")
                safeLinkUrl   // fallback
            }
        } ?: safeLinkUrl
    }

    /**
     * Checks if any of the native keywords matches the link URL
     */
    private fun isNativeSearchKeywordIncluded(
        nativeKeywords: List<String>,
        linkUrl: String,
    ): Boolean {
        // Build a single regex pattern: keyword1|keyword2|keyword3 ...
        val joinedKeywords = nativeKeywords.joinToString("|")
        // Keywords are joined without escaping, so each one is read as a regular expression and a
        // match anywhere in the URL is enough.
        val regex = Regex(joinedKeywords, RegexOption.IGNORE_CASE)

        return regex.containsMatchIn(linkUrl)
    }

    /**
     * Navigates to the appropriate page based on the content type.
     *
     * @param contentType The content type of the cross link
     * @param onNavigateToWarehouseSavings Callback for warehouse savings page navigation
     * @param onNavigateToCategoryLanding Callback for category landing page navigation
     */
    override fun navigateToCrossLinkPage(
        contentType: String?,
        onNavigateToWarehouseSavings: () -> Unit,
        onNavigateToCategoryLanding: () -> Unit,
    ) {
        // Only generic landing and category landing content types trigger a callback; every other
        // type, including null, does nothing.
        when (contentType) {
            ContentTypeUid.GENERIC_LANDING_PAGE.type -> {
                onNavigateToWarehouseSavings()
            }

            ContentTypeUid.CATEGORY_LANDING_PAGE.type -> {
                onNavigateToCategoryLanding()
            }

            else -> {}
        }
    }

    /**
     * Parses query parameters from a URL and returns them as a map.
     *
     * Keys and values are URL-decoded; parameters with blank values and blocked
     * parameters are skipped, and GRS refinements are expanded into separate entries.
     *
     * @param url The URL string to parse.
     * @return A map containing the parsed query parameters as key-value pairs.
     */
    fun parseQueryParams(url: String): Map<String, String> {
        // Relative URLs get the locale domain first; a URL without a query gives an empty map.
        val urlObj = convertToValidUrl(url)

        // If there is no query, there is nothing to process
        val query = urlObj.query ?: return emptyMap()

        // Main storage
        val queryParams = mutableMapOf<String, String>()

        try {
            // Splitting on "=" with limit 2 keeps any "=" that is part of the value.
            query.split("&").forEach { param ->
                val parts = param.split("=", limit = 2)

                if (parts.isNotEmpty()) {
                    val key = decodeUrl(parts[0]).trim()
                    // A parameter with no "=" gets an empty value and is therefore skipped by the
                    // blank check below.
                    val value = if (parts.size > 1) decodeUrl(parts[1]).trim() else ""

                    // --- Skip parameters with blank value ---
                    if (value.isBlank()) {
                        logger.debug(TAG, "Ignoring parameter with blank value: $key=$value")
                        return@forEach
                    }

                    if (key == QPARAM_REFINEMENT) {
                        // A GRS refinement is expanded into one entry per refinement key instead
                        // of being stored under its own name.
                        mapGrsRefinement(value, queryParams)
                        return@forEach
                    }

                    // Blocking compares keys ignoring case; the remote list, when present, fully
                    // replaces the built-in one.
                    if ((searchRemoteConfig.blockedCrossLinkParams ?: exemptedParams).any { it.contentEquals(key, ignoreCase = true) }) {
                        return@forEach
                    }

                    queryParams[key] = value
                }
            }
        } catch (e: Exception) {
            // Any exception while splitting or expanding discards every parameter parsed so far.
            logger.error(TAG, "Error decoding query params: $url", e)
            return emptyMap()
        }

        // If the only parameter captured was COSTID, treat as no useful query params
        if (queryParams.size == 1 && queryParams.containsKey(COSTID)) {
            logger.debug(TAG, "Only COSTID param present, returning empty map")
            return emptyMap()
        }

        // The delivery facet flag never survives parsing; a "true" value is replaced by
        // program_types=ShipIt.
        val deliveryFacetFlag = queryParams.remove(QPARAM_FACET)
        if (deliveryFacetFlag == "true") {
            queryParams[QPARAM_GRS_FACET] = SHIP_IT
        }

        // When both brands and brand keys exist, only brands is kept.
        if (queryParams[BRAND_GRS_ATTRIBUTE] != null) {
            // Keeps the GRS brands parameter and drops the plain brand one when both are present.
            queryParams.remove(BRAND_KEYWORD)
        }

        sanitizeDynamicParams(queryParams)
        logger.debug(TAG, "CrossLink QueryParams found in NavURL: $queryParams")
        return queryParams
    }

    /**
     * Removes params that are already covered by an attribute in the refine value
     */
    private fun sanitizeDynamicParams(queryParams: MutableMap<String, String>) {
        // Removes plain parameters that the refine value already covers; without a refine or
        // refinement entry nothing changes.
        val refinementValue = queryParams[QPARAM_REFINE] ?: queryParams[QPARAM_REFINEMENT] ?: return
        val decodedRefinement = runCatching { decodeUrl(refinementValue) }.getOrDefault(refinementValue)
        val keysToCheck = queryParams.keys.filterNot { it == QPARAM_REFINE || it == QPARAM_REFINEMENT }
        for (key in keysToCheck) {
            // Converts the key to attribute form: "screen-size" becomes "Screen_Size", so a
            // refinement containing "Screen_Size_attr", in any case, removes it.
            val formattedKey = key.split("-", "_")
                .joinToString("_") { word -> word.replaceFirstChar { it.uppercase() } }
                .replaceFirstChar { it.uppercase() }
            if (decodedRefinement.contains("${formattedKey}${ATTR_KEYWORD}", ignoreCase = true)) {
                queryParams.remove(key)
            }
        }
    }

    /**
     * A link counts as a native search when it matches a catalog path keyword or, failing that, a
     * non-catalog one; matching links are unwrapped from safe links and converted with
     * prepareQueryParam, and others give null.
     */
    private fun getNaiveSearchFromURLQueryParam(linkUrl: String): Map<String, String>? {
        var isNativeSearchQuery = false
        if (searchRemoteConfig != null) {
            val nativeKeywords = searchRemoteConfig.remoteCatalogPath
            if (nativeKeywords != null) {
                isNativeSearchQuery =
                    isNativeSearchKeywordIncluded(
                        nativeKeywords = nativeKeywords,
                        linkUrl = linkUrl,
                    )
            }
            if (!isNativeSearchQuery) {
                val nativeNonSearchKeywords = searchRemoteConfig.remoteNonCatalogPath
                if (nativeNonSearchKeywords != null) {
                    isNativeSearchQuery =
                        isNativeSearchKeywordIncluded(
                            nativeKeywords = nativeNonSearchKeywords,
                            linkUrl = linkUrl,
                        )
                }
            }
        }

        return if (isNativeSearchQuery) {
            val cleanedUrl = extractActualUrl(linkUrl)
            prepareQueryParam(cleanedUrl)
        } else {
            null
        }
    }

    override fun getCategoryPageId(url: String?): String {
        // Null or empty input gives an empty string.
        if (url.isNullOrEmpty()) return ""

        // Media CDN links are returned unchanged
        if (url.startsWith("https://media-cdn.store.example")) {
            return url
        }

        // Adds a leading slash and a ".html" suffix when missing: "tvs" becomes "/tvs.html", while
        // "/tvs.html?x=1" is kept as it is.
        val pagId = buildString {
            append(if (!url.startsWith("/")) "/$url" else url)
            if (!endsWith(".html") && !contains(".html?")) {
                append(".html")
            }
        }

        return pagId
    }

    override fun getCategoryUrl(url: String): String {
        // Normalize domain based on locale
        val domain = when (localeUtil.getUserLocale()) {
            Locale.CANADA, Locale.CANADA_FRENCH -> "https://www.store-ca.example"
            Locale.US -> "https://www.store.example"
            else -> "https://www.store.example"
        }

        return try {
            // Encode quotes, double-pipe, remove &nbsp;, and Invalid % signs
            val encodedTitle = url
                .replace("\"", "%22") // Encode quotes
                .replace("||", URLEncoder.encode("||", "utf-8")) // Encode ||
                .replace("\u00A0", "") // Remove non-breaking spaces
                .replace(Regex("%(?![3][Aa])"), "-") // Replace "%" not followed by "3A" or "3a" with "-"

            val encodedUrl = URI(encodedTitle)

            if (encodedUrl.isAbsolute) encodedUrl.toString()
            else {
                val path = if (!url.startsWith("/")) "/$encodedTitle" else encodedTitle
                URI(domain)
                    .resolve(if (!path.contains(".html") && !path.contains("?")) "$path.html" else path)
                    .toString()
            }

        } catch (e: Exception) {
            logger.error(TAG, "Failed to build category URL: $url", e)

            // Fallback to manual encoding
            val encodedTitle = url
                .replace("\"", "%22")
                .replace("||", URLEncoder.encode("||", "utf-8"))
                .replace("\u00A0", "")
                .replace(Regex("%(?![3][Aa])"), "-") // Replace "%" not followed by "3A" or "3a" with "-"

            // When URI parsing fails, the same encoding is applied and the domain is joined by
            // hand, without adding ".html".
            if (!encodedTitle.startsWith("http")) "$domain/${encodedTitle.removePrefix("/")}"
            else encodedTitle
        }
    }

    override fun getWebRedirectUrl(query: String): String? {
        // A "url" parameter wins over "q"; both must survive the block list in parseQueryParams to
        // be seen here.
        val qParams = parseQueryParams(query)
        val redirectUrl = qParams["url"]
        val keyword = qParams["q"]

        if (!redirectUrl.isNullOrEmpty()) {
            return getCategoryUrlWithDomain(redirectUrl)
        }

        if (!keyword.isNullOrEmpty()) {
            // A "q" keyword becomes a site search URL for all departments; with neither parameter
            // the result is null.
            return getCategoryUrlWithDomain("/s?dept=All&keyword=${keyword}")
        }

        return null
    }

    /**
     * Plain case-insensitive substring tests on the whole URL, so "sort" also matches "sortBy" and
     * any path containing it.
     */
    fun isPLPUrl(url: String?, isGrsEnabled: Boolean): Boolean {
        // Check for keyword presence
        val keywordPresent = url?.contains("$QPARAM_KEYWORD=", ignoreCase = true) ?: false

        val isRedirect = url?.contains("redirect", ignoreCase = true) ?: false
        val isRefined = url?.contains(QPARAM_REFINE, ignoreCase = true) ?: false
        val isSorted = url?.contains(SORT, ignoreCase = true) ?: false
        val isAdbutler = url?.contains("adbutler", ignoreCase = true) ?: false

        // Check redirect + keyword
        if (isRedirect && keywordPresent) return true
        // Check GRS enabled + redirect + refine
        if (isRedirect && isGrsEnabled && isRefined) return true
        // Check GRS disabled + redirect + (refine/sort/adbutler)
        if (isRedirect && !isGrsEnabled && (isRefined || isSorted || isAdbutler)) return true
        // Check keyword + (sort/adbutler)
        if (keywordPresent && (isSorted || isAdbutler)) return true
        // Check keyword alone
        if (keywordPresent) return true

        return false
    }

    /**
     * Gets the link from the provided arguments.
     * If the first argument is empty, returns the second argument.
     * If link is provided, returns the first argument, otherwise null.
     */
    private fun getLinkFromArgs(args: Array<out String?>): String? {
        // Returns the first argument unless it is null or empty, then the second: ["", "/x"] gives
        // "/x", and a single null argument gives null.
        if (args.isEmpty()) return null
        val link = args.getOrElse(0) { "" } ?: ""
        return if (link.isEmpty()) {
            args.getOrElse(1) { null }
        } else {
            link
        }
    }

    fun shouldRedirectToCLP(clpCategoryUrl: String?): Boolean {
        // Needs the native category landing flag and a value not on the blocked category list.
        return featureFlag.isNativeCategoryLandingFlagOn && !isBlockedCategory(clpCategoryUrl)
    }

    private fun handleGrsRefineRedirect(
        url: Array<out String?>,
        linkUrl: String,
        grsSearchMap: Map<String, String>,
        isGrsEnabled: Boolean,
    ): CrossLinkRedirectState {
        val plpSearchMap = if (isPLPUrl(linkUrl, isGrsEnabled)) {
            val link = getLinkFromArgs(url)
            if (isGrsEnabled) mapLucidToGrsKeywords(link ?: "") else getPlpMap(getLinkFromArgs(url))
        } else {
            emptyMap()
        }

        if (plpSearchMap.isNotEmpty()) {
            return CrossLinkRedirectState.RedirectStateToPLP(plpSearchMap)
        }

        val dynamicClpCategoryUrl = getClpCategoryUrl(url.getOrNull(0), url.getOrNull(1))
        if (!dynamicClpCategoryUrl.isNullOrEmpty() && shouldRedirectToCLP(dynamicClpCategoryUrl)) {
            return CrossLinkRedirectState.RedirectStateToCLP(dynamicClpCategoryUrl, grsSearchMap)
        }

        return CrossLinkRedirectState.RedirectStateToWeb(linkUrl)
    }

    override fun shouldRedirectNativeState(vararg url: String): CrossLinkRedirectState {
        // To reset adButlerId to null
        analyticsDataHelper.resetAdButlerId()

        val linkUrl = getLinkFromArgs(url) ?: ""

        // Early exit for travel
        if (linkUrl.contains(COSTCO_TRAVEL, ignoreCase = true)) {
            return CrossLinkRedirectState.RedirectStateToWeb(linkUrl)
        }

        val isGrsEnabled = featureFlag.isGRSEnabled

        // GRS or non-GRS URL categorization
        val isPlpUrl = isPLPUrl(linkUrl, isGrsEnabled)

        // Empty unless the link is a product URL not excluded from native PDP and the PDP flag is
        // on.
        val productId = extractProductId(getLinkFromArgs(url) ?: "")

        // With GRS off this value is replaced below, so it only carries forward for GRS links that
        // are PLP URLs.
        var plpSearchMap: Map<String, String> = if (isPlpUrl) getPlpMap(getLinkFromArgs(url)) else emptyMap()
        var grsSearchMap: Map<String, String> = emptyMap()
        var searchKeyword: String = getSearchKeyword(getLinkFromArgs(url))
        // Checked on the first two arguments separately, not on the chosen link.
        val validFeaturePage = isValidFeaturePage(url.getOrNull(0), url.getOrNull(1))

        if(isGrsEnabled) {
            val refinement = getLinkFromArgs(url)

            refinement?.let {
                val warehouseMap = getWarehouseMap(it)
                // Warehouse location links with usable parameters go straight to the PLP.
                if (it.startsWith(WAREHOUSE_LOCATION) && warehouseMap.isNotEmpty()) {
                    return CrossLinkRedirectState.RedirectStateToPLP(warehouseMap)
                }
                if (productId.isNotEmpty()) {
                    return CrossLinkRedirectState.RedirectStateToPDP(getLinkFromArgs(url) ?: "")
                }

                // "refinement" is tested before "refine" because every URL holding the first also
                // holds the second.
                if (it.contains(QPARAM_REFINEMENT, ignoreCase = true)) {
                    grsSearchMap = parseQueryParams(it)
                } else if (it.contains(QPARAM_REFINE, ignoreCase = true)) {
                    // Lucid refine links are converted to GRS keys; all other links are parsed as
                    // plain query parameters.
                    grsSearchMap = mapLucidToGrsKeywords(it)
                } else {
                    grsSearchMap = parseQueryParams(it)
                }

            }
        } else {
            plpSearchMap = getPlpMap(getLinkFromArgs(url))
        }

        val dynamicClpCategoryUrl = getClpCategoryUrl(url.getOrNull(0), url.getOrNull(1))

        // Feature page id, or the page id of the category URL
        val pageUrl = if (validFeaturePage) {
            getFeaturePageUrl(url.getOrNull(0), url.getOrNull(1))
        } else if (dynamicClpCategoryUrl != null) {
            getPageId(dynamicClpCategoryUrl)
        } else {
            null
        }

        // Warehouse savings links take precedence over product, feature, coupon and search routes.
        if (shouldRedirectToWarehouseSavingsPage(linkUrl)) {
           return CrossLinkRedirectState.RedirectStateToWarehouseSavings(linkUrl)
        }

        if (productId.isNotEmpty()) {
            return CrossLinkRedirectState.RedirectStateToPDP(getLinkFromArgs(url) ?: "")
        }

        // Handle feature page navigation
        if (validFeaturePage && !pageUrl.isNullOrEmpty() && !isBlockedFeaturePageId(pageUrl)) {
            if (shouldRedirectToNativeFeaturePage()) {
                return CrossLinkRedirectState.RedirectStateToGenericFeature(pageUrl)
            } else {
                // Fallback to web browser: build absolute URL based on locale
                val featureLink = getLinkFromArgs(url)?.removePrefix("/") ?: pageUrl

                val absFeatureUrl = if (featureLink.startsWith("http://") || featureLink.startsWith("https://")) {
                    featureLink
                } else {
                    when (localeUtil.getDeviceLocale()) {
                        Locale.CANADA, Locale.CANADA_FRENCH -> "${COSTCO_DOMAIN_CA}$featureLink"
                        Locale.US -> "${COSTCO_DOMAIN}$featureLink"
                        else -> "${COSTCO_DOMAIN}$featureLink"
                    }
                }

                return CrossLinkRedirectState.RedirectStateToWeb(absFeatureUrl)
            }
        }

        // Handle coupon navigation
        if (!pageUrl.isNullOrEmpty() && shouldRedirectToCoupon(pageUrl)) {
            return CrossLinkRedirectState.RedirectStateToCoupon(pageUrl)
        }

        // Non-GRS links with search or warehouse parameters open the native PLP.
        if (plpSearchMap.isNotEmpty() && !isGrsEnabled) {
            return CrossLinkRedirectState.RedirectStateToPLP(plpSearchMap)
        }

        // Check Searchkeyword separately from grsSearchMap to handle empty keyword.
        if (isGrsEnabled && (searchKeyword.isNotEmpty() || grsSearchMap.containsKey(QPARAM_KEYWORD))) {
            // A keyword found only inside the GRS map is used when the link itself had no keyword
            // parameter.
            if(searchKeyword.isEmpty()) {
                searchKeyword = grsSearchMap[QPARAM_KEYWORD] ?: ""
            }
            // The category URL's path, if any, is passed with the GRS search so the results page
            // can relate it to the category.
            val nStorePath = if(dynamicClpCategoryUrl != null) extractPathFromUrl(dynamicClpCategoryUrl) else null
            return CrossLinkRedirectState.RedirectStateToGrsPLP(grsSearchMap, searchKeyword, nStorePath)
        }

        // For category links,
        // If NativeCategoryLandingFlag is enabled, then redirect to CLP
        // explicitly if its not a blocked category
        if (dynamicClpCategoryUrl != null && dynamicClpCategoryUrl.isNotEmpty() &&
            shouldRedirectToCLP(dynamicClpCategoryUrl)
        ) {
            // The GRS search map, possibly empty, travels with the category landing route.
            return CrossLinkRedirectState.RedirectStateToCLP(dynamicClpCategoryUrl, grsSearchMap)
        }

        // Otherwise open the link on the web
        return CrossLinkRedirectState.RedirectStateToWeb(linkUrl)
    }

    /**
     * Extracts the product id from a product URL, or returns an empty string if the
     * product is excluded or native PDP is disabled.
     */
    fun extractProductId(url: String): String {
        // Recognises "name.product.123.html" and "/p/name-123" style links; for "/p/" the last run
        // of digits followed by the end, "?", "/" or "#" is used, so "/p/item-456?x=1" gives
        // "456".
        val excludedProducts = pdpRemoteConfigProvider.excludedProducts
        val productId = if (url.contains(".product.")) {
            Regex("\\.product\\.(\\d+)\\.html").find(url)?.groupValues?.get(1)
        } else if (url.contains("/p/")) {
            Regex("/p/.*?(\\d+)(?:\$|\\?|/|#)").findAll(url).toList().lastOrNull()?.groupValues?.get(1)
        } else {
            null
        }
        // Excluded ids and a disabled native PDP flag both give an empty id, which callers read as
        // "not a product".
        return if (productId != null && (excludedProducts == null || !excludedProducts.contains(productId)) &&
            featureFlag.isNativePDPFeatureFlagOn
        ) {
            productId
        } else {
            ""
        }
    }

    private fun ModuleSettingsEntriesDto.mapToFilterPropertyWrapper(json: Json): List<FilterPropertyWrapper>? {
        // The properties field holds a JSON array string; a null field gives null, and a decoding
        // failure is thrown to the caller.
        val jsonArray = properties ?: return null

        val result = json.decodeFromString(
            ListSerializer(FilterPropertyWrapper.serializer()),
            jsonArray
        )

        return result
    }

    /**
     * Maps GRS refinement format (key=value||key=value) into query map.
     * Supports values containing '='.
     */
    private fun mapGrsRefinement(
        value: String,
        queryParams: MutableMap<String, String>
    ) {
        // Example: "price=[10 TO 50]||brands=Acme" gives price "(10,50)" and brands "Acme"; an
        // item without "=" throws, which parseQueryParams turns into an empty result.
        val decoded = decodeUrl(value)
        val refinements = decoded.split("||").associate { item ->
            val (k, v) = item.split("=", limit = 2)
            // Price ranges are rewritten from GRS bracket form into the parenthesised form
            // prepareQueryParam reads; other values are kept as they are.
            val finalValue = if (k == PRICE_ATTRIBUTE && v.contains(CORRECT_PRICE_RANGE_INDICATOR)) {
                v.replace("[", "(")
                    .replace("]", ")")
                    .replace(CORRECT_PRICE_RANGE_INDICATOR, ",")
            } else v
            k to finalValue
        }
        // Later refinement keys overwrite earlier entries with the same name in the map being
        // built.
        queryParams.putAll(refinements)
    }

    override fun shouldRedirectToWarehouseSavingsPage(url: String): Boolean {
        // Matches the native warehouse saving path anywhere in the URL, ignoring case.
        return url.contains("native-app/warehouse-saving", ignoreCase = true)
    }

    override fun shouldRedirectToNativeSavingsPage(url: String?): Boolean {
        // Requires the native coupon flag, a non-empty URL and a non-empty page id from the last
        // path segment before checking the configuration.
        return if (featureFlag.isNativeCouponPageEnabled && !url.isNullOrEmpty()) {
            val pageId = getPageId(url)
            if (pageId.isNotEmpty()) {
                isValidPageId(pageId)
            } else{
                false
            }
        } else{
            false
        }

    }

    override fun isBlockedCategory(pageId: String?): Boolean {
        if (!pageId.isNullOrEmpty()) {
            // Drops the query and lowercases with the root locale, then looks for an exact match
            // in the blocked list of the active catalog, GRS or non-GRS.
            val lowerCaseValue = pageId.substringBefore("?").lowercase(Locale.ROOT)
            val isBlockedCategory = if (featureFlag.isGRSEnabled) {
                val length =
                    grsCategoryLandingRemoteConfigProvider.getBlockedCategories()
                        .orEmpty()
                        .count { it.lowercase(Locale.ROOT) == lowerCaseValue}
                length > 0
            } else {
                val length = categoryLandingRemoteConfigProvider.getBlockedCategories()
                    .count { it.lowercase(Locale.ROOT) == lowerCaseValue }
                length > 0
            }
            return isBlockedCategory
        }
        return false
    }

    override fun isBlockedSearchKeyword(searchKey: String?): Boolean {
        // Exact, case-sensitive comparison; a null list or a null key never blocks.
        searchRemoteConfig.getBlockedSearchKeywordsList()?.forEach {
            if (it.equals(searchKey, ignoreCase = false)) {
                return true
            }
        }
        return false
    }

    /**
     * Keeps only refine, sortBy and keyword from the link's query; parameters without "=" and all
     * other keys are ignored.
     */
    private fun mapLucidToGrsKeywords(refineString: String): Map<String, String> {

        val resultMap = mutableMapOf<String, String>()
        val url = convertToValidUrl(refineString)
        val query = url.query ?: return emptyMap()

        query.split("&").forEach { param ->
            val parts = param.split("=", limit = 2)
            if (parts.size == 2) {
                try {
                    val key = decodeUrl(parts[0])
                    val value = decodeUrl(parts[1])
                    when (key) {
                        QPARAM_REFINE -> mapRefine(value).let { grsMap -> resultMap.putAll(grsMap) }
                        // The sort value keeps the key "sortBy" here, unlike prepareQueryParam,
                        // which stores it under "sort".
                        QPARAM_SORT -> resultMap[key] = value
                        QPARAM_KEYWORD -> resultMap[QPARAM_KEYWORD] = value
                    }
                } catch (e: IllegalArgumentException) {
                    logger.error(TAG, "parseQueryParams decode error", RuntimeException("parseQueryParams decode error : url = $refineString"))
                }
            }
        }

        return resultMap
    }

    /**
     * Maps a Lucid refine value into GRS search keys
     */
    private fun mapRefine(refine: String): Map<String, String> {
        val resultRefine = mutableMapOf<String, String>()
        // Same separator choice as parseAndConvertRefine: the raw "||" when present, otherwise its
        // encoded form.
        val separator = if (refine.contains("||")) {
            "||"
        } else {
            URLEncoder.encode("||", "utf-8")
        }

        refine.split(separator).forEach { refineItem ->
            val tagArr = Regex("-").split(refineItem, 2)
            if (tagArr.size == 2) {
                val key = tagArr[0]
                val value = tagArr[1].replace("+", " ")
                try {
                    val decodedValue = decodeUrl(value)
                    // Branch order matters: key-based price and rating cases are checked before
                    // the value-based program cases, and those before the brand and attribute
                    // keys.
                    when {
                        key == PRICE_RANGE_FILTER -> {
                            // Ranges already in " TO " form get numeric ends: "[10 TO 50]" becomes
                            // "10.0 TO 50.0"; a lowercase "10 to 50" is not split and only gains "
                            // TO " in the next step.
                            val priceRange = decodedValue.removeSurrounding("[", "]").split(",").joinToString(",") { range ->
                                range.trim()
                                    .split(CORRECT_PRICE_RANGE_INDICATOR)
                                    .map { price -> price.toDoubleOrNull() ?: price }
                                    .joinToString(CORRECT_PRICE_RANGE_INDICATOR)
                            }
                            // Several price items are joined with ", ": two ranges give "(10.0 TO
                            // 50.0), (100.0 TO 200.0)".
                            val grsPrice = listOfNotNull(resultRefine[GRS_PRICE_KEY], "($priceRange)").joinToString(", ")
                                .replace(INCORRECT_PRICE_RANGE_INDICATOR, CORRECT_PRICE_RANGE_INDICATOR)
                            resultRefine[GRS_PRICE_KEY] = grsPrice
                        }

                        // case of rating is separate since same filter option can be sent multiple times
                        key == LUCID_RATING_KEY -> {
                            // "4 & Up" gives 4 and "(4,5)"; a repeated rating adds ",(3,5)". A
                            // non-numeric rating throws NumberFormatException, which the catch
                            // around it does not handle.
                            val rating = decodedValue.split(" & ")[0].toInt()
                            if (resultRefine.containsKey(GRS_RATING_KEY)) {
                                resultRefine[GRS_RATING_KEY] = resultRefine[GRS_RATING_KEY] + ",($rating,5)"
                            } else {
                                resultRefine[GRS_RATING_KEY] = "($rating,5)"
                            }
                        }

                        // These checks use the undecoded value, with "+" already changed to
                        // spaces; a second program is appended as ", 2DayDelivery".
                        value == TWO_DAY_DELIVERY || value == SHIP_IT -> {
                            if (resultRefine.containsKey(PROGRAM_TYPE)) {
                                resultRefine[PROGRAM_TYPE] = resultRefine.getValue(PROGRAM_TYPE) + ", $value"
                            } else {
                                resultRefine[PROGRAM_TYPE] = value
                            }
                        }

                        value == IN_WAREHOUSE -> {
                            resultRefine[BUY_IN_WAREHOUSE] = "true"
                        }

                        key == BRAND_ATTRIBUTE -> {
                            resultRefine[BRAND_GRS_ATTRIBUTE] = decodedValue
                        }

                        key.endsWith(ATTR_KEYWORD) -> {
                            // "Screen_Size_attr" gives key name "screen_size", used to look up the
                            // attribute in module settings.
                            val keyName = key.substringBefore(ATTR_KEYWORD).lowercase(Locale.ROOT).removeSuffix("_")
                            // Blocks the calling thread on the IO dispatcher while the cache is
                            // read.
                            runBlocking(Dispatchers.IO) {
                                try {
                                    // Use the queryParamKey from the module settings as the search key,
                                    // falling back to the cleaned attribute name.
                                    val cache: ModuleSettingsResultsDto? = moduleSettingsPageCache.getCache()
                                    val moduleSettings = cache
                                        ?.entries
                                        ?.flatMap { entry ->
                                            entry?.mapToFilterPropertyWrapper(json) ?: emptyList()
                                        }
                                    val queryParamKey = moduleSettings
                                        ?.firstNotNullOfOrNull { dto ->
                                            dto.attributes?.get(keyName)?.queryParamKey?.takeIf { it.isNotEmpty() }
                                        }

                                    // A non-empty queryParamKey from the settings is used as the
                                    // search key; otherwise the cleaned attribute name is.
                                    if (!queryParamKey.isNullOrEmpty()) {
                                        resultRefine[queryParamKey] = decodedValue
                                    } else {
                                        resultRefine[keyName] = decodedValue
                                    }
                                } catch (_: CancellationException) {
                                    Log.d(
                                        TAG,
                                        "cancelled while mapping the filters from crossLink with key: $keyName"
                                    )
                                }
                            }
                        }
                    }
                } catch (e: UnsupportedEncodingException) {
                    Log.e(
                        TAG,
                        "Error decoding the url string: ${e.message}",
                    )
                }
            }
        }
        return resultRefine
    }

    /**
     * Order of precedence: a same-domain or relative .html navigation URL, then a same-domain
     * "/c/" navigation URL, then a same-domain or relative .html destination URL; otherwise null.
     */
    fun getClpCategoryUrl(geoNavUrl: String?, destinationUrl: String?): String? {
        return when {
            // If geoNavUrl contains ".html" and matches domain, extract pageId directly
            !geoNavUrl.isNullOrEmpty() && geoNavUrl.contains(".html") &&
                    (geoNavUrl.startsWith(COSTCO_DOMAIN) || geoNavUrl.startsWith(COSTCO_DOMAIN_CA) || geoNavUrl.startsWith("/")) -> {
                getPagedIdFromUrl(geoNavUrl).removeSuffix("/")
            }

            // If geoNavUrl contains "/c/" and matches domain, extract the GRS pageId
            !geoNavUrl.isNullOrEmpty() && geoNavUrl.contains("/c/") &&
                    (geoNavUrl.startsWith(COSTCO_DOMAIN) || geoNavUrl.startsWith(COSTCO_DOMAIN_CA)) -> {
                // GRS category links give the bare page id after the last "/c/", e.g. "tvs".
                getPageIdFromGrsUrl(geoNavUrl)
            }

            // If destinationUrl contains ".html" and matches domain, extract pageId directly
            !destinationUrl.isNullOrEmpty() && destinationUrl.contains(".html") &&
                    (destinationUrl.startsWith(COSTCO_DOMAIN) || destinationUrl.startsWith(COSTCO_DOMAIN_CA) || destinationUrl.startsWith("/")) -> {
                getPagedIdFromUrl(destinationUrl).removeSuffix("/")
            }

            else -> null
        }
    }

    fun getPlpMap(vararg url: String?): Map<String, String> {
        // Extract queryParams from searchOrBrowseNavUrl and destinationUrl
        val searchQueryParams = getSearchMap(url.getOrNull(0), url.getOrNull(1))
        val warehouseQueryParams = getWarehouseMap(getLinkFromArgs(url))

        // Search parameters win over warehouse parameters; when neither is present the result is
        // empty.
        return when {
            searchQueryParams.isNotEmpty() -> searchQueryParams
            warehouseQueryParams.isNotEmpty() -> warehouseQueryParams
            else -> emptyMap()
        }
    }
}
