package com.eldalix.app.account.presentation.ui

import com.eldalix.app.account.presentation.ui.component.DMCState
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The rule that decides what the membership card area shows, in the order the code checks it.
 */
class DmcStateResolverTest {

    private val resolver = DmcStateResolver()
    private val card = CoreDigitalCardType(memberCardNumber = "111122223333", expirationDate = "2030-01-31")

    @Test
    fun signedInMemberWithNumberedCardSeesTheCard() {
        assertEquals(DMCState.MemberSignedIn, resolver.resolve(listOf(card), true, card, false))
    }

    @Test
    fun signedOutWinsOverEverythingElse() {
        assertEquals(DMCState.MemberNotSignedIn, resolver.resolve(listOf(card), false, card, true))
    }

    @Test
    fun clickableStateShowsLoadingEvenWithoutCards() {
        assertEquals(DMCState.LoadingUI, resolver.resolve(emptyList(), true, CoreDigitalCardType(), true))
    }

    @Test
    fun signedInWithoutCardsIsAnError() {
        assertEquals(DMCState.Error("Empty Membership Data"), resolver.resolve(emptyList(), true, CoreDigitalCardType(), false))
    }

    @Test
    fun currentCardWithoutMemberNumberIsAnError() {
        val blank = CoreDigitalCardType(memberCardNumber = " ")
        assertEquals(DMCState.Error("No Valid Member ID"), resolver.resolve(listOf(card), true, blank, false))
    }
}
