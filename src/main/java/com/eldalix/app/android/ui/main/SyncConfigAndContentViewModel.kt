/*
 * Keeps the server-driven splash and native home content in sync and reports the outcome to the UI
 * through LiveData. On creation it subscribes to a config-updated flow, and each emission clears
 * the home cache and reruns initSdUiContentstack. That method initializes the content source, then
 * fetches splash content and then home content one after another in a single coroutine. A
 * successful home fetch posts a sync state, while a failure posts an error only if no cached
 * homepage arrived earlier. The flag-query methods also show debug toasts as a side effect.
 */
package com.eldalix.app.android.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.android.di.IoDispatcher
import com.eldalix.app.android.util.system.SystemUtil
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.nativehome.data.repository.HomeEnabledConfigProvider
import com.eldalix.app.nativehome.domain.NativeHomeUseCase
import com.eldalix.app.sdui.contentstack.SdUiContentstack
import com.eldalix.app.sdui.util.SdUiDebugPopup
import com.eldalix.app.splash.domain.SplashUseCase
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.model.util.Response
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.collectLatest

@HiltViewModel
class SyncConfigAndContentViewModel @Inject constructor(
    private val featureFlag: FeatureFlag,
    private val store: Store<GlobalAppState>,
    private val sdUiContentstack: SdUiContentstack,
    private val nativeHomeUseCase: NativeHomeUseCase,
    private val splashUseCase: SplashUseCase,
    private val systemUtil: SystemUtil,
    private val sdUiDebugPopup: SdUiDebugPopup,
    private val cookieUtil: CookieUtil,
    private val homeEnabledConfigProvider: HomeEnabledConfigProvider,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Every instance built by updateContentstackSyncState has isExceptionOccur set to false.
     */
    data class ContentstackSyncState(
        val isContentUpdated: Boolean,
        val isExceptionOccur: Boolean
    )

    private val _contentstackSyncState = MutableLiveData<ContentstackSyncState>()
    private val _contentstackSyncError = MutableLiveData<Boolean>()
    private var syncCompleted = false
    private var stateObserverId = -1

    init {
        observeNativeHomePageSyncState()
    }

    /**
     * Each collectLatest suspends until its flow completes. So the announcement fetch starts only
     * after the homepage flow has finished.
     */
    private suspend fun fetchNativeHomeContent() {
        if (!featureFlag.isNativeHomeFlagOn()) return

        var isThereCachedHomepageDto = false
        sdUiContentstack.fetchHomepageContent().collectLatest { response ->
            when (response) {
                is Response.Loading -> return@collectLatest
                is Response.Success -> {
                    // This latches to true. For example, a Success carrying a non-null first value
                    // followed by an Error leaves the flag true, so no error is reported.
                    isThereCachedHomepageDto = isThereCachedHomepageDto || response.data.first != null
                    val isThereCache = nativeHomeUseCase.isThereHomeScreenCache()
                    // A result of null is treated like false, so the home screen is fetched in
                    // both cases.
                    if (isThereCache != true) {
                        nativeHomeUseCase.fetchHomeScreen(cookieUtil.isPersonalizedAdvertisingOn())
                    }
                    updateContentstackSyncState(isContentUpdated = true)
                }
                is Response.Error, is Response.Exception -> {
                    if (!isThereCachedHomepageDto) {
                        _contentstackSyncError.value = true
                    }
                }

                else -> {}
            }
        }

        sdUiContentstack.fetchAnnouncementContent().collectLatest { response ->
            if (response is Response.Success) {
                nativeHomeUseCase.fetchAnnouncementBanner()
            }
        }
    }

    private suspend fun fetchSplashContent() {
        if (!featureFlag.isNativeSplashFlagOn()) return

        // Collecting is what drives the fetch.
        sdUiContentstack.fetchSplashContent().collectLatest {
            // The collected responses are not used
        }
    }

    private fun observeNativeHomePageSyncState() {
        viewModelScope.launch {
            // initSdUiContentstack launches its own coroutine and returns at once. A later
            // emission can therefore start a second sync while an earlier one is still running.
            homeEnabledConfigProvider.getConfigUpdatedFlow().collect {
                nativeHomeUseCase.clearCache()
                initSdUiContentstack()
            }
        }
    }

    /**
     * forceClearCache becomes isContentUpdated, so a call with the default posts an update flagged
     * false. When the native home flag is off, nothing is posted.
     */
    fun refreshNativeHomeContent(forceClearCache: Boolean = false) {
        viewModelScope.launch {
            if (featureFlag.isNativeHomeFlagOn()) {
                updateContentstackSyncState(isContentUpdated = forceClearCache)
            }
        }
    }

    /**
     * This assigns value directly, so it must run on the main thread. Its callers reach it from
     * viewModelScope, whose default dispatcher is the main one.
     */
    private fun updateContentstackSyncState(isContentUpdated: Boolean = false) {
        _contentstackSyncState.value = ContentstackSyncState(
            isContentUpdated,
            false
        )
    }

    fun completedSync() {
        syncCompleted = true
    }

    fun getContentstackSyncError(): LiveData<Boolean> {
        return _contentstackSyncError
    }

    fun getContentstackSyncState(): LiveData<ContentstackSyncState> = _contentstackSyncState

    fun initSdUiContentstack() {
        viewModelScope.launch {
            // The callback shows the cached home screen on the IO dispatcher only when
            // retryInitialization is false and native home is on.
            sdUiContentstack.initSdUiContentstack { retryInitialization ->
                retryInitialization.takeIf {
                    !it && featureFlag.isNativeHomeFlagOn()
                }?.let {
                    viewModelScope.launch(ioDispatcher) {
                        nativeHomeUseCase.showCachedHomeScreen()
                    }
                }
            }
            // Splash content is fetched before home content, and both run only after
            // initSdUiContentstack returns.
            fetchSplashContent()
            fetchNativeHomeContent()
        }
    }

    /**
     * Every call shows a toast, so a caller that checks the flag repeatedly shows repeated toasts.
     */
    fun isNativeHomeFlagOn(): Boolean {
        val flag = featureFlag.isNativeHomeFlagOn()
        if (flag) {
            sdUiDebugPopup.showToast("native home is enabled")
        } else {
            sdUiDebugPopup.showToast("native home is disabled")
        }
        return flag
    }

    fun isNativeSplashFlagOn(): Boolean {
        // runBlocking holds the calling thread until the splash readiness check returns. The
        // result is true only when the flag is on and the content is ready.
        return runBlocking {
            val flag = featureFlag.isNativeSplashFlagOn()
            if (flag) {
                sdUiDebugPopup.showToast("native splash is enabled")
            } else {
                sdUiDebugPopup.showToast("native splash is disabled")
            }
            val isSplashContentReady = splashUseCase.isSplashContentReady()
            flag && isSplashContentReady
        }
    }

    fun isPortraitMode(): Boolean {
        // Any orientation that is not landscape counts as portrait.
        return !systemUtil.isOrientationLandscapeMode()
    }

    override fun onCleared() {
        super.onCleared()

        store.getState().removeObserver(stateObserverId)
    }

    fun setNativeHomeFlagOff() {
        featureFlag.setNativeHomeFlagOff()
    }
}
