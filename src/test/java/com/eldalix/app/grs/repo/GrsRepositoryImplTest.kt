package com.eldalix.app.grs.repo

import com.eldalix.app.common.network.JsonParserImpl
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.ui.util.RequestQueryUtil
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import java.net.SocketTimeoutException
import java.util.Locale
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Shop tab's department menus from GRS: a call that fails before an answer (no connection, a
 * timeout) reaches the caller as that failure.
 */
@RunWith(RobolectricTestRunner::class)
class GrsRepositoryImplTest {

    private val timeout = SocketTimeoutException("timeout")

    private val networkClient = mockk<NetworkClient>().also { client ->
        every { client.createRequest(any<EnvironmentInfo>(), any<EndpointInfo>(), any()) } returns
            mockk<NetworkRequest>().also { request ->
                every { request.executeApi(any(), any(), any(), any()) } returns
                    flowOf(NetworkResult.Exception<RetrofitResponse>(timeout))
            }
    }
    private val requestQueryUtil = mockk<RequestQueryUtil>().also {
        coEvery { it.getWarehouseNumber() } returns "115"
        coEvery { it.getDistributionCentersListWithWarehouseNumber(any()) } returns listOf("115-wm")
    }
    private val repository = GrsRepositoryImpl(
        mockk<LocaleUtil>().also { every { it.userLocale } returns Locale.US },
        networkClient,
        mockk(relaxed = true),
        JsonParserImpl(),
        mockk(relaxed = true),
        requestQueryUtil
    )

    @Test
    fun aDepartmentMenuCallThatFailsReportsItsFailure() = runTest {
        assertSame(timeout, (repository.getCategoryMegaMenus(null).toList().single() as Response.Exception).e)
    }

    @Test
    fun aSubDepartmentCallThatFailsReportsItsFailure() = runTest {
        assertSame(timeout, (repository.getSubCategories("tvs", null).toList().single() as Response.Exception).e)
    }
}
