/*
 * Builds the text shown for executive membership rewards from a member's card data, plus the
 * details link and the disclaimer texts. getExecutiveRewardUiState parses the raw reward balance
 * string and caps it at the maximum from maxRewardsValue. It then formats the used, maximum and
 * remaining amounts through getDollarsString, and the start and last-purchase dates through
 * DateTimeUtil. The disclaimer texts come from configuration keys, with string resources as
 * fallbacks. Nothing is kept between calls, so the public methods can be called in any order.
 */
package com.eldalix.app.rewards.viewmodel

import android.content.Context
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.data.SharedMembershipData
import com.eldalix.app.rewards.R
import com.eldalix.app.util.date.DateTimeUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject

@HiltViewModel
class MembershipRewardsViewModel
    @Inject
    constructor(
        private val configuration: Configuration,
        private val logger: Logger,
        private var localeUtil: LocaleUtil,
        private val dateTimeUtil: DateTimeUtil
    ) : ViewModel() {
        companion object {
            private const val TAG = "MembershipRewardsViewModel"
            const val FIREBASE_REWARD_DISCLAIMER_BUTTON_KEY = "rewardDisclaimerButtonText"
            const val FIREBASE_REWARD_DISCLAIMER_KEY = "rewardDisclaimer"

            @VisibleForTesting
            internal const val CONFIG_PARAM_REWARDS_MAX_VALUE = "rewards_max_value"
            @VisibleForTesting
            internal const val CONFIG_REWARDS_MAX_VALUE_DEFAULT = 1_250f
            private const val ERROR_LOAD_MAX_REWARDS =
                "Rewards max value can not be loaded because of error"
        }

        // Returns an empty string when context is null. Otherwise it fills the base URL resource
        // with the user's website suffix and appends the rewards page name.
        fun getViewDetailsUrl(context: Context?): String {
            return context?.let {
                val baseUrlFragment = context.getString(R.string.COSTCO_BASE_URL, localeUtil.userWebsiteSuffix)
                "${baseUrlFragment}executive-rewards.html"
            } ?: ""
        }

        // The default resource is resolved on every call, even when configuration returns a
        // non-null value that is used instead.
        private fun getStringFromFirebaseOrDefault(context: Context, firebaseKey: String, @StringRes defaultResId: Int): String {
            val defaultValue = context.getString(defaultResId)
            return configuration.getValue(firebaseKey, String::class.java) ?: defaultValue
        }

        // Number formatting follows the device locale, so the decimal separator can be a comma.
        // For example, 12.5f gives "$12.50" in an English locale and "$12,50" under Canadian
        // French, and the dollar sign always comes first.
        fun getDollarsString(value: Float): String {
            return String.format(localeUtil.deviceLocale, "$%.2f", value)
        }

        // A null date passes through as null, so the matching date label is left out.
        fun getSimpleMonthDayYear(date: String?): String? = date?.let {
            dateTimeUtil.getSimpleMonthDayYear(date)
        }

        fun getExecutiveRewardUiState(
            cardInfo: SharedMembershipData,
            context: Context,
            handleException: (message: String, exception: Exception) -> Unit
        ): ExecutiveRewardUiState {
            val maxRewardValue = maxRewardsValue()
            // Stays 0 when the balance is negative, empty, null or unparseable, so the amount left
            // then equals the full maximum.
            var amountUsed = 0F
            val logRewardsString = cardInfo.memberCardNumber
            return with(cardInfo) {
                val normalisedRewardBalance = rewardBalance ?: ""
                val rewards =
                    try {
                        // A parenthesis marks a negative balance in the source text. A negative,
                        // empty or null balance shows the negative-rewards message without any
                        // parsing.
                        if (normalisedRewardBalance.contains("(") || normalisedRewardBalance.isEmpty()) context.getString(R.string.negative_rewards) else {
                            // Removes every dollar sign and whitespace character, e.g. "1 250,50
                            // $" becomes "1250,50".
                            val normalisedString = normalisedRewardBalance.replace("""[$\s]""".toRegex(), "")
                            val isRewardEndInDollar = normalisedRewardBalance.endsWith("$")
                            // Canadian French amounts, and amounts with a trailing "$", use a comma as decimal separator
                            if (isDeviceLanguageIsCAFR() || isRewardEndInDollar) {
                                // Here the comma is the decimal separator, so "1250,50" becomes
                                // "1250.50" and parses to 1250.5.
                                val rewardsValue = normalisedString.replace(",", ".").toFloat()
                                // Caps the parsed value at the maximum. With the default of 1250,
                                // a parsed 1300 becomes 1250 and shows as "$1250.00".
                                amountUsed = rewardsValue.takeUnless { it > maxRewardValue } ?: maxRewardValue
                                getDollarsString(amountUsed)
                            } else {
                                // In this branch commas are thousands separators and are dropped,
                                // e.g. "$1,234.56" becomes "1234.56" and parses to 1234.56.
                                val rewardsValue = normalisedString.replace(",", "").toFloat()
                                amountUsed = rewardsValue.takeUnless { it > maxRewardValue } ?: maxRewardValue
                                getDollarsString(amountUsed)
                            }
                        }
                    } catch (e: NumberFormatException) {
                        // Only NumberFormatException is caught here. The message passed on carries
                        // the member card number and the raw balance, and the negative-rewards
                        // text is shown instead.
                        handleException(
                            "Error rewardBalance for membership number:$logRewardsString reward balance: $normalisedRewardBalance",
                            e
                        )
                        context.getString(R.string.negative_rewards)
                    }

                // Remaining is the maximum minus the amount used, e.g. 1250 - 1000 gives "$250.00"
                // inside the amount-left string.
                val amountLeft = context.getString(R.string.DigitalMembership_Rewards_Amount_Left, getDollarsString(maxRewardValue - amountUsed))
                val maxRewardsAmount = getDollarsString(maxRewardValue)

                // Inside with(cardInfo), the startDate on the right still reads the card's
                // property, and the new local only shadows it from here on.
                val startDate = getSimpleMonthDayYear(startDate)
                val updatedDate = getSimpleMonthDayYear(lastPurchaseDate)

                // Each date label is null when its source date is null.
                val startDateInfo = startDate?.let { context.getString(R.string.DigitalMembership_Rewards_Start_Date, startDate) }
                val updatedDateInfo =
                    updatedDate?.let { context.getString(R.string.DigitalMembership_Rewards_Last_Updated, updatedDate) }

                ExecutiveRewardUiState(
                    rewards,
                    amountUsed,
                    maxRewardsAmount,
                    amountLeft,
                    startDateInfo,
                    updatedDateInfo
                )
            }
        }

        fun getTwoPercentRewardsText(context: Context) = getStringFromFirebaseOrDefault(
            context,
            FIREBASE_REWARD_DISCLAIMER_KEY,
            R.string.DigitalMembership_Rewards_Statement
        )

        fun getTwoPercentRewardsButtonText(context: Context) = getStringFromFirebaseOrDefault(
            context,
            FIREBASE_REWARD_DISCLAIMER_BUTTON_KEY, R.string.DigitalMembership_Rewards_View_Details
        )

        // Needs an exact match with the fr_CA locale, so French without a region, or English in
        // Canada, takes the other parsing branch.
        fun isDeviceLanguageIsCAFR() = localeUtil.deviceLocale == Locale.CANADA_FRENCH

        // Reads the maximum as a Long from configuration and turns it into a Float. A null value
        // or any exception falls back to 1250, and only the exception case is logged.
        fun maxRewardsValue(): Float = try {
            configuration.getValue(
                CONFIG_PARAM_REWARDS_MAX_VALUE,
                Long::class.java
            )?.toFloat() ?: CONFIG_REWARDS_MAX_VALUE_DEFAULT
        } catch (e: Exception) {
            logger.error(TAG, ERROR_LOAD_MAX_REWARDS, e)
            CONFIG_REWARDS_MAX_VALUE_DEFAULT
        }
    }
