package com.eldalix.app.account.data.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * How a card from the membership validation answer becomes the stored card type.
 */
class ValidationCardMappingTest {

    @Test
    fun validatedCardKeepsTypeRewardsAndPayment() {
        val card = ValidationApiDigitalCard(
            memberCardNumber = "111122223333",
            dwEnabled = true,
            kind = Kind(code = "BUS", name = "Business"),
            tier = Tier(code = "EX", name = "EXECUTIVE"),
            autoRenewEnabled = true,
            payments = Payment(isCCLinked = true, ccDigits = "1234"),
            rewardEstimate = RewardEstimate(
                rewardEstimateDetail = RewardEstimateDetail(rewardBalance = "12.50", issued = true, currencyCode = "USD")
            ),
        )

        val stored = card.toDigitalCardType()

        assertEquals("BUS", stored.kindCode)
        assertEquals("EXECUTIVE", stored.tierName)
        assertTrue(stored.isAutoRenew)
        assertTrue(stored.hasRewardEstimate)
        assertEquals("12.50", stored.rewardBalance)
        assertTrue(stored.issued)
        assertTrue(stored.hasPayment)
        assertTrue(stored.isCCLinked)
        assertEquals("1234", stored.ccDigits)
        assertEquals(true, stored.isDWEnabled)
    }

    @Test
    fun emptyRewardBalanceIsNoRewardEstimate() {
        val card = ValidationApiDigitalCard(
            rewardEstimate = RewardEstimate(rewardEstimateDetail = RewardEstimateDetail(rewardBalance = ""))
        )
        assertFalse(card.toDigitalCardType().hasRewardEstimate)
    }

    @Test
    fun paymentsObjectWithoutFieldsStillCountsAsPayment() {
        val stored = ValidationApiDigitalCard(payments = Payment()).toDigitalCardType()
        assertTrue(stored.hasPayment)
        assertFalse(stored.isCCLinked)
    }

    @Test
    fun cardWithoutNestedDataHasNoFlagsSet() {
        val stored = ValidationApiDigitalCard().toDigitalCardType()
        assertFalse(stored.hasPayment)
        assertFalse(stored.issued)
        assertNull(stored.kindCode)
    }

    @Test
    fun businessLicenseWithoutNumberIsStoredEmpty() {
        val license = BusinessLicense(licenseNumber = null, licenseCategory = "Resale").toCoreLicenseType("111122223333")
        assertEquals("", license.licenseNumber)
        assertEquals("111122223333", license.licenseMemberCardNumber)
    }
}
