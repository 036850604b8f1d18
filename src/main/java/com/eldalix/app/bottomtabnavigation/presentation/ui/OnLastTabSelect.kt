package com.eldalix.app.bottomtabnavigation.presentation.ui

/**
 * Callback invoked when the last tab is selected.
 *
 * Implementations can provide custom behavior such as focusing
 * UI elements when the last tab is selected.
 */
interface OnLastTabSelect : () -> Unit
