/*
 * Runs a one-shot content sync against SdUiContentstack inside a GlobalScope coroutine, choosing
 * steps by feature flags, and reports selected outcomes through Boolean LiveData.
 * initSdUiContentstack starts initialization and then collects each fetch flow in turn. Each
 * collectLatest suspends until its flow completes, so a flow that never completes holds back every
 * later fetch. Outcomes are signalled only by posting true; false is never posted. Module settings
 * entries are passed to ProductTileStringProvider.
 */
package com.eldalix.app.sdui.contentstack

import android.util.Log
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.contentstack.model.modulesettings.ModuleSettingsResultsDto
import com.eldalix.app.sdui.util.ProductTileStringProvider
import com.eldalix.app.ui.featureflag.FeatureFlag
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

@Singleton
class SdUiContentstackManagerImpl @Inject constructor(
    private val sdUiContentstack: SdUiContentstack,
    private val featureFlag: FeatureFlag,
    private val logger: Logger,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : SdUiContentstackManager {

    /**
     * Logs any exception that escapes the launched sync coroutine. Once that happens, the
     * remaining steps of the sequence do not run.
     */
    private val coroutineExceptionHandler = object : CoroutineExceptionHandler {
        override val key: CoroutineContext.Key<*> = CoroutineExceptionHandler

        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            logger.error(
                "SyncConfigAndContentViewModel",
                "SyncConfigAndContentViewModel : ${exception.message}",
                exception
            )
        }
    }
    /**
     * These are written with postValue so they can be set from background coroutines. Observers
     * can only learn that an event happened, since every write posts true.
     */
    private val _contentstackSyncError = MutableLiveData<Boolean>()
    private val _nativeHomeUseCase = MutableLiveData<Boolean>()
    private val _nativeHomeScreenData = MutableLiveData<Boolean>()
    private val _fetchAnnouncementBanner = MutableLiveData<Boolean>()
    private val _fetchHeaderContent = MutableLiveData<Boolean>()

    private suspend fun fetchAnnouncementContent() {
        // Posts true on each Success emission. Error, Exception and Loading responses are ignored.
        sdUiContentstack.fetchAnnouncementContent().collectLatest { response ->
            if (response is Response.Success) {
                _fetchAnnouncementBanner.postValue(true)
            }
        }
    }

    private suspend fun fetchAppHeaderContent() {
        sdUiContentstack.fetchAppHeaderContent().collectLatest { response ->
            if (response is Response.Success) {
                _fetchHeaderContent.postValue(true)
            }
        }
    }

    private suspend fun fetchNativeHomeContent() {
        // Starts as true, so an Error or Exception before any Success reports a sync error. For
        // example, Success with a non-null first followed by Error posts no error. Success with a
        // null first followed by Error posts the error.
        var shouldTriggerError = true
        sdUiContentstack.fetchHomepageContent().collectLatest { fetchHomeScreenContentResult ->
            when (fetchHomeScreenContentResult) {
                is Response.Success -> {
                    shouldTriggerError = fetchHomeScreenContentResult.data.first == null
                    // Posts true even when first is null, so home data is signalled whether or not
                    // content arrived.
                    _nativeHomeScreenData.postValue(true)
                }

                is Response.Error -> {
                    if (shouldTriggerError) _contentstackSyncError.postValue(true)
                }

                is Response.Exception -> {
                    if (shouldTriggerError) _contentstackSyncError.postValue(true)
                }

                is Response.Loading -> {}
            }
        }
    }

    private suspend fun fetchSplashContent() {
        if (featureFlag.isNativeSplashFlagOn()) {
            // The empty collector only drives the flow to completion. Nothing is reported from it.
            sdUiContentstack.fetchSplashContent().collectLatest {}
        }
    }

    /**
     * These wrappers let tests run the private fetch steps directly.
     */
    @VisibleForTesting
    suspend fun fetchAnnouncementContentTest() = fetchAnnouncementContent()

    @VisibleForTesting
    suspend fun fetchAppHeaderContentTest() = fetchAppHeaderContent()

    @VisibleForTesting
    suspend fun fetchNativeHomeContentTest() = fetchNativeHomeContent()

    @VisibleForTesting
    suspend fun fetchSplashContentTest() = fetchSplashContent()

    val contentstackSyncError: LiveData<Boolean> get() = _contentstackSyncError
    val nativeHomeScreenData: LiveData<Boolean> get() = _nativeHomeScreenData
    val nativeHomeUseCase: LiveData<Boolean> get() = _nativeHomeUseCase

    override fun initSdUiContentstack() {
        // The coroutine is not tied to any lifecycle. Calling this again starts another full sync
        // that runs alongside the first.
        GlobalScope.launch(coroutineExceptionHandler) {
            // Signals the native home use case when initialization reports false and native home is enabled
            sdUiContentstack.initSdUiContentstack {
                // Runs when the init callback receives false and native home is enabled.
                if (!it && featureFlag.isNativeHomeFlagOn()) {
                    // A fresh IO scope is used only to post the signal, outside the sync
                    // coroutine.
                    CoroutineScope(ioDispatcher).launch {
                        _nativeHomeUseCase.postValue(true)
                    }
                }
            }

            // The steps run strictly one after another. Splash content finishes before home
            // content starts.
            fetchSplashContent()
            if (featureFlag.isNativeHomeFlagOn()) {
                fetchNativeHomeContent()
            }

            // Header and announcement content are exclusive. Only one of the two is fetched per
            // sync.
            if (featureFlag.isAppHeaderEnabled()) {
                fetchAppHeaderContent()
            } else {
                fetchAnnouncementContent()
            }
            // These flows are collected with empty bodies purely to run them to completion, in
            // this fixed order.
            sdUiContentstack.fetchSearchServiceConfig().collectLatest {}
            sdUiContentstack.fetchSearchPageContent().collectLatest {}
            sdUiContentstack.fetchSearchRulesContent().collectLatest {}
            
            // A Success whose data is not a ModuleSettingsResultsDto makes the cast throw. The
            // handler then logs it, and the product detail fetch below is skipped.
            sdUiContentstack.fetchModuleSettingsContent().collectLatest { response ->
                when (response) {
                    is Response.Success -> {
                        (response.data as ModuleSettingsResultsDto).entries?.let { entries ->
                            entries.find { it?.developmentKey == "product_tile" }?.let {
                                ProductTileStringProvider.loadRemoteStrings(it)
                            }
                            entries.find { it?.developmentKey == "add_to_list_popup" }?.let {
                                ProductTileStringProvider.loadRemoteStrings(it)
                            }
                        }
                    }
                    is Response.Error -> {
                        // Falls back to the response code when no message is present.
                        Log.e(
                            "SdUiContentstackManagerImpl",
                            "Module settings fetch error: ${response.message ?: "Unknown error with code ${response.code}"}"
                        )
                    }
                    is Response.Exception -> {
                        Log.e("SdUiContentstackManagerImpl", "Module settings fetch exception", response.e)
                    }
                    else -> {}
                }
            }

            // Runs last, and only after the module settings flow has completed.
            if (featureFlag.isNativeProductDetailLandingFlagOn()) {
                sdUiContentstack.fetchProductDetailLandingPageContent().collectLatest {}
            }
        }
    }
}
