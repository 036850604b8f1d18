/*
 * Serves home-screen settings to the rest of the app by decoding one JSON value from the remote
 * configuration into a HomeConfig and answering getters from it, with hard-coded fallbacks where
 * the value or a field is missing. Loading starts once at construction and again each time the
 * global store publishes a ConfigurationState. Each load runs as a coroutine on the default
 * dispatcher and replaces homeConfig, the volatile field that the HomeConfig-based getters read.
 * After a store-triggered reload, the refresh flag of that state is emitted on the shared flow so
 * subscribers can read the getters again. Several getters skip HomeConfig and read single keys
 * from Configuration on each call.
 */
package com.eldalix.app.nativehome.data.repository

import com.eldalix.app.common.di.DefaultDispatcher
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.contentstack.SdUiContentstackConfigProvider
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.sdui.contentstack.model.AdButlerRequestData
import com.eldalix.app.sdui.contentstack.model.BffCacheConfig
import com.eldalix.app.sdui.contentstack.model.HomeConfig
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.model.AnnouncementBannerColors
import com.eldalix.app.ui.remoteconfig.model.CriteoRequestData
import com.eldalix.app.ui.remoteconfig.model.PersonalizationRemoteConfig
import com.eldalix.app.ui.remoteconfig.model.PillColors
import com.eldalix.app.ui.remoteconfig.model.Placement
import com.eldalix.app.ui.remoteconfig.model.ProductCarouselColors
import com.eldalix.app.ui.remoteconfig.model.ProductImageConfiguration
import com.eldalix.app.ui.remoteconfig.model.RatingStarColors
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.json.JSONArray

/**
 * Implementation of [HomeConfigProvider] and [HomeRemoteConfigProvider]
 */
@Singleton
public class HomeConfigProviderImpl @Inject constructor(
    private val store: Store<GlobalAppState>,
    private val configuration: Configuration,
    private val json: Json,
    private val sdUiContentstackConfigProvider: SdUiContentstackConfigProvider,
    private val localeUtil: LocaleUtil,
    @param:DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    public val dataStorePrefManager: DataStorePrefManager
) : HomeConfigProvider, HomeRemoteConfigProvider {

    /**
     * Handle to the most recent load coroutine; it is written only inside the mutex in
     * loadHomeConfig, and it is what the observer joins and onDestroy cancels.
     */
    private var loadConfigJob: Job? = null
    /**
     * Written on the default dispatcher and read from whatever thread calls a getter, so volatile
     * makes the latest decoded value visible; until the first load completes it is null and every
     * getter returns its fallback.
     */
    @Volatile
    private var homeConfig: HomeConfig? = null
    /**
     * No replay and no buffer: emit suspends until current collectors take the value, and a
     * collector that subscribes later misses earlier updates.
     */
    private val updateFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()
    private val coroutineScope = CoroutineScope(defaultDispatcher)
    private val mutex = Mutex()

    private var personalizationRemoteConfig: PersonalizationRemoteConfig? = null

    override fun getMaxRetryCountOfFallbackFromNative(): Int? =
        homeConfig?.maxRetryCountOfFallbackFromNative

    override fun shouldSendSecondaryParamToBff(): Boolean {
        return homeConfig?.shouldSendSecondaryParamToBff ?: false
    }

    override fun getBffTargetUrlIncludeParameters(): Boolean =
        homeConfig?.bffTargetUrlIncludeParameters ?: false

    override fun getHomeViewName(): String =
        homeConfig?.contentstackHomeViewName ?: "home_screen"

    /**
     * The fallback entry id is used both when no config is loaded and when the loaded config
     * leaves this field null.
     */
    override fun getAnnouncementAdEntryId(): String? =
        homeConfig?.announcementAdEntryId ?: "bltef10c8655cc4d109"

    override fun getSavingsContentStackIncludeAllReference(): String =
        homeConfig?.savingsContentStackIncludeAllReference ?: "true"

    override fun getContentStackIncludeAllReference(): String =
        homeConfig?.contentStackIncludeAllReference ?: "true"

    override fun isSwipeToRefreshEnabled(): Boolean =
        homeConfig?.swipeToRefreshEnabled ?: false

    override fun getMinimumApiFetchIntervalInSecond(): Int? =
        homeConfig?.minimumApiFetchIntervalInSecond

    override fun getHeaderScaffoldPageId(): String? =
        homeConfig?.headerScaffoldPageId ?: "header"

    override fun getProductDetailPageUrlFormat(): String? =
        homeConfig?.productDetailPageUrlFormat

    override fun getCriteoMapping(): HashMap<String, String>? =
        homeConfig?.criteoMapping?.criteoPlacementIds

    /**
     * A loaded config without ad request data still yields the built-in defaults, so this only
     * returns null if the default builder does.
     */
    override fun getAdbutlerRequestData(): AdButlerRequestData? =
        homeConfig?.adButlerRequestData ?: getDefaultAdButlerRequestData()

    override fun getAdButlerRequestUseBff(): Boolean? =
        homeConfig?.adButlerRequestUseBff

    override fun isStateCodeEnabled(): Boolean =
        homeConfig?.isStateCodeEnabled ?: false

    override fun getCriteoRequestData(): CriteoRequestData? =
        homeConfig?.criteoRequestData ?: getDefaultCriteoRequestData()

    override fun getCriteoFlagshipMapping(): List<String>? =
        homeConfig?.criteoMapping?.criteoFlagshipMappings

    override fun getProductImageConfiguration(): ProductImageConfiguration? =
        homeConfig?.productImageConfiguration ?: getDefaultProductImageConfiguration()

    override fun getAnnouncementBannerColorConfig(): AnnouncementBannerColors? =
        homeConfig?.announcementBannerColors

    override fun getPillBadgeColors(): PillColors? =
        homeConfig?.pillColors
    override fun getPillColors(): PillColors? =
        homeConfig?.pillColors

    /**
     * With the feature flag off, the defaults are returned even when the loaded config carries its
     * own carousel colors.
     */
    override fun getProductCarouselColors(): ProductCarouselColors {
            return if (isRatingColorsFeatureFlagOn()) {
                homeConfig?.productCarouselColors ?: getDefaultProductCarouselColors()
            } else {
                getDefaultProductCarouselColors()
            }
        }

    override fun getBffApiPath(): String? =
        homeConfig?.bffApiPath

    override fun getBffApiHost(): String? =
        homeConfig?.bffApiHost

    override fun getBffCacheConfig(): BffCacheConfig? =
        homeConfig?.bffCacheConfig

    override fun getBffCacheEnabled(): Boolean? =
        homeConfig?.bffCacheConfig?.cacheEnabled

    override fun getBffAdobeproductApicallBatchEnabled(): Boolean? =
        homeConfig?.bffAdobeproductApicallBatchEnabled

    override fun getBffApiDefaultZipCode(): String? =
        homeConfig?.bffApiDefaultZipCode

    override fun getBffApiDefaultWarehouseId(): String? =
        homeConfig?.bffApiDefaultWarehouseId

    override fun getBrandFolderConfig(): List<String>? {
            // The value is a JSON array in string form, read fresh from Configuration on each call
            // rather than from HomeConfig.
            val brandFolders = configuration.getValue(BRAND_FOLDER_CONFIG, String::class.java)
            if (brandFolders.isNullOrEmpty()) {
                return null
            }
            // A non-empty value that is not a JSON array makes the JSONArray constructor throw,
            // and nothing here catches it.
            val iDs = JSONArray(brandFolders)
            val brandFolderIDs = ArrayList<String>(iDs.length())
            for (i in 0..<iDs.length()) {
                brandFolderIDs.add(iDs.getString(i))
            }
            return brandFolderIDs
        }

    override fun isProductApiEnabled(): Boolean =
        homeConfig?.productApiEnabled ?: false

    override fun getPageScaffoldingAbTestingMbox(): String? =
        configuration.getValue(PAGE_SCAFFOLDING_AB_TESTING_MBOX, String::class.java)

    override fun getPersonalizationConfiguration(): List<String> {
            // Null, empty, malformed or undecodable JSON all end in an empty list, because
            // configDTO stays or becomes null.
            val jsonString = configuration.getValue(KEY_PERSONALIZATION_CONFIG, String::class.java)
            var configDTO: PersonalizationRemoteConfig? = null
            if (jsonString?.isNotEmpty() == true && jsonString.isValidJson()) {
                configDTO = try {
                    json.decodeFromString<PersonalizationRemoteConfig>(jsonString)
                } catch (e: SerializationException) {
                    null
                }
            }
            // Each call overwrites the cached object, including with null when decoding fails.
            personalizationRemoteConfig = configDTO
            return personalizationRemoteConfig?.ajoSurfaces ?: listOf()
        }

    /**
     * The initial load is launched here, so getters that are called right after construction can
     * still see null config and return fallbacks.
     */
    init {
        coroutineScope.launch {
            loadHomeConfig()
        }
        store.state.addObserver(object : Observer<State> {
            override fun onUpdate(state: State) {
                when (state) {
                    is ConfigurationState -> {
                        coroutineScope.launch {
                            // loadHomeConfig returns as soon as the job is launched (or skipped
                            // because one is running), so the join waits for the decode to finish
                            // before subscribers are told.
                            loadHomeConfig()
                            loadConfigJob?.join()
                            // Carries the refresh flag of the configuration state that triggered
                            // this reload.
                            updateFlow.emit(state.isRefresh)
                        }
                    }

                    else -> {}
                }
            }
        })
    }

    override fun isEnabledCookieUrl(): Boolean {
        // Comparing with true turns a missing key (null) into false.
        return configuration.getValue(ENABLE_COOKIES_URL, Boolean::class.java) == true
    }

    override fun isFallBackCartCookieUrlEnabled(): Boolean {
        return configuration.getValue(FALL_BACK_CART_COOKIES_URL, Boolean::class.java) ?: false
    }

    override fun getCookieUrl(): String {
            val testID = runBlocking { dataStorePrefManager.getAdobeTestId() }
            var url = configuration.getValue(COOKIES_URL, String::class.java) ?: DEFAULT_URL
            // A null or empty test id leaves the URL unchanged; with test id "abc", the configured
            // URL u becomes "u&testID=abc".
            if (testID?.isEmpty() == false) url = "$url&testID=$testID"
            return url
        }

    override fun getConfigUpdatedFlow(): Flow<Boolean> =
        updateFlow

    override fun onDestroy() {
        // Only the current load job is cancelled; if it has not yet assigned, homeConfig keeps its
        // previous value, and the scope and the store observer stay in place.
        loadConfigJob?.cancel()
    }

    override fun isAnalyticsTagging(): Boolean =
        configuration.getValue(ANALYTICS_TAGGING, Boolean::class.java) ?: false

    private fun isRatingColorsFeatureFlagOn(): Boolean {
        return configuration.getValue(KEY_RATING_COLORS_FLAG_ENABLED, Boolean::class.java) ?: false
    }

    /**
     * Gson accepts objects, arrays and primitives: "42" and "[1]" pass, while the literal "null"
     * parses to JsonNull and returns false, as does malformed text that throws
     * JsonSyntaxException.
     */
    private fun String.isValidJson(): Boolean {
        return try {
            val element = JsonParser.parseString(this)
            element.isJsonObject || element.isJsonArray || element.isJsonPrimitive
        } catch (e: JsonSyntaxException) {
            false
        }
    }

    // Starts a new load only when no previous load is still running.
    private suspend fun loadHomeConfig() {
        // The mutex makes the check and the launch one step, so two concurrent callers cannot both
        // see no active job and start two loads.
        mutex.withLock {
            // If a load is still active, the call does nothing and the caller relies on that
            // running job's result.
            if (loadConfigJob == null || loadConfigJob?.isActive == false) {
                loadConfigJob = coroutineScope.launch(defaultDispatcher) {
                    val jsonString = configuration.getValue(KEY_HOME_CONFIG, String::class.java)
                    // Any failure (missing key, empty or invalid JSON, or a serialization error)
                    // sets homeConfig to null rather than keeping the last good config, so getters
                    // drop back to their fallbacks.
                    homeConfig = if (!jsonString.isNullOrEmpty() && jsonString.isValidJson()) {
                        try {
                            json.decodeFromString<HomeConfig?>(jsonString)
                        } catch (e: SerializationException) {
                            null
                        }
                    } else {
                        null
                    }
                }
            }
        }
    }

    /**
     * Fallback used by getAdbutlerRequestData whenever the loaded config has no ad request data.
     */
    private fun getDefaultAdButlerRequestData() = AdButlerRequestData(
        adButlerId = "<ADBUTLER_ACCOUNT_ID>",
        adButlerIdQa = "<ADBUTLER_SEARCH_ID>",
        outputJsonNativeTemplateMode = 4,
        ads = "all"
    )

    private fun getDefaultCriteoRequestData(): CriteoRequestData {
        // Matching uses Locale equality, so a locale such as Locale.UK, or any locale not listed,
        // falls to the else branch and gets the same id as Locale.US.
        val accountId = when (localeUtil.getUserLocale()) {
            Locale.US ->
                "<CRITEO_ACCOUNT_ID_US>"
            Locale.CANADA ->
                "<CRITEO_ACCOUNT_ID_CA>"
            Locale.CANADA_FRENCH ->
                "<CRITEO_ACCOUNT_ID_CA_FR>"
            else ->
                "<CRITEO_ACCOUNT_ID_US>"
        }
        // Two placements are always sent: a category view with its category set and a home view
        // with none.
        return CriteoRequestData(
            criteoPartnerId = accountId,
            andEnvironment = "aa",
            placements = listOf(
                Placement(
                    eventType = "viewCategory",
                    pageId = "viewSpecialtyHome_API_app",
                    category = "specialtyhomepage"
                ),
                Placement(
                    eventType = "viewHome",
                    pageId = "viewHome_API_app"
                )
            )
        )
    }

    /**
     * Returned by getProductImageConfiguration when the loaded config has none.
     */
    private fun getDefaultProductImageConfiguration() = ProductImageConfiguration(
        imageRecipe = "350",
        imageProfileId = "12026540",
        imagePath = "images.cdn.example/ImageDelivery/imageService",
        productUrlHost = "www.shop.example"
    )

    /**
     * The description color is written as 0xAARRGGBB while the star and count colors use #RRGGBB,
     * so consumers parse both forms.
     */
    private fun getDefaultProductCarouselColors() = ProductCarouselColors(
        productDescColor = "0xFF0060A9",
        ratingStarColors = RatingStarColors(
            borderColor = "#0060A9",
            fillColor = "#0060A9"
        ),
        ratingsCountColor = "#707070"
    )

    /**
     * Keys looked up in Configuration; KEY_HOME_CONFIG feeds loadHomeConfig, and the rest are read
     * directly by the getters that use them.
     */
    companion object {
        private const val KEY_HOME_CONFIG = "home_config"
        private const val BRAND_FOLDER_CONFIG = "brand_folder_video"
        private const val COOKIES_URL = "cookies_url"
        private const val ENABLE_COOKIES_URL = "enable_cookies_url"
        private const val FALL_BACK_CART_COOKIES_URL = "fall_back_cart_cookies_url"
        private const val ANALYTICS_TAGGING = "analytics_tagging"
        private const val KEY_RATING_COLORS_FLAG_ENABLED = "ff_firebase_driven_colors_on_rating"
        private const val PAGE_SCAFFOLDING_AB_TESTING_MBOX = "page_scaffolding_ab_testing_mbox"
        // Base cookie URL when the remote value is missing; getCookieUrl appends the test id to it
        // with an ampersand.
        private const val DEFAULT_URL = "https://www.shop.example/BlankUtilView?COSTID=androidapp&ignoreAnalytics=YES"
        private const val KEY_PERSONALIZATION_CONFIG = "personalization"
    }
}
