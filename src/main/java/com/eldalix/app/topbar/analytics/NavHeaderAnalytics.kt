/*
 * Declares the calls the navigation header makes to report page loads and back, close and search
 * clicks at levels L1 to L4. Each call carries the page title, the tab name, or both.
 */
package com.eldalix.app.topbar.analytics

interface NavHeaderAnalytics {
    fun reportL1PageLoadEvent(title: String)

    fun reportL1PageSearchClickEvent(tabName: String, title: String)

    fun reportL2PageBackClickEvent(tabName: String, title: String)

    fun reportL2PageLoadEvent(tabName: String, title: String)

    fun reportL2PageSearchClickEvent(tabName: String, title: String)

    fun reportL2WmhmdaPageSearchClickEvent(tabName: String)

    fun reportL3PageBackClickEvent(title: String)

    fun reportL3PageCloseClickEvent(title: String)

    fun reportL3PageLoadEvent(title: String)

    fun reportL4PageBackClickEvent(title: String)

    /**
     * source defaults to null, so callers may leave it out; the implementation chooses between two
     * close events by this value.
     */
    fun reportL4PageCloseClickEvent(title: String, source: String? = null)

    fun reportL4PageLoadEvent(title: String)

    fun reportWmhdmaL1PageSearchClickEvent(tabName: String)
}
