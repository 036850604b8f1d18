package com.eldalix.app.sdui.announcementbanner.mapper

import com.eldalix.app.sdui.contentstack.model.common.AnnouncementBannerDto
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.model.AnnouncementBannerColor
import com.eldalix.app.ui.remoteconfig.model.AnnouncementBannerColors
import io.mockk.every
import io.mockk.mockk
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** An announcement_banner entry in, the announcement ad's presentation model out. */
class AnnouncementMapperTest {

    private val json = Json { ignoreUnknownKeys = true }

    private val remoteConfig = mockk<HomeRemoteConfigProvider>().also {
        every { it.announcementBannerColorConfig } returns AnnouncementBannerColors(
            darkGrey = AnnouncementBannerColor(background = "#333333", text = "#FFFFFF"),
            orange = AnnouncementBannerColor(background = "#FF8800", text = "#000000"),
        )
    }

    private fun entry(select: String) = json.decodeFromString<AnnouncementBannerDto>(
        """{"entry":{"uid":"blt7","title":"Holiday hours","notification_message":"Closed *Dec 25*",
           "select":"$select","announcement_costco_url":{"url":"/holiday-hours","external_site":false,
           "reference_link":true,"content_type_uid":"feature_page"}}}"""
    )

    @Test
    fun entryIsMappedWithTheColoursOfItsSelectKey() {
        val model = entry("dark-grey").mapToAnnouncementBannerComponentModel(remoteConfig)!!

        assertEquals("Holiday hours", model.title)
        assertEquals("Closed *Dec 25*", model.text)
        assertEquals("Closed  Dec 25 ", model.contentDescription)
        assertEquals("/holiday-hours", model.navigationUrl)
        assertEquals(false, model.isExternalSite)
        assertEquals(true, model.referenceLink)
        assertEquals("feature_page", model.contentTypeUid)
        assertEquals("#333333", model.background)
        assertEquals("#FFFFFF", model.textColor)
    }

    @Test
    fun unknownSelectKeyKeepsTheModelsOwnColours() {
        val model = entry("teal").mapToAnnouncementBannerComponentModel(remoteConfig)!!

        assertNull(model.background)
        assertNull(model.textColor)
    }
}
