package com.eldalix.app.sdui.presentation.component.adset

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Empty semantics block for the background banner header.
 */
internal object BackgroundBannerHeaderSemantics : (SemanticsPropertyReceiver) -> Unit {
    /**
     * As an object, this is one shared instance for every call site.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // No-op: no semantics properties are set.
    }
}
