/*
 * Shows a modal bottom sheet of FAQ items whose visibility follows a shared MutableState<Boolean>.
 * The caller sets that flag, and an effect keyed on it calls show or hide on the sheet state.
 * Another effect writes false back when a sheet that has been shown returns to Hidden, so swipe or
 * scrim dismissal keeps the flag in sync. While the sheet is visible, a back-press callback clears
 * the flag and calls onCancel; it is removed when the sheet hides or leaves composition.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex

import com.eldalix.app.designtoken.DesignToken
import com.eldalix.app.designtoken.theme.CostcoTheme
import com.eldalix.app.nativesearch.R
import com.eldalix.app.nativesearch.presentation.model.FaqItemModel
import com.eldalix.app.ui.theme.dp_20
import com.eldalix.app.ui.theme.dp_5

/**
 * The header's cancel action calls onCancel directly without clearing the flag, so the caller must
 * set it false for the sheet to hide.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FsaBottomSheetComponent(
    faqList: List<FaqItemModel>,
    isFsaBottomSheetVisible: MutableState<Boolean>,
    onCancel: () -> Unit
) {
    val onBackPressedDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
    val backCallback = remember { mutableStateOf<OnBackPressedCallback?>(null) }
    val focusRequester = remember { FocusRequester() }
    // With skipHalfExpanded, show() goes straight to Expanded, and accepting every target value
    // lets drag and scrim taps dismiss the sheet.
    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = { true },
        skipHalfExpanded = true
    )
    // Guards against the initial Hidden value: without it, the first run would set the flag false
    // before show() ran and cancel a pending open.
    val wasSheetShown = remember { mutableStateOf(false) }
    LaunchedEffect(sheetState.currentValue) {
        if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
            if (wasSheetShown.value) {
                isFsaBottomSheetVisible.value = false
            }
        } else {
            wasSheetShown.value = true
        }
    }
    LaunchedEffect(sheetState.isVisible) {
        if (sheetState.isVisible) {
            focusRequester.requestFocus()
            // The dispatcher gives callbacks added later priority, so this enabled callback
            // handles back presses ahead of ones registered earlier.
            backCallback.value = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    isFsaBottomSheetVisible.value = false
                    onCancel()
                }
            }.also {
                onBackPressedDispatcherOwner?.onBackPressedDispatcher?.addCallback(it)
            }
        } else {
            backCallback.value?.remove()
            backCallback.value = null
        }
    }
    // Keyed on Unit, so it only runs on leaving composition; this removes a callback left behind
    // if the sheet is torn down while still visible.
    DisposableEffect(Unit) {
        onDispose {
            backCallback.value?.remove()
            backCallback.value = null
        }
    }

    // The main content is empty, so the layout acts only as an overlay, filling the height with a
    // zIndex of 1 to draw above its siblings.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                FsaBottomSheetHeaderComponent(
                    stringResource(R.string.fsa_eligible_item),
                    onCancel
                )
                FsaContentComponent(faqList)
            }
        },
        modifier = Modifier
            .fillMaxHeight()
            .zIndex(1f)
            .focusRequester(focusRequester),
        sheetShape = RoundedCornerShape(topStart = dp_20, topEnd = dp_20),
        sheetElevation = dp_5,
        scrimColor = Color(0x8C000000) // Semi-transparent overlay
    ) { }

    // Each change of the flag restarts this effect, cancelling any show or hide animation still
    // running.
    LaunchedEffect(isFsaBottomSheetVisible.value) {
        if (isFsaBottomSheetVisible.value) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
}

/**
 * Replaces the view's content, so each call starts a new sheet state at Hidden.
 */
fun showFsaBottomSheet(
    composeView: ComposeView,
    faqList: List<FaqItemModel>,
    isFsaBottomSheetVisible: MutableState<Boolean>,
    designToken: DesignToken,
    onCancel: () -> Unit
) {
    composeView.setContent {
        CostcoTheme(designToken = designToken) {
            FsaBottomSheetComponent(
                faqList,
                isFsaBottomSheetVisible,
                onCancel
            )
        }
    }
}
