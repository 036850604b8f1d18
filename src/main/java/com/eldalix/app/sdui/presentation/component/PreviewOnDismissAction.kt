/*
 * No-op dismiss callback for previews; invoking it does nothing.
 */
package com.eldalix.app.sdui.presentation.component

internal val PREVIEW_ON_DISMISS_ACTION: () -> Unit = {}
