/*
 * Maps each page-specific call onto one of two injected TraceProvider instances. UI page traces go
 * to traceUi under a fixed name from the companion object, while URL traces and error or loading
 * attributes go to traceNetwork. Start methods always pass a name; stop methods either pass the
 * same name or use the unnamed stop. With TraceProviderImpl, stops and attributes issued before a
 * matching start do nothing.
 */
package com.eldalix.app.android.performance

import androidx.compose.runtime.internal.StabilityInferred
import javax.inject.Inject

/**
 * @see PerformanceManager
 */
@StabilityInferred(parameters = 1)
class PerformanceManagerImpl @Inject constructor(
    private val traceUi: TraceProvider,
    private val traceNetwork: TraceProvider
) : PerformanceManager {
    /**
     * Marks the current network trace with ERROR=true; stop=true also ends that trace in the same
     * call.
     */
    override fun addNetworkErrorAttribute(stop: Boolean) {
        traceNetwork.addAttribute(PERFORMANCE_TRACE_NETWORK_ERROR, "true", stop)
    }

    /**
     * Reuses the ERROR key, so on one trace "Loading Paused" and "true" overwrite each other, and
     * the last call wins.
     */
    override fun addNetworkLoadingAttribute(stop: Boolean) {
        traceNetwork.addAttribute(PERFORMANCE_TRACE_NETWORK_ERROR, "Loading Paused", stop)
    }

    override fun startBaseDmcUiTrace() {
        startUiTrace(PERFORMANCE_TRACE_UI_DMC_BASE)
    }

    override fun startDmcUiTrace() {
        startUiTrace(PERFORMANCE_TRACE_UI_DMC)
    }

    override fun startHomeUiTrace() {
        startUiTrace(PERFORMANCE_TRACE_UI_HOME)
    }

    override fun startMenuUiTrace() {
        startUiTrace(PERFORMANCE_TRACE_UI_MENU)
    }

    override fun startNativeHomeFullPageLoadTrace() {
        startUiTrace(PERFORMANCE_TRACE_NATIVE_UI_HOME_PAGE_FULL_LOAD)
    }

    override fun startNativeHomeUiFirstComponentTrace() {
        startUiTrace(PERFORMANCE_TRACE_NATIVE_UI_HOME_PAGE_FIRST_COMPONENT_LOAD)
    }

    override fun startNativeSearchFullPageLoadTrace() {
        startUiTrace(PERFORMANCE_TRACE_NATIVE_UI_SEARCH_PAGE_FULL_LOAD)
    }

    override fun startNativeSearchRecentlyViewedProductLoad() {
        startUiTrace(NATIVE_UI_SEARCH_PAGE_RECENTLY_VIEWED_PRODUCT_LOAD)
    }

    override fun startNativeSearchSponsoredProductLoad() {
        startUiTrace(NATIVE_UI_SEARCH_PAGE_SPONSORED_PRODUCT_LOAD)
    }

    /**
     * The URL itself becomes the trace name, so stopNetworkURLTrace needs no name and ends
     * whatever trace traceNetwork currently holds.
     */
    override fun startNetworkURLTrace(url: String) {
        traceNetwork.startTrace(url)
    }

    override fun startSavingUiTrace() {
        startUiTrace(PERFORMANCE_TRACE_UI_SAVING)
    }

    override fun startWarehouseUiTrace() {
        startUiTrace(PERFORMANCE_TRACE_UI_WAREHOUSE)
    }

    /**
     * Unnamed stop ends whichever UI trace is current, even one begun by another start, e.g.
     * startHomeUiTrace then stopBaseDmcUiTrace.
     */
    override fun stopBaseDmcUiTrace() {
        stopUiTrace()
    }

    override fun stopDmcUiTrace() {
        stopUiTrace()
    }

    /**
     * Named stop lets the provider check the name against the current trace before stopping it.
     */
    override fun stopHomeUiTrace() {
        stopUiTrace(PERFORMANCE_TRACE_UI_HOME)
    }

    override fun stopMenuUiTrace() {
        stopUiTrace(PERFORMANCE_TRACE_UI_MENU)
    }

    override fun stopNativeHomeFullPageLoadTrace() {
        stopUiTrace(PERFORMANCE_TRACE_NATIVE_UI_HOME_PAGE_FULL_LOAD)
    }

    override fun stopNativeHomeUiFirstComponentTrace() {
        stopUiTrace(PERFORMANCE_TRACE_NATIVE_UI_HOME_PAGE_FIRST_COMPONENT_LOAD)
    }

    override fun stopNativeSearchFullPageLoadTrace() {
        stopUiTrace(PERFORMANCE_TRACE_NATIVE_UI_SEARCH_PAGE_FULL_LOAD)
    }

    override fun stopNativeSearchRecentlyViewedProductLoad() {
        stopUiTrace(NATIVE_UI_SEARCH_PAGE_RECENTLY_VIEWED_PRODUCT_LOAD)
    }

    override fun stopNativeSearchSponsoredProductLoad() {
        stopUiTrace(NATIVE_UI_SEARCH_PAGE_SPONSORED_PRODUCT_LOAD)
    }

    override fun stopNetworkURLTrace() {
        traceNetwork.stopTrace()
    }

    override fun stopSavingUiTrace() {
        stopUiTrace()
    }

    override fun stopWarehouseUiTrace() {
        stopUiTrace()
    }

    /**
     * Shared by the DMC, base DMC, saving and warehouse stops.
     */
    private fun stopUiTrace() {
        traceUi.stopTrace()
    }

    /**
     * With TraceProviderImpl, a name that differs from the running trace leaves that trace
     * running.
     */
    private fun stopUiTrace(traceName: String) {
        traceUi.stopTrace(traceName)
    }

    private fun startUiTrace(traceName: String) {
        traceUi.startTrace(traceName)
    }

    /**
     * UI trace names; the two without the PERFORMANCE_TRACE_ prefix are used the same way.
     */
    companion object {
        private const val PERFORMANCE_TRACE_UI_DMC = "UI_DMC"
        private const val PERFORMANCE_TRACE_UI_DMC_BASE = "UI_DMC_BASE"
        private const val PERFORMANCE_TRACE_UI_HOME = "UI_HOME"
        private const val PERFORMANCE_TRACE_UI_MENU = "UI_MENU"
        private const val PERFORMANCE_TRACE_UI_WAREHOUSE = "UI_WAREHOUSE"
        private const val PERFORMANCE_TRACE_UI_SAVING = "UI_SAVING"
        /**
         * Attribute key on network traces, not a trace name.
         */
        private const val PERFORMANCE_TRACE_NETWORK_ERROR = "ERROR"

        private const val PERFORMANCE_TRACE_NATIVE_UI_HOME_PAGE_FIRST_COMPONENT_LOAD =
            "NATIVE_UI_HOME_PAGE_FIRST_COMPONENT_LOAD"
        private const val PERFORMANCE_TRACE_NATIVE_UI_HOME_PAGE_FULL_LOAD =
            "NATIVE_UI_HOME_PAGE_FULL_LOAD"
        private const val PERFORMANCE_TRACE_NATIVE_UI_SEARCH_PAGE_FULL_LOAD =
            "NATIVE_UI_SEARCH_PAGE_FULL_LOAD"

        private const val NATIVE_UI_SEARCH_PAGE_RECENTLY_VIEWED_PRODUCT_LOAD =
            "NATIVE_UI_SEARCH_PAGE_RECENTLY_VIEWED_PRODUCT_LOAD"
        private const val NATIVE_UI_SEARCH_PAGE_SPONSORED_PRODUCT_LOAD =
            "NATIVE_UI_SEARCH_PAGE_SPONSORED_PRODUCT_LOAD"
    }
}
