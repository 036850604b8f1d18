package com.eldalix.app.rewards.viewmodel

import android.app.Application
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.data.SharedMembershipData
import io.mockk.every
import io.mockk.mockk
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The executive rewards card as the rewards page shows it: the balance text from the membership,
 * parsed against the yearly maximum.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MembershipRewardsViewModelTest {

    private val localeUtil = mockk<LocaleUtil> { every { deviceLocale } returns Locale.US }
    private val configuration = mockk<Configuration> {
        every { getValue("rewards_max_value", Long::class.java) } returns 1_000L
    }
    private val viewModel = MembershipRewardsViewModel(configuration, mockk(relaxed = true), localeUtil, mockk(relaxed = true))
    private val context = RuntimeEnvironment.getApplication()
    private val errors = mutableListOf<String>()

    private fun stateFor(balance: String?) =
        viewModel.getExecutiveRewardUiState(SharedMembershipData(rewardBalance = balance), context) { message, _ -> errors += message }

    @Test
    fun trailingDollarBalanceUsesCommaAsDecimalAndLeavesTheRestOfTheMaximum() {
        val state = stateFor("12,50 $")

        assertEquals("$12.50", state.formattedRewardBalance)
        assertEquals(12.5f, state.rewardGaugeValue)
        assertEquals("$1000.00", state.memRewardsMaxValue)
        assertEquals(context.getString(com.eldalix.app.rewards.R.string.DigitalMembership_Rewards_Amount_Left, "$987.50"), state.formattedRewardAmountLeft)
        assertNull(state.rewardsStartDateText)
    }

    @Test
    fun balanceAboveTheMaximumIsCappedAndNegativeOrUnreadableBalancesCountNothing() {
        assertEquals(1000f, stateFor("$1,500.00").rewardGaugeValue)

        val negative = context.getString(com.eldalix.app.rewards.R.string.negative_rewards)
        assertEquals(negative, stateFor("($5.00)").formattedRewardBalance)
        assertEquals(0f, stateFor("($5.00)").rewardGaugeValue)

        assertEquals(negative, stateFor("abc").formattedRewardBalance)
        assertEquals(1, errors.size)
    }
}
