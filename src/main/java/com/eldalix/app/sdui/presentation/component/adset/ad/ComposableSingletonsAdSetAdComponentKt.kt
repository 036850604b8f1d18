package com.eldalix.app.sdui.presentation.component.adset.ad

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable

/**
 * Composable lambda singletons for AdSetAdComponent.
 */
internal object `ComposableSingletons$AdSetAdComponentKt` {
    // Empty content slot
    val `lambda$-1233549741`: @Composable () -> Unit = { }

    // Empty FlowRow content
    val `lambda$-306305343`: @Composable FlowRowScope.() -> Unit = { }
}
