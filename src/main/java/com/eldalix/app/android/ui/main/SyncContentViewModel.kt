/*
 * Hands a screen the content sync streams of an injected SyncContentstackManager, wraps
 * feature-flag queries (two of which also show a debug toast through SdUiDebugPopup), and holds a
 * few values the screen sets itself. The getters return the manager's LiveData as is, so observers
 * see the manager's updates directly. The native splash check blocks the calling thread until both
 * the flag and the splash content readiness have answered.
 */
package com.eldalix.app.android.ui.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.eldalix.app.android.util.system.SystemUtil
import com.eldalix.app.sdui.util.SdUiDebugPopup
import com.eldalix.app.splash.domain.SplashUseCase
import com.eldalix.app.ui.featureflag.FeatureFlag
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

@HiltViewModel
class SyncContentViewModel @Inject constructor(
    private val syncContentstackManager: SyncContentstackManager,
    private val featureFlag: FeatureFlag,
    private val splashUseCase: SplashUseCase,
    private val systemUtil: SystemUtil,
    private val sdUiDebugPopup: SdUiDebugPopup
) : ViewModel() {
    /**
     * Becomes true once completedSync is called; this class never resets it to false.
     */
    private var syncCompleted: Boolean = false

    /**
     * Compose state starting at false, so composables reading it recompose when
     * setSyncedShowUnreadInboxIcon changes it.
     */
    val syncedShowUnreadInboxIcon: MutableState<Boolean> = mutableStateOf(false)

    fun completedSync() {
        syncCompleted = true
    }

    fun getAnnouncementContentstackSyncState(): LiveData<ContentstackSyncState> {
        return syncContentstackManager.announcementBannerContentstackSyncState
    }

    fun getAppHeaderSyncState(): LiveData<ContentstackSyncState> {
        return syncContentstackManager.appHeaderContentstackSyncState
    }

    fun getContentstackSyncError(): LiveData<Boolean> = syncContentstackManager.contentstackSyncError

    fun getContentstackSyncState(): LiveData<ContentstackSyncState?> {
        return syncContentstackManager.contentstackSyncState
    }

    fun getSwitchingHomepage(): LiveData<Boolean> = syncContentstackManager.switchingHomepage

    fun initSdUiContentstack(): Unit = syncContentstackManager.initSdUiContentstack()

    fun isColorsOnRatingEnabled(): Boolean = featureFlag.isColorsOnRatingEnabled()

    /**
     * Returns the flag unchanged and pops a debug toast naming the result, so each call shows one
     * toast.
     */
    fun isNativeHomeFlagOn() = featureFlag.isNativeHomeFlagOn().also {
        if (it) sdUiDebugPopup.showToast("native home is enabled")
        else sdUiDebugPopup.showToast("native home is disabled")
    }

    fun isNativeSearchFlagOn(): Boolean = featureFlag.isNativeSearchFlagOn()

    // The splash content readiness is always queried, even when the flag is off.
    fun isNativeSplashFlagOn(): Boolean =
        runBlocking { featureFlag.isNativeSplashFlagOn().also {
            // runBlocking holds the caller's thread until both calls return, and the result is
            // true only when both are true; for example, flag on with content not ready gives
            // false.
            if (it) sdUiDebugPopup.showToast("native splash is enabled")
            else sdUiDebugPopup.showToast("native splash is disabled")
        } and splashUseCase.isSplashContentReady() }

    fun isPortraitMode(): Boolean {
        // Any orientation not reported as landscape counts as portrait.
        return !systemUtil.isOrientationLandscapeMode()
    }

    /**
     * isFTL defaults to false and is passed to the manager unchanged.
     */
    fun refreshNativeHomeContent(isFTL: Boolean = false) {
        syncContentstackManager.refreshNativeHomeContent(isFTL)
    }

    fun setNativeHomeFlagOff() {
        featureFlag.setNativeHomeFlagOff()
    }

    fun setSyncedShowUnreadInboxIcon(showUnreadInboxIcon: Boolean) {
        syncedShowUnreadInboxIcon.value = showUnreadInboxIcon
    }

    /** Set once the new bottom navigation is in use, so the web and native content follow it. */
    var isNewBottomNavigationFlagOn = false
        /**
         * Only setNewBottomNavigationFlagOn writes it, and this class never sets it back to false.
         */
        private set

    fun setNewBottomNavigationFlagOn() {
        isNewBottomNavigationFlagOn = true
    }
}
