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

    private var loadConfigJob: Job? = null
    private var homeConfig: HomeConfig? = null
    /**
     * There is no replay or buffer, so emit suspends until current collectors take the value. With
     * no collectors, the value is dropped and later collectors never see it.
     */
    private val updateFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()
    private val coroutineScope = CoroutineScope(defaultDispatcher)
    private val mutex = Mutex()

    private var personalizationRemoteConfig: PersonalizationRemoteConfig? = null

    override val maxRetryCountOfFallbackFromNative: Int?
        get() = homeConfig?.maxRetryCountOfFallbackFromNative

    override fun shouldSendSecondaryParamToBff(): Boolean {
        return homeConfig?.shouldSendSecondaryParamToBff ?: false
    }

    override val bffTargetUrlIncludeParameters: Boolean
        get() = homeConfig?.bffTargetUrlIncludeParameters ?: false

    override val homeViewName: String
        get() = homeConfig?.contentstackHomeViewName ?: "home_screen"

    override val announcementAdEntryId: String?
        get() = homeConfig?.announcementAdEntryId ?: "bltef10c8655cc4d109"

    override val savingsContentStackIncludeAllReference: String
        get() = homeConfig?.savingsContentStackIncludeAllReference ?: "true"

    override val contentStackIncludeAllReference: String
        get() = homeConfig?.contentStackIncludeAllReference ?: "true"

    override val isSwipeToRefreshEnabled: Boolean
        get() = homeConfig?.swipeToRefreshEnabled ?: false

    override val minimumApiFetchIntervalInSecond: Int?
        get() = homeConfig?.minimumApiFetchIntervalInSecond

    override val headerScaffoldPageId: String?
        get() = homeConfig?.headerScaffoldPageId ?: "header"

    override val productDetailPageUrlFormat: String?
        get() = homeConfig?.productDetailPageUrlFormat

    override val criteoMapping: HashMap<String, String>?
        get() = homeConfig?.criteoMapping?.criteoPlacementIds

    override val adbutlerRequestData: AdButlerRequestData?
        get() = homeConfig?.adButlerRequestData ?: getDefaultAdButlerRequestData()

    override val adButlerRequestUseBff: Boolean?
        get() = homeConfig?.adButlerRequestUseBff

    override val isStateCodeEnabled: Boolean
        get() = homeConfig?.isStateCodeEnabled ?: false

    override val criteoRequestData: CriteoRequestData?
        get() = homeConfig?.criteoRequestData ?: getDefaultCriteoRequestData()

    override val criteoFlagshipMapping: List<String>?
        get() = homeConfig?.criteoMapping?.criteoFlagshipMappings

    override val productImageConfiguration: ProductImageConfiguration?
        get() = homeConfig?.productImageConfiguration ?: getDefaultProductImageConfiguration()

    override val announcementBannerColorConfig: AnnouncementBannerColors?
        get() = homeConfig?.announcementBannerColors

    /**
     * pillBadgeColors and pillColors return the same field.
     */
    override val pillBadgeColors: PillColors?
        get() = homeConfig?.pillColors
    override val pillColors: PillColors?
        get() = homeConfig?.pillColors

    override val productCarouselColors: ProductCarouselColors
        get() {
            // When the flag is off, the remote colors are ignored and the defaults are always
            // returned.
            return if (isRatingColorsFeatureFlagOn()) {
                homeConfig?.productCarouselColors ?: getDefaultProductCarouselColors()
            } else {
                getDefaultProductCarouselColors()
            }
        }

    override val bffApiPath: String?
        get() = homeConfig?.bffApiPath

    override val bffApiHost: String?
        get() = homeConfig?.bffApiHost

    override val bffCacheConfig: BffCacheConfig?
        get() = homeConfig?.bffCacheConfig

    override val bffCacheEnabled: Boolean?
        get() = homeConfig?.bffCacheConfig?.cacheEnabled

    override val bffAdobeproductApicallBatchEnabled: Boolean?
        get() = homeConfig?.bffAdobeproductApicallBatchEnabled

    override val bffApiDefaultZipCode: String?
        get() = homeConfig?.bffApiDefaultZipCode

    override val bffApiDefaultWarehouseId: String?
        get() = homeConfig?.bffApiDefaultWarehouseId

    /**
     * The value is expected to be a JSON array of strings. For example, ["a","b"] gives [a, b]. A
     * missing or empty value returns null rather than an empty list.
     */
    override val brandFolderConfig: List<String>?
        get() {
            val brandFolders = configuration.getValue(BRAND_FOLDER_CONFIG, String::class.java)
            if (brandFolders.isNullOrEmpty()) {
                return null
            }
            val iDs = JSONArray(brandFolders)
            val brandFolderIDs = ArrayList<String>(iDs.length())
            for (i in 0..<iDs.length()) {
                brandFolderIDs.add(iDs.getString(i))
            }
            return brandFolderIDs
        }

    override val isProductApiEnabled: Boolean
        get() = homeConfig?.productApiEnabled ?: false

    override val pageScaffoldingAbTestingMbox: String?
        get() = configuration.getValue(PAGE_SCAFFOLDING_AB_TESTING_MBOX, String::class.java)

    /**
     * This is decoded again on every read, and the field is overwritten each time. A missing or
     * invalid value gives an empty list.
     */
    override val personalizationConfiguration: List<String>
        get() {
            val jsonString = configuration.getValue(KEY_PERSONALIZATION_CONFIG, String::class.java)
            var configDTO: PersonalizationRemoteConfig? = null
            if (jsonString?.isNotEmpty() == true && jsonString.isValidJson()) {
                configDTO = json.decodeFromString(jsonString)
            }
            personalizationRemoteConfig = configDTO
            return personalizationRemoteConfig?.ajoSurfaces ?: listOf()
        }

    init {
        // The first load starts at construction. Until it finishes, homeConfig is null and the
        // getters return defaults.
        coroutineScope.launch {
            loadHomeConfig()
        }
        store.state.addObserver(object : Observer<State> {
            override fun onUpdate(state: State) {
                when (state) {
                    is ConfigurationState -> {
                        // Every ConfigurationState triggers a reload, and its isRefresh flag is
                        // then emitted on configUpdatedFlow.
                        coroutineScope.launch {
                            loadHomeConfig()
                            updateFlow.emit(state.isRefresh)
                        }
                    }

                    else -> {}
                }
            }
        })
    }

    override fun isEnabledCookieUrl(): Boolean {
        // Comparing with true treats a missing value as false.
        return configuration.getValue(ENABLE_COOKIES_URL, Boolean::class.java) == true
    }

    override fun isFallBackCartCookieUrlEnabled(): Boolean {
        return configuration.getValue(FALL_BACK_CART_COOKIES_URL, Boolean::class.java) ?: false
    }

    override val cookieUrl: String
        get() {
            // runBlocking holds the calling thread until the DataStore read finishes.
            val testID = runBlocking { dataStorePrefManager.getAdobeTestId() }
            var url = configuration.getValue(COOKIES_URL, String::class.java) ?: DEFAULT_URL
            // A null or empty test id leaves the URL unchanged. Otherwise it is appended with '&',
            // because the default URL already has a query string. For example, id "t1" gives
            // "...ignoreAnalytics=YES&testID=t1".
            if (testID?.isEmpty() == false) url = "$url&testID=$testID"
            return url
        }

    override val configUpdatedFlow: Flow<Boolean>
        get() = updateFlow

    /**
     * This cancels only an in-flight load. A later ConfigurationState can still start a new one.
     */
    override fun onDestroy() {
        loadConfigJob?.cancel()
    }

    override val isAnalyticsTagging: Boolean
        get() = configuration.getValue(ANALYTICS_TAGGING, Boolean::class.java) ?: false

    private fun isRatingColorsFeatureFlagOn(): Boolean {
        return configuration.getValue(KEY_RATING_COLORS_FLAG_ENABLED, Boolean::class.java) ?: false
    }

    /**
     * Objects, arrays and bare primitives all pass this check. Only text that Gson cannot parse
     * returns false.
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
        // The mutex makes the check and the launch one step, so two concurrent ConfigurationState
        // updates cannot both see no active job and start two loads. A request that arrives while
        // a load is running is dropped, not queued.
        mutex.withLock {
            if (loadConfigJob == null || loadConfigJob?.isActive == false) {
                loadConfigJob = coroutineScope.launch(defaultDispatcher) {
                    val jsonString = configuration.getValue(KEY_HOME_CONFIG, String::class.java)
                    // An empty or unparseable value resets homeConfig to null, so every getter
                    // above goes back to its hard-coded default or null.
                    homeConfig = if (!jsonString.isNullOrEmpty() && jsonString.isValidJson()) {
                        json.decodeFromString<HomeConfig?>(jsonString)
                    } else {
                        null
                    }
                }
            }
        }
    }

    private fun getDefaultAdButlerRequestData() = AdButlerRequestData(
        accountId = "<ADBUTLER_ACCOUNT_ID>",
        searchId = "<ADBUTLER_SEARCH_ID>",
        maxAdsShown = 4,
        keyValuePair = "all"
    )

    private fun getDefaultCriteoRequestData(): CriteoRequestData {
        // This matches exact locales only. Any other locale, including other French ones, falls
        // back to the US account id.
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
        return CriteoRequestData(
            accountId = accountId,
            siteType = "aa",
            placements = listOf(
                Placement(
                    inventoryUnitId = "viewCategory",
                    slotId = "viewSpecialtyHome_API_app",
                    bannerSlotWidth = "specialtyhomepage"
                ),
                Placement(
                    inventoryUnitId = "viewHome",
                    slotId = "viewHome_API_app"
                )
            )
        )
    }

    private fun getDefaultProductImageConfiguration() = ProductImageConfiguration(
        imageHeight = "350",
        imageVersion = "12026540",
        imageUrlFormat = "images.cdn.example/ImageDelivery/imageService",
        productUrlFormat = "www.shop.example"
    )

    /**
     * The CTA color is in 0xAARRGGBB form, while the star and skeleton colors are in #RRGGBB form.
     */
    private fun getDefaultProductCarouselColors() = ProductCarouselColors(
        ctaBackgroundColor = "0xFF0060A9",
        ratingStarColors = RatingStarColors(
            enableStarColor = "#0060A9",
            disableStarColor = "#0060A9"
        ),
        skeletonColor = "#707070"
    )

    /**
     * These are the keys read through Configuration.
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
        private const val DEFAULT_URL = "https://www.shop.example/BlankUtilView?COSTID=androidapp&ignoreAnalytics=YES"
        private const val KEY_PERSONALIZATION_CONFIG = "personalization"
    }
}
