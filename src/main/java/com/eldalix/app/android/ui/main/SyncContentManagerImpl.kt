/*
 * Loads server-driven UI content when the app starts and turns the results into LiveData signals
 * and cached values that screens can observe. initSdUiContentstack starts the SDK and then
 * launches one coroutine per content area in GlobalScope, such as warehouse config, internal
 * domains, header or search, home, banner and splash. Feature flags decide which areas are
 * fetched. Home refreshes come from three places: config-updated events collected from
 * construction onward, loading emissions of the homepage flow, and explicit refresh calls.
 * Page-settings entries are written into the remote strings cache, keyed by each entry's
 * development key.
 */
package com.eldalix.app.android.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.eldalix.app.android.di.IoDispatcher
import com.eldalix.app.contentstack.PageSettingsKeyProvider
import com.eldalix.app.contentstack.model.PageSettingsDto
import com.eldalix.app.model.util.Response
import com.eldalix.app.nativehome.data.repository.HomeEnabledConfigProvider
import com.eldalix.app.nativehome.domain.NativeHomeUseCase
import com.eldalix.app.sdui.Translations.PDPLocalizedStringProvider
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.sdui.contentstack.SdUiContentstack
import com.eldalix.app.sdui.contentstack.model.internaldomainconfig.CostcoInternalDomainConfigHandler
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.translation.localizedstrings.RemoteStringsCacheImpl
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.util.CookieUtil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SyncContentManagerImpl @Inject internal constructor(
    private val featureFlag: FeatureFlag,
    private val sdUiContentstack: SdUiContentstack,
    internal val nativeHomeUseCase: NativeHomeUseCase,
    private val cookieUtil: CookieUtil,
    private val homeEnabledConfigProvider: HomeEnabledConfigProvider,
    private val warehouseConfigProvider: WarehouseConfigHandler,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val costcoInternalDomainConfigHandler: CostcoInternalDomainConfigHandler,
    private val remoteStringsCache: RemoteStringsCacheImpl
) : SyncContentstackManager {
    /**
     * Backing fields are mutable only inside this class and exposed below as read-only LiveData.
     * Values are set with postValue, so background coroutines can update them. Several posts made
     * before the main thread runs may collapse into the last value.
     */
    private val _contentstackSyncState = MutableLiveData<ContentstackSyncState?>()
    private val _announcementBannerContentstackSyncState = MutableLiveData<ContentstackSyncState>()
    private val _appHeaderContentstackSyncState = MutableLiveData<ContentstackSyncState>()
    private val _contentstackSyncError = MutableLiveData<Boolean>()
    private val _switchingHomepage = MutableLiveData<Boolean>()

    override val announcementBannerContentstackSyncState: LiveData<ContentstackSyncState>
        get() = _announcementBannerContentstackSyncState
    override val appHeaderContentstackSyncState: LiveData<ContentstackSyncState>
        get() = _appHeaderContentstackSyncState
    override val contentstackSyncError: LiveData<Boolean>
        get() = _contentstackSyncError
    override val contentstackSyncState: LiveData<ContentstackSyncState?>
        get() = _contentstackSyncState
    override val switchingHomepage: LiveData<Boolean>
        get() = _switchingHomepage

    /**
     * Runs once for the singleton, so the config-updated flow has a single collector for the life
     * of the process.
     */
    init {
        observeNativeHomePageSyncState()
    }

    override fun initSdUiContentstack() {
        GlobalScope.launch {
            // The callback runs only when the content is not from cache and native home is on. It
            // then sets the cookie session ID and the warehouse ID on the IO dispatcher, in that
            // order.
            sdUiContentstack.initSdUiContentstack { isFromCache ->
                if (!isFromCache && featureFlag.isNativeHomeFlagOn) {
                    GlobalScope.launch(ioDispatcher) {
                        cookieUtil.setCookieSessionID()
                        nativeHomeUseCase.setWareHouseID()
                    }
                }
            }

            // Each area collects in its own child coroutine, so a slow or never-ending flow in one
            // area does not block the others.
            launch { fetchWareHouseConfig() }
            launch { fetchInternalDomains() }
            // Exactly one of the header or native-search fetches runs, depending on the app-header
            // flag.
            if (featureFlag.isAppHeaderEnabled) {
                launch { fetchAppHeaderContent() }
            } else {
                launch { fetchNativeSearchContent() }
            }
            launch { fetchNativeHomeContent() }
            launch { fetchAnnouncementBanner() }
            launch { fetchSplashContent() }
            launch { initSdUiContentstackPageSettings() }
        }
    }

    /**
     * Posts a home sync state only when native home is enabled. The launch exists only to make the
     * post, which posts from a background thread.
     */
    override fun refreshNativeHomeContent(forceClearCache: Boolean) {
        GlobalScope.launch {
            if (featureFlag.isNativeHomeFlagOn) {
                updateContentstackSyncState(forceClearCache)
            }
        }
    }

    private fun observeNativeHomePageSyncState() {
        GlobalScope.launch {
            // Only true emissions trigger a post; false emissions are ignored.
            homeEnabledConfigProvider.configUpdatedFlow.collect {
                if (it) {
                    updateContentstackSyncState()
                }
            }
        }
    }

    /**
     * Builds a new state whose first argument is forceClearCache and whose second is always false.
     * For example, refreshNativeHomeContent(true) posts ContentstackSyncState(true, false).
     */
    private fun updateContentstackSyncState(
        forceClearCache: Boolean = false
    ) {
        _contentstackSyncState.postValue(
            ContentstackSyncState(forceClearCache, false)
        )
    }

    internal suspend fun fetchNativeSearchContent() {
        // collectLatest suspends until its flow completes. These five fetches therefore run one
        // after another, and each starts only when the previous flow finishes.
        sdUiContentstack.fetchSearchServiceConfig().collectLatest { searchServiceConfigResponse ->
            when (searchServiceConfigResponse) {
                is Response.Success -> {}
                is Response.Error -> {}
                is Response.Exception -> {}
                is Response.Loading -> {}
            }
        }

        sdUiContentstack.fetchSearchPageContent().collectLatest { searchPageContentResponse ->
            when (searchPageContentResponse) {
                is Response.Success -> {}
                is Response.Error -> {}
                is Response.Exception -> {}
                is Response.Loading -> {}
            }
        }

        sdUiContentstack.fetchSearchRulesContent().collectLatest { searchRulesContentResponse ->
            when (searchRulesContentResponse) {
                is Response.Success -> {}
                is Response.Error -> {}
                is Response.Exception -> {}
                is Response.Loading -> {}
            }
        }

        sdUiContentstack.fetchModuleSettingsContent()
            .collectLatest { moduleSettingsContentResponse ->
                when (moduleSettingsContentResponse) {
                    is Response.Success -> {}
                    is Response.Error -> {}
                    is Response.Exception -> {}
                    is Response.Loading -> {}
                }
            }

        sdUiContentstack.fetchZeroSearchPageContent().collectLatest { zeroSearchPageResponse ->
            when (zeroSearchPageResponse) {
                is Response.Success -> {}
                is Response.Error -> {}
                is Response.Exception -> {}
                is Response.Loading -> {}
            }
        }
    }

    internal suspend fun fetchAppHeaderContent() {
        sdUiContentstack.fetchAppHeaderContent().collectLatest {
            when (it) {
                is Response.Success -> {
                    // Every success emission posts a fresh state, so observers are notified again
                    // even when the content has not changed.
                    _appHeaderContentstackSyncState.postValue(ContentstackSyncState(true, false))
                }
                is Response.Error -> {}
                is Response.Exception -> {}
                is Response.Loading -> {}
            }
        }
    }

    internal suspend fun fetchNativeHomeContent() {
        if (featureFlag.isNativeHomeFlagOn) {
            var shouldPostSuccess = false
            // Only Loading emissions lead to a post. Each one sets the flag, posts a home sync
            // state with forceClearCache false, and clears the flag again. Success, Error and
            // Exception post nothing.
            sdUiContentstack.fetchHomepageContent().collectLatest {
                with(shouldPostSuccess) {
                    when (it) {
                        is Response.Success -> {}
                        is Response.Error -> {}
                        is Response.Exception -> {}
                        is Response.Loading -> {
                            shouldPostSuccess = true
                        }
                    }

                    if (shouldPostSuccess) {
                        updateContentstackSyncState()
                        shouldPostSuccess = false
                    }
                }
            }
        }
    }

    internal suspend fun fetchSplashContent() {
        // Nothing is fetched unless the native splash flag is on.
        if (featureFlag.isNativeSplashFlagOn) {
            sdUiContentstack.fetchSplashContent().collectLatest {
                when (it) {
                    is Response.Success -> {}
                    is Response.Error -> {}
                    is Response.Exception -> {}
                    is Response.Loading -> {}
                }
            }
        }
    }

    internal suspend fun fetchAnnouncementBanner() {
        // The banner is fetched when either native home or native search is enabled, since it
        // serves both screens.
        if (featureFlag.isNativeHomeFlagOn || featureFlag.isNativeSearchFlagOn) {
            sdUiContentstack.fetchAnnouncementContent().collectLatest {
                when (it) {
                    is Response.Success -> {
                        _announcementBannerContentstackSyncState.postValue(
                            ContentstackSyncState(true, false)
                        )
                    }

                    is Response.Error -> {}
                    is Response.Exception -> {}
                    is Response.Loading -> {}
                }
            }
        }
    }

    internal suspend fun fetchWareHouseConfig() {
        sdUiContentstack.fetchWareHouseContent().collectLatest {
            when (it) {
                is Response.Success -> {
                    // On success the handler is told to refresh its warehouse data. Nothing from
                    // the response is passed to it.
                    warehouseConfigProvider.setWareHouseConfigData()
                }

                is Response.Error -> {
                    // The error is logged only when it carries a message; errors without one are
                    // dropped silently.
                    it.message?.let { message ->
                        android.util.Log.e(TAG, message)
                    }
                }

                is Response.Exception -> {
                    it.e.printStackTrace()
                    android.util.Log.e(TAG, Unit.toString())
                }

                is Response.Loading -> {}
            }
        }
    }

    internal suspend fun fetchInternalDomains() {
        sdUiContentstack.fetchInternalDomain().collectLatest {
            when (it) {
                is Response.Success -> {
                    // On success the internal-domain handler is told to rebuild its list. Nothing
                    // from the response is passed to it.
                    costcoInternalDomainConfigHandler.setInternalDomainList()
                }

                is Response.Error -> {
                    it.message?.let { message ->
                        android.util.Log.e(TAG, message)
                    }
                }

                is Response.Exception -> {
                    it.e.printStackTrace()
                    android.util.Log.e(TAG, Unit.toString())
                }

                is Response.Loading -> {}
            }
        }
    }

    /**
     * Each inner list is one group of keys fetched in a single request. Empty groups are skipped.
     * For example, [[], ["a", "b"]] results in one request for ["a", "b"].
     */
    internal suspend fun fetchPageSettingsEntries(attrsList: List<List<String>>) {
        // The cache is cleared before any fetch, so strings from an earlier run do not mix with
        // the new ones. During the fetches the cache holds only the groups that have already
        // arrived.
        remoteStringsCache.clear()
        attrsList.filter { it.isNotEmpty() }.forEach { keys ->
            sdUiContentstack
                .fetchPageSettingsEntries(
                    keys,
                    CachePolicy.NETWORK_ELSE_CACHE
                )?.collectLatest {
                    // The call uses a safe call, so a null flow skips that group. Groups are
                    // collected one after another because collectLatest suspends until each flow
                    // completes.
                    when (it) {
                        is Response.Success -> {
                            android.util.Log.d(TAG, "Page settings fetched successfully with ${it.data} entries")
                            putStrings(it.data)
                            // Compares list contents, not identity. The PDP strings are refreshed
                            // only after that exact key group's entries have been stored.
                            if (keys == PageSettingsKeyProvider.INSTANCE.pdpKeys) {
                                PDPLocalizedStringProvider.getInstance()?.fetchAndStorePDPLocalizedStrings()
                            }
                        }

                        is Response.Error -> {
                            // When the error has no message, the log falls back to its code.
                            android.util.Log.e(TAG, "Page settings fetch error: ${it.message ?: "Unknown error with code ${it.code}"}")
                        }

                        is Response.Exception -> {
                            android.util.Log.e(TAG, "Page settings fetch exception", it.e)
                        }

                        is Response.Loading -> {

                        }
                    }
                }
        }
    }

    /**
     * Stores each entry separately; an empty list stores nothing.
     */
    private fun putStrings(list: List<PageSettingsDto>) {
        list.forEach {
            putStrings(it)
        }
    }

    // Caches the non-blank key/value pairs under the entry's development key.
    private fun putStrings(data: PageSettingsDto) {
        // For example, development key "home" with pairs (title, Hi), (note, " ") and (null, v)
        // stores {title=Hi} under "home". If a key appears twice, toMap keeps the later value.
        data.developmentKey.takeIf { name -> !name.isNullOrBlank() }?.let { name ->
            val strings = (data.keyValue ?: emptyList())
                .mapNotNull { keyValue ->
                    val key = keyValue.key?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                    val value = keyValue.value?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                    key to value
                }.toMap()
            // Whether this replaces or merges an earlier map for the same name depends on the
            // cache's put.
            remoteStringsCache.put(name, strings)
        }
    }

    companion object {
        /**
         * The simple class name serves as the tag for every log call in this class.
         */
        internal val TAG = SyncContentManagerImpl::class.java.simpleName
    }
}
