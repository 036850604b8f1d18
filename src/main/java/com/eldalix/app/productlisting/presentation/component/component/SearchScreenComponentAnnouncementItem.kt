/*
 * Shows an announcement ad as a lazy-list item, records the banner's measured height and turns ad
 * clicks into click events. The model's position index is set before it is drawn. The height goes
 * to caller-owned state, and the events go to the shared click-event flow.
 */
package com.eldalix.app.productlisting.presentation.component.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import com.eldalix.app.sdui.presentation.component.announcementad.AnnouncementAdComponent
import com.eldalix.app.sdui.presentation.model.OnAnnouncementAdClickEvent
import com.eldalix.app.sdui.presentation.model.OnAnnouncementExternalSiteAdClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import kotlinx.coroutines.flow.MutableStateFlow

@Suppress("ParameterNaming")
@Composable
fun LazyItemScope.SearchScreenComponentAnnouncementItem(
    bannerHeight: MutableState<Float>,
    announcement: AnnouncementAdComponentModel,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>
) {
    // This changes the caller's model, resetting its position index to zero on every recomposition
    // of this item.
    announcement.scaffoldPositionIndex = 0
    AnnouncementAdComponent(
        Modifier.onGloballyPositioned { coordinates ->
            bannerHeight.value = coordinates.size.height.toFloat()
        },
        announcement
    ) { _, isExternalLink ->
        onUiClickEventState.value = if (isExternalLink) {
            OnAnnouncementExternalSiteAdClickEvent(announcement)
        } else {
            OnAnnouncementAdClickEvent(announcement)
        }
    }
}
