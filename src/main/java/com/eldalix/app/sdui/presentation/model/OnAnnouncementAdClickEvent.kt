/*
 * Wraps one AnnouncementAdComponentModel as an OnUiClickEvent and holds no other state.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel

class OnAnnouncementAdClickEvent(
    val announcement: AnnouncementAdComponentModel,
) : OnUiClickEvent
