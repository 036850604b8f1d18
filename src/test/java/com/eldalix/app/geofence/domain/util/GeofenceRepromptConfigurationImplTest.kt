package com.eldalix.app.geofence.domain.util

import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.geofence.domain.repository.GeofenceAccountRepromptStateRepository
import com.eldalix.app.geofence.domain.usecase.GeofenceRepromptLocalState
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import io.mockk.slot
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The account tab's geofence re-prompt counts each dismissal in the state of the user's region:
 * the saved state must carry that region, or the next read of the region finds nothing.
 */
class GeofenceRepromptConfigurationImplTest {

    @Test
    fun dismissalIsCountedAndSavedUnderTheUsersRegion() = runBlocking {
        val saved = slot<GeofenceRepromptLocalState>()
        val repository = mockk<GeofenceAccountRepromptStateRepository> {
            coEvery { getRepromptState("CA") } returns
                GeofenceRepromptLocalState(timesAskedSinceLastReset = 2, resetCount = 1, lastAskedEpochDay = 10L)
            coEvery { saveRepromptState(capture(saved)) } returns Unit
        }
        val localeUtil = mockk<LocaleUtil> { every { region } returns "CA" }
        val dateTimeProvider = mockk<DateTimeProvider> { every { currentEpochDay } returns 20_000L }
        val configuration = GeofenceRepromptConfigurationImpl(
            mockk(relaxed = true), repository, mockk(relaxed = true), dateTimeProvider,
            mockk(relaxed = true), mockk(relaxed = true), localeUtil
        )

        configuration.handleUserDismissal()

        assertEquals(GeofenceRepromptLocalState(3, 1, 20_000L, "CA"), saved.captured)
    }
}
