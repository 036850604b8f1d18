/*
 * Pairs a tab index with whether a click selected it, which defaults to false.
 */
package com.eldalix.app.android.ui.main

public data class SelectedTab(
    val tab: Int,
    val isTabClicked: Boolean = false,
)
