/*
 * Supplies two composable lambdas that lazy-list items can run to draw a horizontal gap, one sized
 * by dp_10 and one fixed at 16.dp.
 */
package com.eldalix.app.sdui.presentation.component.buttonslider

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.eldalix.app.ui.theme.dp_10

/**
 * Follows dp_10, so editing that theme constant resizes this gap.
 */
internal val categorySliderThemeSpacer: @Composable LazyItemScope.() -> Unit
    @Composable get() = {
        Spacer(modifier = Modifier.width(dp_10))
    }

/**
 * Literal width that ignores the theme constants.
 */
internal val categorySliderFixedSpacer: @Composable LazyItemScope.() -> Unit
    @Composable get() = {
        Spacer(modifier = Modifier.width(16.dp))
    }
