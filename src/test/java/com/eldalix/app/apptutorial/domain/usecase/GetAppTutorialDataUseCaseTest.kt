package com.eldalix.app.apptutorial.domain.usecase

import com.eldalix.app.apptutorial.data.model.FeatureHighlightStatus
import com.eldalix.app.apptutorial.data.repository.AppTutorialRepository
import com.eldalix.app.apptutorial.util.UpdateProperty
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The feature highlight of a screen: a dismissal hides it for the next three showings, each
 * showing counts that down (never below zero), and it comes back once the count is spent.
 */
class GetAppTutorialDataUseCaseTest {

    private var stored = listOf(FeatureHighlightStatus(screenName = "wallet", featureName = "digitalWallet"))
    private val forced = mutableListOf<Boolean>()
    private val repository = mockk<AppTutorialRepository> {
        every { fetchAppTutorialStatus() } answers { flowOf(stored) }
        coEvery { updateTutorialVisitedScreenStatus(any(), any()) } answers {
            stored = firstArg<List<FeatureHighlightStatus>>().map { it.copy() }
            forced += secondArg<Boolean>()
        }
    }
    private val useCase = GetAppTutorialDataUseCase(repository)

    @Test
    fun dismissedHighlightReturnsAfterThreeShowings() = runBlocking {
        assertTrue(useCase.getFeatureHighlightStatus("wallet").first())

        useCase.updateScreenVisitedStatus("wallet", UpdateProperty.X_BUTTON)
        assertFalse(useCase.getFeatureHighlightStatus("wallet").first())
        assertEquals(1, stored.single().xButtonCount)

        repeat(4) { useCase.updateScreenVisitedStatus("wallet", UpdateProperty.DIALOG_COUNT) }

        assertEquals(0, stored.single().dialogCloseCount)
        assertTrue(useCase.getFeatureHighlightStatus("wallet").first())
        // Only the dismissal forces the write; the count-downs do not.
        assertEquals(listOf(true, false, false, false, false), forced)
    }

    @Test
    fun skipsOfEveryKindAreSummedAndAnUnknownScreenIsShown() = runBlocking {
        useCase.updateScreenVisitedStatus("wallet", UpdateProperty.MAYBE_LATER)
        useCase.updateScreenVisitedStatus("wallet", UpdateProperty.BACKGROUND)

        // maybe-later starts at 0: 1 + 1 background click.
        assertEquals(2, useCase.getTotalSkipStatus("wallet").first())
        assertTrue(useCase.getFeatureHighlightStatus("cart").first())
    }
}
