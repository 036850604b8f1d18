package com.eldalix.app.sdui.presentation.component.fsabottomsheet

import android.annotation.SuppressLint
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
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
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.model.fsafaqitem.FaqItemModel
import com.eldalix.app.ui.theme.dp_20
import com.eldalix.app.ui.theme.dp_5
import kotlinx.coroutines.delay

/**
 * Composes the FSA Bottom Sheet UI using `ModalBottomSheetLayout`. Displays a header, FAQ content, and honors
 * hardware back interactions: a back press hides the sheet and invokes [onCancel].
 */
@SuppressLint("RestrictedApi")
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FsaBottomSheetComponent(
    faqList: List<FaqItemModel>,
    isFsaBottomSheetVisible: MutableState<Boolean>,
    onCancel: () -> Unit
) {
    val onBackPressedDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
    val backCallbackRef = remember { mutableStateOf<OnBackPressedCallback?>(null) }
    val requester = remember { FocusRequester() }
    val sheetWasShown = remember { mutableStateOf(false) }

    DisposableEffect(Unit) {
        onDispose {
            backCallbackRef.value?.remove()
            backCallbackRef.value = null
        }
    }

    // --- FSA Bottom Sheet State logic ---
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { true },
        skipHalfExpanded = true
    )

    // Show or hide sheet with delay
    LaunchedEffect(isFsaBottomSheetVisible) {
        // Keyed on the MutableState object, not its value, so this runs once per state instance
        // and reads the value only then; later toggles are handled by the effect keyed on the
        // value below.
        if (!isFsaBottomSheetVisible.value) {
            delay(150L)
            modalBottomSheetState.hide()
        } else {
            delay(150L)
            modalBottomSheetState.show()
        }
    }

    // Automatically update state when sheet is dismissed
    LaunchedEffect(modalBottomSheetState.currentValue) {
        // Writes back dismissals the sheet makes by itself, such as a swipe or scrim tap, so the
        // flag matches the sheet. This also runs on first composition, while the sheet starts
        // Hidden, and leaves the flag alone until the sheet has been shown once.
        if (modalBottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            if (sheetWasShown.value) {
                isFsaBottomSheetVisible.value = false
            }
        } else {
            sheetWasShown.value = true
        }
    }

    // Handle back press behavior
    LaunchedEffect(modalBottomSheetState.isVisible) {
        if (modalBottomSheetState.isVisible) {
            requester.requestFocus()

            val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Clearing the flag hides the sheet, and the isVisible change then removes
                    // this callback.
                    isFsaBottomSheetVisible.value = false
                    onCancel()
                }
            }

            // The reference lets the hidden branch remove this exact callback, so each showing
            // registers one callback and does not add to earlier ones.
            backCallbackRef.value = callback
            // With no dispatcher owner nothing is registered, and back presses are not intercepted
            // by the sheet.
            onBackPressedDispatcherOwner?.onBackPressedDispatcher?.addCallback(callback)
        } else {
            backCallbackRef.value?.remove()
            backCallbackRef.value = null
        }
    }

    // --- UI Rendering ---
    ModalBottomSheetLayout(
        modifier = Modifier
            .fillMaxHeight()
            .windowInsetsPadding(WindowInsets.statusBars)
            .zIndex(1f)
            .focusRequester(requester),
        sheetContent = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The header's cancel only calls onCancel and leaves the visibility flag
                // unchanged.
                FsaBottomSheetHeaderComponent(
                    text = stringResource(R.string.fsa_eligible_item),
                    onCancel = onCancel
                )
                FsaContentComponent(fsaList = faqList)
            }
        },
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(topStart = dp_20, topEnd = dp_20),
        sheetElevation = dp_5,
        scrimColor = Color(0x8C000000),
        content = {}
    )

    // Final safeguard for visibility toggle
    LaunchedEffect(isFsaBottomSheetVisible.value) {
        // Keyed on the value, so this re-runs on every toggle of the flag and moves the sheet to
        // match it.
        if (isFsaBottomSheetVisible.value) {
            modalBottomSheetState.show()
        } else {
            modalBottomSheetState.hide()
        }
    }
}

// Legacy / XML-based implementation for non-Compose integrations
/**
 * Render the FSA bottom sheet into a legacy Android view hierarchy.
 */
@SuppressLint("RestrictedApi")
@OptIn(ExperimentalMaterialApi::class)
fun showFsaBottomSheet(
    composeView: ComposeView,
    faqList: List<FaqItemModel>,
    isFsaBottomSheetVisible: MutableState<Boolean>,
    onCancel: () -> Unit
) {
    // setContent replaces anything this ComposeView showed before.
    composeView.setContent {
        FsaBottomSheetComponent(
            faqList = faqList,
            isFsaBottomSheetVisible = isFsaBottomSheetVisible,
            onCancel = onCancel
        )
    }
}
