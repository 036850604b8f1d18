/*
 * Click event that wraps the AnnouncementAdComponentModel of an announcement ad.
 */
package com.eldalix.app.nativesearch.presentation.model

import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel

class OnAnnouncementAdClickEvent(val announcement : AnnouncementAdComponentModel) : OnUiClickEvent
