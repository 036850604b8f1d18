package com.eldalix.app.android.performance

/**
 * Performance manager interface
 *
 */
interface PerformanceManager {

    /**
     * Add network error attribute
     *
     */
    fun addNetworkErrorAttribute(stop: Boolean = false)

    /**
     * Add network loading attribute
     *
     */
    fun addNetworkLoadingAttribute(stop: Boolean = false)

    /**
     * Start Base DMC custom Trace
     *
     */
    fun startBaseDmcUiTrace()

    /**
     * Start DMC custom Trace
     *
     */
    fun startDmcUiTrace()

    /**
     * Start Home custom UI trace
     *
     */
    fun startHomeUiTrace()

    /**
     * Start Menu custom UI trace
     *
     */
    fun startMenuUiTrace()

    /**
     * Start custom UI trace for native home page full page load tracking
     *
     */
    fun startNativeHomeFullPageLoadTrace()

    /**
     * Start custom UI trace for native home page first component load tracking
     *
     */
    fun startNativeHomeUiFirstComponentTrace()

    /**
     * Start custom UI trace for native search page full page load tracking
     *
     */
    fun startNativeSearchFullPageLoadTrace()

    /**
     * Start custom UI trace for native search page recently viewed product load tracking
     *
     */
    fun startNativeSearchRecentlyViewedProductLoad()

    /**
     * Start custom UI trace for native search page sponsored product load tracking
     *
     */
    fun startNativeSearchSponsoredProductLoad()

    /**
     * Start trace for Network URL
     *
     * @param url - URL to trace
     */
    fun startNetworkURLTrace(url: String)

    /**
     * Start Saving custom UI trace
     *
     */
    fun startSavingUiTrace()

    /**
     * Start Warehouse custom UI trace
     *
     */
    fun startWarehouseUiTrace()

    /**
     * Stop custom Base DMC UI trace
     *
     */
    fun stopBaseDmcUiTrace()

    /**
     * Stop custom DMC UI trace
     *
     */
    fun stopDmcUiTrace()

    /**
     * Stop custom Home UI trace
     *
     */
    fun stopHomeUiTrace()

    /**
     * Stop custom Menu UI trace
     *
     */
    fun stopMenuUiTrace()

    /**
     * Stop custom UI trace for native home page full page load tracking
     *
     */
    fun stopNativeHomeFullPageLoadTrace()

    /**
     * Stop custom UI trace for native home page first component load tracking
     *
     */
    fun stopNativeHomeUiFirstComponentTrace()

    /**
     * Stop custom UI trace for native search page full page load tracking
     *
     */
    fun stopNativeSearchFullPageLoadTrace()

    /**
     * Stop custom UI trace for native search page recently viewed product load tracking
     *
     */
    fun stopNativeSearchRecentlyViewedProductLoad()

    /**
     * Stop custom UI trace for native search page sponsored product load tracking
     *
     */
    fun stopNativeSearchSponsoredProductLoad()

    /**
     * Stop custom URL network trace
     *
     */
    fun stopNetworkURLTrace()

    /**
     * Stop custom Saving UI trace
     *
     */
    fun stopSavingUiTrace()

    /**
     * Stop custom Warehouse UI trace
     *
     */
    fun stopWarehouseUiTrace()
}
