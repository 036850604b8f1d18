package com.eldalix.app.android.ui.customerservice.model

import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository
import com.eldalix.app.android.util.locale.LocaleUtil
import io.mockk.every
import io.mockk.mockk
import java.util.Locale
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The company reference that ConfigManagerImpl reads (ui/customerservice's injected CompanyReferenceParser): contact
 * links by their type, eCom URLs completed against the base URL, pharmacy mappings and the version, per "ll-CC" key.
 */
@RunWith(RobolectricTestRunner::class)
class CompanyReferenceParserTest {

    @Test
    fun contactLinksEcomUrlsAndPharmacyMappingsAreReadPerLocale() {
        val baseUrls = mockk<BaseUrlRepository> { every { getCompleteURL(any()) } answers { "https://www.example.com" + firstArg<String>() } }
        val json = JSONObject(
            """{"version":"7",
              "contactInfo":{"en-US":{
                "contactUs":[{"phone":{"title":"Call","number":"1-800-555-0100"}},{"email":{"title":"Mail","email":"help@example.com"}}],
                "eldalix.com":[{"link":{"title":"Site","url":"https://www.example.com/help"}}]}},
              "ecomUrls":{"en-US":{"cookieSettings":{"url":"/cookies"}}},
              "pharmacyUrlMappings":{"en-US":{"/rx":"https://rx.example.com"}}}"""
        )

        val reference = CompanyReferenceParser(LocaleUtil(), baseUrls).parseInputStream(json)

        val contact = reference.getContactInfo(Locale.US)
        assertEquals(listOf(CompanyReferenceLink.Type.PHONE, CompanyReferenceLink.Type.EMAIL), contact.contactUsLinks.map { it.type })
        assertEquals(listOf("1-800-555-0100", "help@example.com"), contact.contactUsLinks.map { it.value })
        assertEquals("https://www.example.com/help", contact.costcoComLinks.single().value)
        assertEquals("https://www.example.com/cookies", reference.getEcomUrls(Locale.US).cookieSettings.url)
        assertEquals(mapOf("/rx" to "https://rx.example.com"), reference.pharmacyUrls)
        assertEquals("7", reference.getCRVersion())
    }
}
