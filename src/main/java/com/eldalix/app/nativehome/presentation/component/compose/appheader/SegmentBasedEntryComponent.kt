/*
 * Renders the content matched for a segment-based entry and reports, once per login state, that
 * the entry became visible on the Explore tab. Three saveable flags keyed by the model's uid hold
 * whether the event was sent, whether the item was ever seen, and the login state at the last
 * check, so they survive recreation. One effect clears the flags when the login state differs from
 * the stored one. Another effect watches the list's visible items and calls the handler when the
 * item at parentIndex shows up. With no matched content, nothing renders and no tracking starts.
 */
package com.eldalix.app.nativehome.presentation.component.compose.appheader

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import com.eldalix.app.nativehome.presentation.NativeHomeSegmentEntryVisibilityHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.segmentbasedentry.SegmentBasedEntryComponentModel
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun SegmentBasedEntryComponent(
    isLoginState: State<Boolean>,
    segmentBasedEntryComponentModel: SegmentBasedEntryComponentModel,
    listState: LazyListState,
    parentIndex: Int,
    segmentEntryVisibilityHandler: NativeHomeSegmentEntryVisibilityHandler?,
    currentTab: String?,
    content: @Composable (SdUiComponentType) -> Unit
) {
    val matchedSegmentBasedContent = segmentBasedEntryComponentModel.matchedSegmentBasedContent
    if (matchedSegmentBasedContent != null) {
        val adViewId = segmentBasedEntryComponentModel.uid
        // Keying on uid gives a different entry in this slot fresh flags instead of another
        // entry's flags.
        val isVisibleEventTriggered = rememberSaveable(adViewId) { mutableStateOf(false) }
        val isLoginStateAtLastLaunch = rememberSaveable(adViewId) { mutableStateOf(isLoginState.value) }
        val hasEverBeenVisible = rememberSaveable(adViewId) { mutableStateOf(false) }

        // A login state change allows the visibility event to be sent again
        LaunchedEffect(isLoginState.value) {
            // On first composition the stored value equals the current one, so the flags stay;
            // only a real flip, e.g. false to true after signing in, clears them.
            if (isLoginState.value != isLoginStateAtLastLaunch.value) {
                isVisibleEventTriggered.value = false
                hasEverBeenVisible.value = false
                isLoginStateAtLastLaunch.value = isLoginState.value
            }
        }
        // Restarts when the list, index, uid or tab changes, but the flags persist, so a restart
        // alone does not resend the event.
        LaunchedEffect(listState, parentIndex, adViewId, currentTab) {
            snapshotFlow { listState.layoutInfo.visibleItemsInfo }
                .distinctUntilChanged()
                .collect { visibleItems ->
                    val isThisItemVisible = visibleItems.any { it.index == parentIndex }

                    if (isThisItemVisible) {
                        // equals on a null tab gives false, so nothing is reported without a tab;
                        // case is ignored, so "explore" also matches.
                        if (currentTab.equals("EXPLORE", ignoreCase = true)) {
                            // Once set, these flags stay set until the login effect clears them,
                            // so scrolling away and back does not resend; with a null handler the
                            // flag is still set and the event is dropped.
                            if (!hasEverBeenVisible.value) {
                                hasEverBeenVisible.value = true
                                if (!isVisibleEventTriggered.value) {
                                    isVisibleEventTriggered.value = true
                                    segmentEntryVisibilityHandler?.onNativeHomeUISegmentEntryVisibilityChanged(true,
                                        SDUIComponentTypeEnum
                                            .SegmentBasedEntryComponentVisibleEventType,
                                        segmentBasedEntryComponentModel)
                                }
                            }
                        }
                    }
                }
        }
        // The content renders whatever the tracking outcome is.
        content(matchedSegmentBasedContent)
    }
}
