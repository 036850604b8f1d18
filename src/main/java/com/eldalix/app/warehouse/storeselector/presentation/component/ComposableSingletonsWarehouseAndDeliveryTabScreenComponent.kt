/*
 * Defines two composables taking a TabPosition list; each ignores its argument and emits nothing.
 */
package com.eldalix.app.warehouse.storeselector.presentation.component

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable

internal val `lambda$995404484`: @Composable (List<TabPosition>) -> Unit = { _: List<TabPosition> ->

}

internal val `lambda$-1814444144`: @Composable (List<TabPosition>) -> Unit = { _: List<TabPosition> ->

}
