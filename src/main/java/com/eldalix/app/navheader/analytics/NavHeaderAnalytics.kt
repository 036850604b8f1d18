/*
 * Declares the reporting calls for navigation-header analytics: page loads, search clicks, back
 * clicks and close clicks across page levels one to four, plus loads of account child web views.
 * Callers pass display titles and tab names, and the implementation turns each call into an
 * analytics event.
 */
package com.eldalix.app.navheader.analytics

interface NavHeaderAnalytics {

    fun reportL1PageLoadEvent(
        title: String
    )

    fun reportL2PageLoadEvent(
        tabName: String,
        title: String
    )

    fun reportL3PageLoadEvent(
        title: String
    )

    fun reportWmhdmaL1PageSearchClickEvent(
        tabName: String
    )

    fun reportL1PageSearchClickEvent(
        tabName: String,
        title: String
    )

    fun reportL2PageSearchClickEvent(
        tabName: String,
        title: String
    )

    fun reportL2WmhmdaPageSearchClickEvent(
        tabName: String
    )

    fun reportL2PageBackClickEvent(
        tabName: String,
        title: String
    )

    fun reportL3PageBackClickEvent(
        title: String
    )

    fun reportL3PageCloseClickEvent(
        title: String
    )

    fun reportL4PageBackClickEvent(
        title: String
    )

    /**
     * entryPoint defaults to null. In NavHeaderAnalyticsImpl, only the value "from_warehouse"
     * changes which close event is sent.
     */
    fun reportL4PageCloseClickEvent(
        title: String,
        entryPoint: String? = null
    )

    fun reportL4PageLoadEvent(
        title: String
    )

    fun reportAccountChildWebViewPageLoadEvent(
        pageName: String
    )
}
