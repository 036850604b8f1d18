package com.eldalix.app.sdui.presentation.component.buttonslider

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.eldalix.app.ui.theme.dp_16

/**
 * Width follows the theme constant dp_16; changing it resizes this gap.
 */
internal val filterSortSliderThemeSpacer: @Composable LazyItemScope.() -> Unit
    @Composable get() = {
        Spacer(modifier = Modifier.width(dp_16))
    }

/**
 * Literal 16.dp; does not follow dp_16 if that changes.
 */
internal val filterSortSliderFixedSpacer: @Composable LazyItemScope.() -> Unit
    @Composable get() = {
        Spacer(modifier = Modifier.width(16.dp))
    }
