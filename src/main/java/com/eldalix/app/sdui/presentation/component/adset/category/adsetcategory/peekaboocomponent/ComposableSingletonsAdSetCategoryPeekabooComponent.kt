/*
 * Holds a shared lazy-item lambda whose only content is an empty Spacer 6 dp wide, giving a fixed
 * horizontal gap.
 */
package com.eldalix.app.sdui.presentation.component.adset.category.adsetcategory.peekaboocomponent

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.eldalix.app.ui.theme.dp_6

internal val spacerItemContent: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.width(dp_6))
}
