package com.eldalix.app.navheader.presentation.components

import androidx.compose.runtime.Composable
import com.eldalix.app.ui.util.a11y.SafeFocus

/**
 * Empty focus content used by L2NavHeader.kt
 */
@Suppress("FunctionName", "ktlint:standard:function-naming", "ObjectPropertyName", "ClassName")
internal object `ComposableSingletons$L2NavHeaderKt` {
    /**
     * One shared no-op lambda that draws nothing and ignores its SafeFocus.
     */
    internal val `lambda$-989085032`: @Composable (SafeFocus) -> Unit =
        { _: SafeFocus -> } // No actual content.
}
