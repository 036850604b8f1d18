/*
 * Same payload as OnAnnouncementAdClickEvent but a distinct type, so a when-branch tells them
 * apart.
 */
package com.eldalix.app.nativesearch.presentation.model

import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel

class OnAnnouncementExternalSiteAdClickEvent(val announcement: AnnouncementAdComponentModel) : OnUiClickEvent
