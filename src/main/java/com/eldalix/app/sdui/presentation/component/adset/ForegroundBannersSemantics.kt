package com.eldalix.app.sdui.presentation.component.adset

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Empty semantics block for the foreground banners.
 */
internal object ForegroundBannersSemantics : (SemanticsPropertyReceiver) -> Unit {
    // Explicitly empty body
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // No-op: no semantics properties are set.
    }
}
