/*
 * Shows the dropdown's trailing chevron, pointing up while the dropdown is open and down
 * otherwise.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.eldalix.app.warehouse.R

@Composable
internal fun ToggleDropdownIcon(expanded: MutableState<Boolean>) {
    // Reading expanded.value here subscribes this composable to the state, so a toggle recomposes
    // it with the other drawable.
    Image(
        painter = painterResource(if (expanded.value) R.drawable.chevron_up_blue else R.drawable.ic_chevron_down_blue),
        contentDescription = stringResource(R.string.toggle_dropdown),
        contentScale = ContentScale.FillWidth,
    )
}
