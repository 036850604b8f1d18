/*
 * Exposes an injected PerformanceManager's performance traces to UI code as a Hilt ViewModel, and
 * every method just forwards its call. Traces come in start and stop pairs with matching suffixes,
 * so a screen starts a trace and later calls the stop method of the same name. The ViewModel keeps
 * no state of its own, so any rule about pairing, repeated calls or call order is whatever
 * PerformanceManager enforces.
 */
package com.eldalix.app.android.ui.main

import androidx.lifecycle.ViewModel
import com.eldalix.app.android.performance.PerformanceManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Hilt builds this with the injected PerformanceManager, and its lifetime follows the ViewModel
 * store that requests it.
 */
@HiltViewModel
public class PerformanceViewModel @Inject constructor(
    private val performanceManager: PerformanceManager,
) : ViewModel() {

    /**
     * A bare call forwards false, so a caller must pass true explicitly to report an error.
     */
    public fun addNetworkErrorAttribute(hasError: Boolean = false) {
        performanceManager.addNetworkErrorAttribute(hasError)
    }

    /**
     * As above, a call with no argument reports false, meaning not loading.
     */
    public fun addNetworkLoadingAttribute(isLoading: Boolean = false) {
        performanceManager.addNetworkLoadingAttribute(isLoading)
    }

    /**
     * From here to stopWarehouseUiTrace, each method forwards without checks or bookkeeping, so
     * calling a stop before its start reaches the manager unchanged.
     */
    public fun startBaseDmcUiTrace() {
        performanceManager.startBaseDmcUiTrace()
    }

    public fun startDmcUiTrace() {
        performanceManager.startDmcUiTrace()
    }

    public fun startHomeUiTrace() {
        performanceManager.startHomeUiTrace()
    }

    public fun startMenuUiTrace() {
        performanceManager.startMenuUiTrace()
    }

    public fun startNativeHomeFullPageLoadTrace() {
        performanceManager.startNativeHomeFullPageLoadTrace()
    }

    public fun startNativeHomeUiFirstComponentTrace() {
        performanceManager.startNativeHomeUiFirstComponentTrace()
    }

    public fun startNativeSearchFullPageLoadTrace() {
        performanceManager.startNativeSearchFullPageLoadTrace()
    }

    public fun startNativeSearchRecentlyViewedProductLoad() {
        performanceManager.startNativeSearchRecentlyViewedProductLoad()
    }

    public fun startNativeSearchSponsoredProductLoad() {
        performanceManager.startNativeSearchSponsoredProductLoad()
    }

    /**
     * Forwards to startNetworkURLTrace, a method with a different suffix, and keeps no copy of the
     * URL here.
     */
    public fun startNetworkURLTrack(url: String) {
        performanceManager.startNetworkURLTrace(url)
    }

    public fun startSavingUiTrace() {
        performanceManager.startSavingUiTrace()
    }

    public fun startWarehouseUiTrace() {
        performanceManager.startWarehouseUiTrace()
    }

    /**
     * Each stop method below mirrors the start method with the same suffix above.
     */
    public fun stopBaseDmcUiTrace() {
        performanceManager.stopBaseDmcUiTrace()
    }

    public fun stopDmcUiTrace() {
        performanceManager.stopDmcUiTrace()
    }

    public fun stopHomeUiTrace() {
        performanceManager.stopHomeUiTrace()
    }

    public fun stopMenuUiTrace() {
        performanceManager.stopMenuUiTrace()
    }

    public fun stopNativeHomeFullPageLoadTrace() {
        performanceManager.stopNativeHomeFullPageLoadTrace()
    }

    public fun stopNativeHomeUiFirstComponentTrace() {
        performanceManager.stopNativeHomeUiFirstComponentTrace()
    }

    public fun stopNativeSearchFullPageLoadTrace() {
        performanceManager.stopNativeSearchFullPageLoadTrace()
    }

    public fun stopNativeSearchRecentlyViewedProductLoad() {
        performanceManager.stopNativeSearchRecentlyViewedProductLoad()
    }

    public fun stopNativeSearchSponsoredProductLoad() {
        performanceManager.stopNativeSearchSponsoredProductLoad()
    }

    /**
     * Takes no URL, so which network trace ends depends only on state held inside
     * PerformanceManager.
     */
    public fun stopNetworkURLTrack() {
        performanceManager.stopNetworkURLTrace()
    }

    public fun stopSavingUiTrace() {
        performanceManager.stopSavingUiTrace()
    }

    public fun stopWarehouseUiTrace() {
        performanceManager.stopWarehouseUiTrace()
    }
}
