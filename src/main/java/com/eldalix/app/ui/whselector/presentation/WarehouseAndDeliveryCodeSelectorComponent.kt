/*
 * Shows the selected warehouse name and delivery code in one full-width tappable row and passes
 * taps to the caller's onClick. Both values come from view model state flows, so each emission
 * recomposes both the visible text and the spoken description. The row and the trailing dropdown
 * icon run the same throttled handler: it clears focus and calls onClick only when more than 1000
 * ms have passed since the last accepted tap. Screen readers get one merged button description
 * instead of the separate children.
 */
package com.eldalix.app.ui.whselector.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.eldalix.app.ui.R
import com.eldalix.app.ui.whselector.ui.WarehouseAndDeliveryCodeSelectorViewModel

val costcoBlue = Color(0xFF005DAB)
val blue95 = Color(0xFFEFF7FB)

/**
 * modifier has no default but follows a defaulted parameter, so callers must name it or also pass
 * model. The default model comes from viewModel() for the current owner.
 */
@Composable
fun WarehouseAndDeliveryCodeSelectorComponent(
    model: WarehouseAndDeliveryCodeSelectorViewModel = viewModel(),
    modifier: Modifier,
    onTabSelect: (() -> Unit)? = {},
    onClick: () -> Unit
) {

    val warehouseNameUiState by model.uiStateWarehouseName.collectAsState()

    val deliveryCodeUiState by model.uiStateDeliveryCode.collectAsState()

    val focusManager = LocalFocusManager.current

    // Resource strings and both state values are joined with single spaces. For example, name X
    // and code 123 give the warehouse_set text, the At text, X, the DeliveringTo text, then 123.
    val locationWarehouseInfoAnnouncementText = "${stringResource(R.string.warehouse_set)} ${stringResource(
        R.string.At
    )} ${warehouseNameUiState} ${stringResource(R.string.DeliveringTo)} ${deliveryCodeUiState}"

    // Used only as the dropdown icon's description.
    val changeWarehouseAndDeliveryCodeAnnouncementText = stringResource(R.string.change_warehouse_or_delivery_location)

    // Shared by both click targets to ignore repeated clicks within one second
    val lastClickTime = remember { mutableStateOf(0L) }
    // The background comes before padding, so it fills the padded area. The merged semantics block
    // replaces the children's text with one announcement.
    Row(
        modifier = modifier
            .semantics {
                // Indicate this group is a clickable button
                role = Role.Button
            }
            .fillMaxWidth()
            .wrapContentHeight()
            .background(blue95)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clickable {
                val currentTime = System.currentTimeMillis()
                // lastClickTime starts at 0, so the first tap always passes. Taps at 5000 and 5800
                // ms: the second is ignored and leaves the stamp unchanged, so a tap at 6001
                // passes. With a strict comparison, a gap of exactly 1000 ms is rejected.
                if (currentTime - lastClickTime.value > 1000) {
                    lastClickTime.value = currentTime
                    // Focus is dropped before the callback, so a focused field loses focus before
                    // onClick runs.
                    focusManager.clearFocus()
                    onClick.invoke()
                }
            }
            .semantics(mergeDescendants = true) {
                // Combine all text into a single announcement
                contentDescription = locationWarehouseInfoAnnouncementText
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // A null description keeps this decorative icon out of accessibility output.
        Image(
            modifier = Modifier,
            painter = painterResource(R.drawable.ic_warehouse_select),
            contentDescription = null
        )

        // Single line, no soft wrap, with ellipsis, so a long name or code is cut at the end and
        // never wraps.
        Text(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 0.dp)
                // clear accessibility focus for this item only
                .clearAndSetSemantics { contentDescription = "" },
            style = MaterialTheme.typography.bodySmall,
            text = buildAnnotatedString {
                append(stringResource(R.string.At) + " ")
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight(700) // or FontWeight.Bold
                    )
                ) {
                    // Only the value itself is bold. The surrounding labels keep the body style.
                    append(warehouseNameUiState)
                }
                // Spaces on both sides keep the bold values apart from the label.
                append(" " + stringResource(R.string.DeliveringTo) + " ")
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight(700) // or FontWeight.Bold
                    )
                ) {
                    append(deliveryCodeUiState)
                }
            },
            color = costcoBlue,
            fontSize = 14.sp,
            lineHeight = 24.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )

        // The weight from RowScope takes up the remaining width, which pushes the dropdown icon to
        // the row's end.
        Spacer(
            modifier = Modifier.weight(1f)
        )

        // This icon has its own clickable, so its taps reach this handler. It shares lastClickTime
        // with the row, so the one-second window covers both targets.
        Image(
            modifier = Modifier.clickable {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime.value > 1000) {
                    lastClickTime.value = currentTime
                    focusManager.clearFocus()
                    onClick.invoke()
                }
            },
            painter = painterResource(R.drawable.ic_dropdown),
            contentDescription = changeWarehouseAndDeliveryCodeAnnouncementText)

        // Because the default is an empty lambda rather than null, OnTabSelectThen is composed
        // unless a caller passes null explicitly.
        onTabSelect?.let { OnTabSelectThen(onTabSelect = it) }
    }
}
