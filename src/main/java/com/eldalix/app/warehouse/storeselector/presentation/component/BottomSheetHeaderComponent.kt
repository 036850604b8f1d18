/*
 * Renders the fixed-height blue header of the warehouse store-selector bottom sheet in one of two
 * forms. When showSecondaryHeader is true it hands off to the shared SecondaryHeader, choosing an
 * L3Sheet or L4Blue state from the two back flags and reporting a page-load event for each new
 * meaningful title. Otherwise it builds its own row with an optional back arrow, a centred heading
 * title and a close icon, and moves focus to the title whenever the title changes, telling the
 * caller through accessibilityFocusEvent. Every user action leaves through the caller's callbacks,
 * and the only local state is the remembered header states and focus requester.
 */
package com.eldalix.app.warehouse.storeselector.presentation.component

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.navheader.presentation.components.SecondaryHeader
import com.eldalix.app.navheader.presentation.utils.HeaderStateEnum
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R

/**
 * Manages the header section of the warehouse bottom sheet.
 * This Composable function displays either the shared secondary header or a custom
 * title row with back and close icons, depending on [showSecondaryHeader].
 *
 * @param isEnabled Determines whether the title text can take focus.
 * @param onClose Callback function to be executed when the close button is clicked.
 * @param onBack Callback function to handle the back navigation action.
 * @param bottomSheetTitle The title of the bottom sheet.
 * @param accessibilityFocusEvent Callback function to handle accessibility focus events.
 */
@Composable
fun BottomSheetHeaderComponent(
    isEnabled: Boolean,
    onClose: () -> Unit,
    onBack: () -> Unit,
    bottomSheetTitle: String,
    accessibilityFocusEvent: (Boolean) -> Unit,
    showBackButton: Boolean,
    showSecondaryHeader: Boolean,
    hasSearch: Boolean,
    hasBackAction: Boolean,
    reportNavHeaderPageLoadEvent: (String) -> Unit,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    showDivider: Boolean = true
) {
    // Both states are remembered once and never reassigned here, so they act as fixed values
    // handed to SecondaryHeader.
    val headerState = remember { mutableStateOf(HeaderStateEnum.L3Sheet) }
    val headerBlueState = remember { mutableStateOf(HeaderStateEnum.L4Blue) }
    Box(
        modifier = Modifier
            .height(55.dp)
            .fillMaxWidth()
            .background(PalletColor.costcoBlue),
        contentAlignment = Alignment.Center,
    ) {
        // Only one branch is composed at a time, so each branch's effects and remembered objects
        // exist only while that branch is shown.
        if (showSecondaryHeader) {
            // Keyed on the title, so the event fires once per distinct title rather than on every
            // recomposition.
            LaunchedEffect(bottomSheetTitle) {
                // Empty titles and the " -- " text are skipped: a title of "Select Warehouse" is
                // reported, while "" or " -- " never reaches the callback.
                if (bottomSheetTitle.isNotEmpty() && bottomSheetTitle != " -- ") {
                    reportNavHeaderPageLoadEvent(bottomSheetTitle)
                }
            }

            // L3Sheet is used only when both back flags are false; if either flag is true, L4Blue
            // is chosen.
            val finalHeaderState = if (!hasBackAction && !showBackButton) {
                headerState
            } else {
                headerBlueState
            }

            val shouldShowBackIcon = showBackButton || hasBackAction
            // onBackClick checks the same flags that picked the blue state, so with both false a
            // back tap does nothing. closeEnabled follows hasSearch, and the launcher is cast to
            // the nullable-Intent launcher type that SecondaryHeader takes.
            SecondaryHeader(
                onBackClick = { if (hasBackAction || showBackButton) onBack() },
                onCloseClick = { onClose() },
                headerTitle = bottomSheetTitle,
                headerState = finalHeaderState,
                searchActivityResultLauncher = searchActivityResultLauncher as ActivityResultLauncher<Intent?>,
                isOverlay = false,
                closeEnabled = hasSearch
            )
        } else {
            // remember keeps one requester across recompositions, so the Text modifier and the
            // close click act on the same instance.
            val focusRequester = remember { FocusRequester() }
            // Runs when this branch first appears and again each time the title changes, putting
            // focus on the title and then reporting true to the caller.
            LaunchedEffect(bottomSheetTitle) {
                focusRequester.requestFocus()
                accessibilityFocusEvent(true)
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterVertically),
                    contentAlignment = Alignment.Center
                ) {
                    // In this branch only showBackButton controls the arrow, and hasBackAction
                    // plays no part.
                    if (showBackButton) {
                        // Back icon
                        Box(
                            modifier = Modifier.align(Alignment.CenterStart),
                            contentAlignment = Alignment.Center
                        ) {
                            // clickable is applied after padding, so only the icon itself reacts
                            // to taps, not the padded space around it.
                            Icon(
                                painter = painterResource(R.drawable.img_back_arrow),
                                contentDescription = stringResource(id = R.string.go_back),
                                modifier = Modifier
                                    .padding(start = 16.dp, top = 15.dp, bottom = 15.dp)
                                    .align(Alignment.Center)
                                    .clickable { onBack() },
                                tint = PalletColor.white
                            )
                        }
                    }

                    // focusable(isEnabled) decides whether the title can take the focus requested
                    // above, and the heading semantics mark it as a heading for screen readers.
                    // The explicit size, weight and line height take precedence over the matching
                    // values in titleMedium.
                    Text(
                        text = bottomSheetTitle,
                        modifier = Modifier
                            .padding(8.dp)
                            .focusRequester(focusRequester)
                            .focusable(isEnabled)
                            .fillMaxWidth()
                            .semantics { heading() },
                        color = PalletColor.white,
                        fontSize = 18.sp,
                        fontWeight = PalletFontWeight.bold,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // Close icon (always aligned right)
                    Box(
                        modifier = Modifier.align(Alignment.CenterEnd),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_clear_warehouse_search),
                            contentDescription = stringResource(id = R.string.close),
                            modifier = Modifier
                                .padding(end = 16.dp)
                                .align(Alignment.Center)
                                .clickable {
                                    // freeFocus runs before onClose, so any focus held through the
                                    // title's requester is released before the caller closes the
                                    // sheet.
                                    focusRequester.freeFocus()
                                    onClose()
                                },
                            tint = PalletColor.white
                        )
                    }
                }
            }
        }
    }
}
