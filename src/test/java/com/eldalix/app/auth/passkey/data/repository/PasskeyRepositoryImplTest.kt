package com.eldalix.app.auth.passkey.data.repository

import com.eldalix.app.auth.config.AuthConfigProvider
import com.eldalix.app.auth.passkey.Passkey
import com.eldalix.app.auth.passkey.data.model.TriggerEmailResponse
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.model.network.TriggerEmailRequest
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.interfaces.JsonParser
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.util.date.DateTimeUtil
import com.eldalix.app.util.device.DeviceUtil
import com.eldalix.app.util.hashid.HashIdUtil
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import io.mockk.slot
import io.mockk.verify
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PasskeyRepositoryImplTest {

    private val networkClient = mockk<NetworkClient>()
    private val request = mockk<NetworkRequest>()
    private val authConfigProvider = mockk<AuthConfigProvider>()
    private val jsonParser = mockk<JsonParser>()
    private val passkey = mockk<Passkey>()
    private val dateTimeUtil = mockk<DateTimeUtil>(relaxed = true)
    private val localeUtil = mockk<LocaleUtil>()
    private val hashIdUtil = mockk<HashIdUtil>()
    private val deviceUtil = mockk<DeviceUtil>()

    private fun repository() = PasskeyRepositoryImpl(
        networkClient, localeUtil, Dispatchers.Unconfined, authConfigProvider, jsonParser,
        passkey, dateTimeUtil, hashIdUtil, deviceUtil
    )

    @Test
    fun passkeyCreatedEmailIsPostedToTheConfiguredPathWithTheUsersDetails() = runBlocking {
        every { authConfigProvider.getEmailNotificationUrl() } returns "https://mail.example.test/notify/passkey"
        every { authConfigProvider.getEmailNotificationClientId() } returns "client-1"
        coEvery { passkey.getUserTimeZone() } returns "America/Chicago"
        coEvery { passkey.getUserEmail() } returns "member@example.test"
        every { dateTimeUtil.isLocalTimeZone() } returns true
        every { dateTimeUtil.getDateChanged() } returns "12/15/2026"
        every { dateTimeUtil.getTimeChanged() } returns "05:20 AM"
        every { deviceUtil.getDeviceName() } returns "Pixel"
        every { localeUtil.getUserLocale() } returns Locale.US
        every { localeUtil.getRegion() } returns "US"
        coEvery { hashIdUtil.getCostcoHashIdFromUserEmail("member@example.test", "US") } returns "hash-1"
        val environment = slot<EnvironmentInfo>()
        val endpoint = slot<EndpointInfo>()
        every { networkClient.createRequest(capture(environment), capture(endpoint), any()) } returns request
        val body = slot<TriggerEmailRequest>()
        val headers = slot<Map<String, String>>()
        every { request.executeApi(capture(body), any(), capture(headers), any()) } returns
            flowOf(NetworkResult.Success(RetrofitResponse(code = 200, body = JsonPrimitive("ok"))))
        every { jsonParser.encodeToObject(any(), TriggerEmailResponse::class) } returns TriggerEmailResponse("sent", "t-1")

        val results = repository().triggerEmailOnPasskeyCreated().toList()

        assertEquals(1, results.size)
        assertEquals("sent", (results[0] as Response.Success).data.message)
        assertEquals("https://mail.example.test/", environment.captured.baseUrl)
        assertEquals("/notify/passkey", endpoint.captured.path)
        assertEquals("client-1", headers.captured["client-identifier"])
        assertEquals("add", body.captured.action)
        assertEquals("member@example.test", body.captured.email)
        assertEquals("hash-1", body.captured.costcoHashedId)
        assertEquals("en_US", body.captured.locale)
        assertEquals("America/Chicago", body.captured.timeZone)
    }

    @Test
    fun missingEmailUrlGivesOneErrorAndNoNetworkCall() = runBlocking {
        every { authConfigProvider.getEmailNotificationUrl() } returns null
        every { authConfigProvider.getEmailNotificationClientId() } returns "client-1"

        val results = repository().triggerEmailOnPasskeyDeleted().toList()

        assertEquals(1, results.size)
        assertEquals(-1, (results[0] as Response.Error).code)
        verify(exactly = 0) { networkClient.createRequest(any<EnvironmentInfo>(), any(), any()) }
    }

    @Test
    fun gmtStoredZoneSendsGmtDateAndServerErrorIsPassedOn() = runBlocking {
        every { authConfigProvider.getEmailNotificationUrl() } returns "https://mail.example.test/notify"
        every { authConfigProvider.getEmailNotificationClientId() } returns "client-1"
        coEvery { passkey.getUserTimeZone() } returns "GMT+01:00"
        coEvery { passkey.getUserEmail() } returns "member@example.test"
        every { dateTimeUtil.isLocalTimeZone() } returns true
        every { dateTimeUtil.getDateChangeGMT() } returns "GMT-DATE"
        every { dateTimeUtil.getTimeChangedGMT() } returns "GMT-TIME"
        every { deviceUtil.getDeviceName() } returns "Pixel"
        every { localeUtil.getUserLocale() } returns Locale.CANADA_FRENCH
        every { localeUtil.getRegion() } returns "CA"
        coEvery { hashIdUtil.getCostcoHashIdFromUserEmail(any(), any()) } returns "hash-2"
        every { networkClient.createRequest(any<EnvironmentInfo>(), any(), any()) } returns request
        val body = slot<TriggerEmailRequest>()
        every { request.executeApi(capture(body), any(), any(), any()) } returns flowOf(NetworkResult.Error("down", 503))

        val results = repository().triggerEmailOnPasskeyDeleted().toList()

        val error = results.single() as Response.Error
        assertEquals(503, error.code)
        assertEquals("down", error.message)
        assertEquals("GMT-DATE", body.captured.dateChanged)
        assertEquals("GMT-TIME", body.captured.timeChanged)
        assertEquals("delete", body.captured.action)
        assertTrue(body.captured.locale == "fr_CA")
    }
}
