package com.eldalix.app.android.data.moremenu

import com.eldalix.app.android.data.moremenu.model.MoreMenu
import com.eldalix.app.android.data.moremenu.model.MoreMenuSectionType
import com.eldalix.app.android.data.moremenu.model.MoreMenuTextSection
import com.eldalix.app.android.di.GsonModule
import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import dagger.Lazy
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The more menu as the app reads it: remote config more_menu_v2, parsed by MoreMenuParserImpl with the app's Gson
 * (GsonModule, MoreMenuDeserializer) into sections of active items, relative links completed, sorted when asked.
 */
class MoreMenuRepositoryImplTest {

    private val json = """[
      {"type":"menu","title":"Shop","clientSortEnabled":true,"items":[
        {"title":"Warehouse","targetUrl":"/warehouse","feature":"warehouse","active":true},
        {"title":"Inbox","targetUrl":"/inbox","feature":"inbox","active":true,"useNative":true},
        {"title":"Hidden","targetUrl":"/hidden","active":false}]},
      {"type":"text","title":"Help","clientSortEnabled":false,"items":[
        {"title":"Contact","description":"Reach us","items":[
          {"title":"Chat","targetUrl":"https://chat.example.com","active":true}]}]},
      {"type":"banner","title":"Unknown","items":[]}
    ]"""

    @Test
    fun moreMenuV2BecomesSectionsOfActiveItems() {
        val firebase = mockk<CostcoFirebaseManager> { every { getRemoteConfigStringValue("more_menu_v2") } returns json }
        val baseUrls = mockk<BaseUrlRepository> {
            every { getCompleteURL(any()) } answers { firstArg<String>().let { if (it.startsWith("/")) "https://www.example.com$it" else it } }
        }
        val gson = GsonModule.provideGson(MoreMenuDeserializer(Lazy { baseUrls }, Lazy { mockk(relaxed = true) }), mockk(), mockk())
        val repository = MoreMenuRepositoryImpl(firebase, MoreMenuParserImpl(gson))

        val sections = repository.getMoreMenu()

        assertEquals(2, sections.size)
        val menu = sections[0] as MoreMenu
        assertEquals(MoreMenuSectionType.MENU, menu.type)
        assertEquals(listOf("Inbox", "Warehouse"), menu.menuItemList.map { it.title })
        assertEquals("https://www.example.com/inbox", menu.menuItemList[0].targetUrl)
        assertTrue(menu.menuItemList[0].useNative)
        val help = sections[1] as MoreMenuTextSection
        assertEquals("Reach us", help.subSections.single().description)
        assertEquals("https://chat.example.com", help.subSections.single().items.single().targetUrl)
        assertTrue(repository.isInboxFeatureEnabled())
    }

    @Test
    fun aSectionWithoutItemsIsDroppedAndTheRestIsKept() {
        val sections = MoreMenuParserImpl(
            GsonModule.provideGson(MoreMenuDeserializer(Lazy { mockk(relaxed = true) }, Lazy { mockk(relaxed = true) }), mockk(), mockk())
        ).parseMenuJson("""[{"type":"menu","title":"Soon"},{"type":"text","title":"Help","items":[]}]""")

        assertEquals(listOf("Help"), sections.map { it.title })
    }
}
