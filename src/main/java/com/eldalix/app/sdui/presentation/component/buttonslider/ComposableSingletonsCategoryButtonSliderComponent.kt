package com.eldalix.app.sdui.presentation.component.buttonslider

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.eldalix.app.ui.theme.dp_10

/**
 * Lazy-list gap item; the getter builds a new lambda on each read.
 */
internal val `lambda-868918693`: @Composable LazyItemScope.() -> Unit
    @Composable get() = {
        Spacer(modifier = Modifier.width(dp_10))
    }

/**
 * Literal 16.dp, not tied to any theme constant.
 */
internal val `lambda-197563676`: @Composable LazyItemScope.() -> Unit
    @Composable get() = {
        Spacer(modifier = Modifier.width(16.dp))
    }
