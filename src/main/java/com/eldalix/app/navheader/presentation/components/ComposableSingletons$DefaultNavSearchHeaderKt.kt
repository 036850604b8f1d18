/*
 * Keeps one shared composable lambda that takes a SafeFocus and emits nothing, giving callers a
 * fixed empty focus slot.
 */
package com.eldalix.app.navheader.presentation.components

import androidx.compose.runtime.Composable
import com.eldalix.app.ui.util.a11y.SafeFocus

/**
 * Empty focus content used by DefaultNavSearchHeader.kt
 */
@Suppress("FunctionName", "ktlint:standard:function-naming", "ObjectPropertyName", "ClassName")
internal object `ComposableSingletons$DefaultNavSearchHeaderKt` {
    /**
     * Held in a val of an object, so every read returns the same lambda instance.
     */
    internal val `lambda$-1300726201`: @Composable (SafeFocus) -> Unit =
        { _: SafeFocus -> } // No actual content.
}
