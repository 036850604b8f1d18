/*
 * Builds the home screen model and publishes it and related content through state flows and
 * LiveData. The model comes from the home screen cache when that cache holds a usable model, or
 * else from the ContentStack repository, where it is mapped with the current CDN info and then
 * cached. Each model is then passed to several BFF updates that run at the same time, while the
 * announcement ad and app header scaffold are loaded into their own flows. One mutex is passed to
 * every mapping and BFF call. On a BFF error or exception, every cache is cleared and a network
 * error flag is posted.
 */
package com.eldalix.app.nativehome.domain

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.model.util.Response
import com.eldalix.app.nativehome.data.repository.ContentStackRepository
import com.eldalix.app.nativehome.data.repository.HomeConfigProvider
import com.eldalix.app.nativehome.presentation.cache.HomeScreenCache
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToAnnouncementAdComponentModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToAppHeaderComponentModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToScreenModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.mapToScreenComponentModel
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import com.eldalix.app.sdui.util.BffResponseType
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.sync.Mutex

/**
 * As a singleton, each caller shares the same flows, so a value published by one fetch is seen by
 * every collector.
 */
@Singleton
class NativeHomeUseCaseImpl @Inject constructor(
    internal val bffUseCase: BffUseCase,
    private val contentStackRepository: ContentStackRepository,
    internal val homeScreenCache: HomeScreenCache,
    private val brandFolderCdnRemoteConfigProvider: BrandFolderCdnRemoteConfigProvider,
    private val homeConfigProvider: HomeConfigProvider,
    private val logger: Logger,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : NativeHomeUseCase {

    // NativeHomeUseCase is a Java interface: its getters are overridden below, the properties keep
    // other JVM getter names.
    @get:JvmName("homeScreenComponentModelFlowState")
    val homeScreenComponentModelFlow: MutableStateFlow<ScreenSdUiComponentModel?> = MutableStateFlow(null)
    /**
     * Null until fetchAnnouncementBanner publishes a model, and set back to null when the
     * repository emits null.
     */
    @get:JvmName("homeAnnouncementAdFlowState")
    val homeAnnouncementAdFlow: MutableStateFlow<AnnouncementAdComponentModel?> = MutableStateFlow(null)
    /**
     * Each distinct list set here re-runs updateSegmentsFromFetch for the model that
     * fetchHomeScreen last loaded from the repository.
     */
    @get:JvmName("ajoSegmentsFlowState")
    val ajoSegmentsFlow: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())
    @get:JvmName("appHeaderScaffoldFlowState")
    val appHeaderScaffoldFlow: MutableStateFlow<ScreenSdUiComponentModel?> = MutableStateFlow(null)
    @get:JvmName("homeScreenComponentUpdateFlowState")
    val homeScreenComponentUpdateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Posted true while the BFF updates for a model run and false once every one of them has
     * finished.
     */
    @get:JvmName("homeScreenPerformanceTraceFlowState")
    val homeScreenPerformanceTraceFlow = MutableLiveData<Boolean>()
    /**
     * Set true by handleErrorOrException; nothing in this class sets it back to false.
     */
    @get:JvmName("bffNetworkErrorState")
    val bffNetworkError: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * The cast only changes the static type, because generics are erased at runtime: callers get
     * the same flow, and its value can still be null before the first model is published.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getHomeScreenComponentModelFlow() =
        homeScreenComponentModelFlow as MutableStateFlow<ScreenSdUiComponentModel>
    @Suppress("UNCHECKED_CAST")
    override fun getHomeAnnouncementAdFlow() =
        homeAnnouncementAdFlow as MutableStateFlow<AnnouncementAdComponentModel>
    /**
     * The mutable flow itself is returned, so callers can write segments, and each new list is
     * picked up by the collector in fetchHomeScreen.
     */
    override fun getAjoSegmentsFlow() = ajoSegmentsFlow
    @Suppress("UNCHECKED_CAST")
    override fun getAppHeaderScaffoldFlow() =
        appHeaderScaffoldFlow as MutableStateFlow<ScreenSdUiComponentModel>
    override fun getHomeScreenComponentUpdateFlow() = homeScreenComponentUpdateFlow
    override fun getHomeScreenPerformanceTraceFlow() = homeScreenPerformanceTraceFlow
    override fun getBffNetworkError() = bffNetworkError
    /**
     * Passed to every mapper and BFF call so that their work on a shared screen model is
     * serialized under one lock.
     */
    internal val mutex = Mutex()

    /**
     * Success responses are ignored; only Error and Exception are logged, clear the caches and
     * raise the error flag. collectLatest drops the handling of a response if a newer one arrives
     * while clearCache is suspended.
     */
    internal suspend fun handleErrorOrException(flow: Flow<Response<ScreenModel?>>) {
        flow.collectLatest { response ->
            if (response is Response.Error) {
                logger.error(
                    "NativeHomeUseCase",
                    "BFF Layer API Error",
                    RuntimeException("BFF Layer API Error: code = ${response.code}, message = ${response.message}")
                )
                // With the home cache invalidated, the next fetchHomeScreen finds no valid cache
                // and loads the homepage from the repository again.
                clearCache()
                // postValue is used because collection can run off the main thread; several posts
                // made before the main thread runs collapse into one update.
                this.bffNetworkError.postValue(true)
            } else if (response is Response.Exception) {
                logger.error(
                    "NativeHomeUseCase",
                    "BFF Layer API Exception",
                    (response as Response.Exception).e
                )
                clearCache()
                this.bffNetworkError.postValue(true)
            }
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    suspend fun handleErrorOrExceptionTest(flow: Flow<Response<ScreenModel>>) {
        handleErrorOrException(flow)
    }

    override fun isHomeScreenReady(): Flow<Boolean> = contentStackRepository.isHomeScreenReady()

    /**
     * True only when the cached model exists and maps to a component model with at least one home
     * component.
     */
    override suspend fun isThereHomeScreenCache(): Boolean {
        val cachedHomeScreenModel = homeScreenCache.getCache()
        return isValid(cachedHomeScreenModel)
    }

    /**
     * For example, a cached model whose updated list has zero home components returns false, so
     * fetchHomeScreen goes to the repository instead.
     */
    private suspend fun isValid(model: ScreenModel?): Boolean {
        if (model == null) return false
        val screenComponentModel = model.mapToScreenComponentModel(mutex)
        val updatedModel = screenComponentModel.updateListItems() ?: return false
        return updatedModel.homeComponents.isNotEmpty()
    }

    override suspend fun showCachedHomeScreen() {
        val cachedHomeScreenModel = homeScreenCache.getCache()
        if (!isValid(cachedHomeScreenModel)) return
        // isValid has just passed, so the cache is not null here; it is mapped a second time to
        // get the value that is published.
        homeScreenComponentModelFlow.value = cachedHomeScreenModel?.mapToScreenComponentModel(mutex).updateListItems()
    }

    /**
     * A valid cache sends the BFF updates straight to the cached model with no repository call and
     * no segment collection. Otherwise each repository emission is mapped, cached and updated.
     */
    override suspend fun fetchHomeScreen(isPersonalizedAdvertisingOn: Boolean) {
        val cache = homeScreenCache.getCache()
        if (isValid(cache)) {
            updateHomeScreenWithBffResponse(
                model = cache,
                isPersonalizedAdvertisingOn = isPersonalizedAdvertisingOn,
            )
        } else {
            contentStackRepository.fetchHomepage().collectLatest { repoModel ->
                val cdn = brandFolderCdnRemoteConfigProvider.getUpdatedCdnInfo()
                val newModel = repoModel?.mapToScreenModel(
                    updatedCdnInfo = cdn,
                )
                // A null mapping result is not cached, and updateHomeScreenWithBffResponse ignores
                // it.
                newModel?.also {
                    homeScreenCache.setCache(it)
                }
                updateHomeScreenWithBffResponse(
                    model = newModel,
                    isPersonalizedAdvertisingOn = isPersonalizedAdvertisingOn,
                )
                // A StateFlow never completes, so this call suspends until the repository emits
                // again, when collectLatest cancels it and starts over with the new model. It runs
                // at once with the current segments, which start as an empty list.
                ajoSegmentsFlow.collectLatest { segments ->
                    updateSegmentsFromFetch(segments, newModel, cdn)
                }
            }
        }
    }

    override suspend fun fetchAnnouncementBanner() {
        contentStackRepository.fetchAnnouncementAd().collectLatest {
            homeAnnouncementAdFlow.value = it?.mapToAnnouncementAdComponentModel(it.itemCuration)
        }
    }

    /**
     * CDN info is read again on each emission, so a header emitted later uses the CDN settings
     * current at that time.
     */
    override suspend fun fetchAppHeaderScaffold() {
        contentStackRepository.fetchAppHeaderScaffold().collectLatest {
            val cdn = brandFolderCdnRemoteConfigProvider.getUpdatedCdnInfo()
            appHeaderScaffoldFlow.value = it?.mapToAppHeaderComponentModel(cdn, mutex)
        }
    }

    /**
     * Clears the home screen cache, then the repository cache, then the BFF use case cache, so no
     * stale model is served after a failure.
     */
    override suspend fun clearCache() {
        homeScreenCache.invalidate()
        contentStackRepository.clearCache()
        bffUseCase.clearCache()
    }

    /**
     * The function does nothing for a null model. supervisorScope returns only after every
     * launched update has finished, and a failing update does not cancel the others.
     */
    private suspend fun updateHomeScreenWithBffResponse(model: ScreenModel?, isPersonalizedAdvertisingOn: Boolean) {
        // Shared by all parallel BFF requests below
        val isAdButlerResponseDisplayed = Ref.BooleanRef()
        model?.also { screenModel ->
            homeScreenPerformanceTraceFlow.postValue(true)
            supervisorScope {
                // The AdButler update publishes first: it caches the screen and sets the flag the
                // other updates wait for before they publish.
                launch(ioDispatcher) { adButlerBffUpdate(screenModel, isAdButlerResponseDisplayed) }

                // The curated product update runs whether or not personalized advertising is on.
                launch(ioDispatcher) { curateProductBffUpdate(screenModel, isAdButlerResponseDisplayed) }

                // With personalized advertising off, the Criteo and Adobe requests are not made.
                if (isPersonalizedAdvertisingOn) {
                    launch(ioDispatcher) { criteoBffUpdate(screenModel, isAdButlerResponseDisplayed) }

                    launch(ioDispatcher) { updateWithAdobeProductItems(screenModel, isAdButlerResponseDisplayed) }

                    launch(ioDispatcher) { updateWithAdobeTargetCuratedAd(screenModel, isAdButlerResponseDisplayed) }

                    launch(ioDispatcher) { updateWithAdobeFrequentlyViewedCategory(screenModel, isAdButlerResponseDisplayed) }
                }
            }
            // Reached only after all launched updates have completed or failed.
            homeScreenPerformanceTraceFlow.postValue(false)
        }
    }

    /**
     * Takes the BFF use case as a parameter and uses it, not the injected field. For example, the
     * boxes ("a", [p1, p2]) and ("b", null) become [("a", [p1, p2]), ("b", [])], which is passed
     * as items.
     */
    internal suspend fun getAdobeTargetProductMultiItems(
        model: ScreenModel,
        bffUseCase: BffUseCase,
        bffResponseType: BffResponseType,
    ): Flow<Response<ScreenModel?>> {
        val adobeTargetProductsResponse = bffUseCase.getAdobeTargetProductMultiItemResponse(
            bffResponseType,
        )
        val adobeResponsePair: MutableList<Pair<String, List<String>>?> = mutableListOf()
        // Keeps the response order, one (mBoxId, products) pair per entry. A box without products
        // gets an empty list.
        adobeTargetProductsResponse.adobeResponsePair.forEach { data ->
            adobeResponsePair.add(Pair(data.mBoxId, data.products.orEmpty()))
        }
        return bffUseCase.getBffResponse(
            responseType = bffResponseType,
            screenModel = model,
            items = adobeResponsePair,
            mutex = mutex,
        )
    }

    /**
     * Like getAdobeTargetProductMultiItems but passes no items, so the BFF use case works only
     * from the response type and model.
     */
    internal suspend fun getBffResponse(
        model: ScreenModel,
        bffUseCase: BffUseCase,
        bffResponseType: BffResponseType,
    ): Flow<Response<ScreenModel?>> {
        return bffUseCase.getBffResponse(
            responseType = bffResponseType,
            screenModel = model,
            items = null,
            mutex = mutex,
        )
    }

   /**
    * Every response, whatever its type, is passed on to applyAjoResponse after any logging.
    */
   internal suspend fun updateAjoSegments(model: ScreenModel, cdn: BrandFolderCdn?, segments: List<String>) {
        supervisorScope {
            // Errors are logged with only a fixed message and no throwable, so the response code
            // and message are not recorded.
            bffUseCase.updateAjoItems(model, segments, mutex, cdn).collectLatest {
                if (it is Response.Exception) {
                    logger.error("Ajo BFF Exception", "Network Error", null)
                } else if (it is Response.Error) {
                    logger.error("Ajo BFF Error", "Network Error", null)
                }
                // Only a Success replaces the home screen model.
                applyAjoResponse(it)
            }
        }
    }

    /**
     * Gives tests direct access to updateAjoSegments with the same arguments.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    suspend fun updateAjoSegmentsTest(model: ScreenModel, cdn: BrandFolderCdn?, list: List<String>) {
        updateAjoSegments(model, cdn, list)
    }
}
