package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.contentstack.model.common.screen.AnnouncementAdRepoModel
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel

/**
 * The announcement banner as drawn: its texts, colours (bgColor becomes the background), link and
 * privacy toggle, with [itemCuration] as the banner's curation.
 */
fun AnnouncementAdRepoModel.mapToAnnouncementAdComponentModel(itemCuration: String?): AnnouncementAdComponentModel =
    AnnouncementAdComponentModel(
        header = header,
        itemCuration = itemCuration,
        title = title,
        text = text,
        textColor = textColor,
        background = bgColor,
        navigationUrl = navigationUrl,
        isExternalSite = isExternalSite,
        privacyToggle = privacyToggle,
        contentTypeUid = contentTypeUid,
        pageId = pageId,
        referenceLink = referenceLink,
    )
