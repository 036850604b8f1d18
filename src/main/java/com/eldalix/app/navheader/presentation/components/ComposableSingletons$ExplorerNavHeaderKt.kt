package com.eldalix.app.navheader.presentation.components

import androidx.compose.runtime.Composable
import com.eldalix.app.ui.util.a11y.SafeFocus

/**
 * Empty focus content lambdas used by ExplorerNavHeader.kt
 */
@Suppress("FunctionName", "ktlint:standard:function-naming", "ObjectPropertyName", "ClassName")
internal object `ComposableSingletons$ExplorerNavHeaderKt` {
    /**
     * Shared instance that draws nothing and ignores its SafeFocus.
     */
    internal val `lambda$-1663768494`: @Composable (SafeFocus) -> Unit =
        { _: SafeFocus -> } // No actual content.

    /**
     * A separate empty lambda with the same no-op behavior.
     */
    internal val `lambda$-1599032075`: @Composable (SafeFocus) -> Unit =
        { _: SafeFocus -> } // No actual content.
}
