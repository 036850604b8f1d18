package com.eldalix.app.nativesearch.util

import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.nativesearch.data.config.SearchConfigProvider
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.remoteconfig.AppConfigRemoteConfigProvider
import com.eldalix.app.ui.util.RequestQueryUtil
import java.lang.reflect.Proxy
import java.net.URLEncoder
import java.util.Locale
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The native search request the search repository sends: query string, paging and filter refresh.
 */
@RunWith(RobolectricTestRunner::class)
class NativeSearchUtilImplTest {

    /** An interface whose named getters answer from [answers]; every other call gives a neutral value. */
    private inline fun <reified T> fake(answers: Map<String, Any?> = emptyMap()): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, _ ->
            when {
                answers.containsKey(method.name) -> answers[method.name]
                method.name == "hashCode" -> System.identityHashCode(proxy)
                method.name == "equals" -> false
                method.name == "toString" -> "fake"
                method.returnType == Boolean::class.javaPrimitiveType -> false
                method.returnType == Int::class.javaPrimitiveType -> 0
                else -> null
            }
        } as T

    private fun util(zipIn: Boolean = false) = NativeSearchUtilImpl(
        searchConfigProvider = fake<SearchConfigProvider>(mapOf("isEcoFeeEnabled" to true)),
        appConfigRemoteConfigProvider = fake<AppConfigRemoteConfigProvider>(
            mapOf(
                "getUrl" to "https://search.test/api/apps/query/search",
                "getNavigationUrl" to "https://search.test/api/apps/query/navigation",
                "getAuthorization" to "Basic abc",
                "getChdHeader" to false,
            )
        ),
        requestQueryUtil = fake<RequestQueryUtil>(
            mapOf(
                "getWarehouseNumber" to "115",
                "getDistributionCentersListWithWarehouseNumber" to listOf("115-wm", "847_0-cor"),
                "getDistributionCentersPickup" to "",
                "getUserStateLocation" to "WA",
                "getZipcode" to "98101",
            )
        ),
        localeUtil = fake<LocaleUtil>(mapOf("getUserLocale" to Locale.US)),
        json = Json,
        featureFlag = fake<FeatureFlag>(mapOf("isZipInFlagOn" to zipIn)),
        dataStorePrefManager = fake<DataStorePrefManager>(),
    )

    private fun encode(value: String) = URLEncoder.encode(value, "utf-8")

    @Test
    fun keywordSearchWithFilterAndSortBuildsTheFirstPageQuery() = runBlocking {
        val util = util()
        val filter = "&fq=" + encode("{!tag=Brand_attr}Brand_attr:(\"Acme\")")
        util.updateCurrentSearchParams("tv stand", filter, "item_ratings desc", null, null)

        val query = util.getSearchResultParams()

        assertEquals("https://search.test", util.getBaseUrl(NativeSearchUtil.Environment.ENV_PROD))
        assertEquals("/api/apps/query/search", util.getPath(util.categoryUrlString != null))
        assertTrue(query, query.startsWith("?q=tv+stand&locale=en-US&start=0&row=24"))
        assertTrue(query, query.contains(filter))
        assertTrue(query, query.contains("&sort=" + encode("item_ratings desc")))
        assertTrue(query, query.contains("&loc=" + encode("115-wm,847_0-cor")))
        assertTrue(query, query.contains("&whloc=115"))
        assertFalse("no zip without the zip flag: $query", query.contains("userPostal"))
        assertEquals("tv stand", util.searchString)
    }

    @Test
    fun loadMoreAsksForTheNextPageOfTheSameSearch() = runBlocking {
        val util = util()
        util.updateCurrentSearchParams("tv", null, null, null, null)

        util.updateSearchParamsForLoadMore()
        val query = util.getSearchResultParams()

        assertEquals(2, util.currentPageNumber)
        assertEquals(24, util.currentOffset)
        assertTrue(query, query.startsWith("?q=tv&locale=en-US&start=24&row=24"))
    }

    @Test
    fun filterRefreshReplacesTheFilterAndStartsAgainFromTheFirstPage() = runBlocking {
        val util = util()
        util.updateCurrentSearchParams("tv", "&fq=old", null, null, null)
        util.updateSearchParamsForLoadMore()

        val query = util.getFilterResultParams("&fq=new")

        assertTrue(query, query.contains("&start=0&"))
        assertTrue(query, query.contains("&fq=new"))
        assertFalse(query, query.contains("&fq=old"))
        // The next page after the refresh keeps the new filter.
        util.updateSearchParamsForLoadMore()
        assertTrue(util.getSearchResultParams().contains("&fq=new"))
    }

    @Test
    fun categoryPageUsesTheNavigationPathAndTheCategoryUrl() = runBlocking {
        val util = util(zipIn = true)
        util.updateCurrentSearchParams(null, null, null, "/tvs.html", "Electronics > TVs")

        val query = util.getSearchResultParams()

        assertEquals("/api/apps/query/navigation", util.getPath(util.categoryUrlString != null))
        assertTrue(query, query.startsWith("?url=" + encode("/tvs.html") + "&"))
        assertTrue(query, query.contains("&userLocation=WA&userPostal=98101"))
        assertTrue(query, query.contains("&pageCategories=" + encode("Electronics > TVs")))
    }

    @Test
    fun resetForgetsTheSearch() = runBlocking {
        val util = util()
        util.updateCurrentSearchParams("tv", "&fq=x", "score desc", "/tvs.html", null)
        util.updateSearchParamsForLoadMore()

        util.resetCurrentSearchParams()

        assertEquals(null, util.searchString)
        assertEquals(null, util.categoryUrlString)
        assertEquals(1, util.currentPageNumber)
        assertEquals("?q=&locale=en-US&start=0&row=24&expand=false", util.getSearchResultParams().substringBefore("&loc="))
    }
}
