/*
 * Renders a server-driven entry's base content through the caller's content lambda, or renders
 * nothing when there is none. It also keeps per-uid saved visibility flags and clears them
 * whenever the login state changes.
 */
package com.eldalix.app.sdui.presentation.component.segmentbasedentry

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.segmentbasedentry.SegmentBasedEntryComponentModel

import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun SegmentBasedEntryComponent(
    isLoginState: State<Boolean>,
    segmentBasedEntryComponentModel: SegmentBasedEntryComponentModel,
    uiClickEventFlow: MutableStateFlow<OnUiClickEvent>? = null,
    content: @Composable (SdUiComponentType) -> Unit
) {
    var baseContent = segmentBasedEntryComponentModel.baseSegmentBasedContent

    // The early return runs before any remembered state is created, so an entry with no base
    // content keeps no saved flags.
    if (baseContent == null) {
        return
    }

    val uid = segmentBasedEntryComponentModel.uid

    // Keying by uid gives each entry its own saved state, so a new uid starts again from false
    // instead of reusing another entry's values.
    val hasTriggeredVisibility = rememberSaveable(uid) { mutableStateOf(false) }
    val previousLoginState =
        rememberSaveable(uid) { mutableStateOf(isLoginState.value) }
    val wasPreviouslyVisible = rememberSaveable(uid) { mutableStateOf(false) }

    // Auto reset on login state change
    LaunchedEffect(isLoginState.value) {
        // On first composition the saved previous value equals the current one, so nothing resets;
        // a later change such as false to true clears both flags and stores true.
        if (isLoginState.value != previousLoginState.value) {
            hasTriggeredVisibility.value = false
            wasPreviouslyVisible.value = false
            previousLoginState.value = isLoginState.value
        }
    }


    content(baseContent)

}
