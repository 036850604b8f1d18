package com.eldalix.app.sdui.contentstack

import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.contentstack.model.common.AppHeaderScaffoldDto
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The app header's content handed from the delivery repository (nullable payload) to the screens
 * (non-null payload): content passes through, a success without content reaches them as an error.
 */
class SdUiContentstackImplTest {

    private fun contentstack(response: Response<AppHeaderScaffoldDto?>): SdUiContentstackImpl {
        val repository = mockk<ContentstackDeliveryRepository>()
        every { repository.fetchAppHeaderContent("header-entry", any()) } returns flowOf(response)
        val homeRemoteConfigProvider = mockk<HomeRemoteConfigProvider>()
        every { homeRemoteConfigProvider.getHeaderScaffoldPageId() } returns "header-entry"
        return SdUiContentstackImpl(
            contentstackDeliveryRepository = repository,
            contentStackSdkRepository = mockk(relaxed = true),
            contentStackConfigProvider = mockk(relaxed = true),
            csHomeAppViewNameProvider = mockk(relaxed = true),
            homeRemoteConfigProvider = homeRemoteConfigProvider,
            searchRemoteConfigProvider = mockk(relaxed = true),
            grsFeatureFlag = mockk(relaxed = true),
            configuration = mockk(relaxed = true),
            json = Json,
        )
    }

    @Test
    fun `the header content reaches the screen`() = runBlocking {
        val header = AppHeaderScaffoldDto(entries = emptyList())

        val received = contentstack(Response.Success(header)).fetchAppHeaderContent().toList().single()

        assertSame(header, (received as Response.Success).data)
    }

    @Test
    fun `a success without content reaches the screen as an error`() = runBlocking {
        val received = contentstack(Response.Success(null)).fetchAppHeaderContent().toList().single()

        assertTrue(received is Response.Error)
    }
}
