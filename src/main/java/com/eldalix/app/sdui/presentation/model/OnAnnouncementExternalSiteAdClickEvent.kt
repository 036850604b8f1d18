/*
 * Has the same single AnnouncementAdComponentModel field as the announcement ad event, but is a
 * separate class, so the two can be told apart by type.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel

class OnAnnouncementExternalSiteAdClickEvent(
    val announcement: AnnouncementAdComponentModel,
) : OnUiClickEvent
