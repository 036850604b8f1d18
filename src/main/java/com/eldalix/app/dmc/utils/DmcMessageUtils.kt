/*
 * Builds the wallet message states shown to the user. Each message text comes from remote strings
 * when they hold a non-empty value, and otherwise from the bundled string resource. The text is
 * then wrapped in the matching WalletPreferencesMessageState subtype (SignIn, SessionExpired,
 * Success, Failure or Empty). Every non-empty message gets a space and a random number appended,
 * so two messages with the same text usually differ as values.
 */
package com.eldalix.app.dmc.utils

import android.content.Context

import androidx.annotation.StringRes

import com.eldalix.app.dmc.R
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.WalletPreferencesMessageState
import com.eldalix.app.dmc.presentation.ui.DataSourceUiAction
import com.eldalix.app.dmc.presentation.ui.WalletCardsUiActionState
import com.eldalix.app.translation.localizedstrings.RemoteStrings
import com.eldalix.app.translation.localizedstrings.RemoteText
import com.eldalix.app.ui.util.StringResourceProvider

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlin.random.Random

/**
 * Builds the localized wallet messages of the Dmc module, each followed by a random number.
 *
 */
class DmcMessageUtils @Inject constructor(
    @ApplicationContext val context: Context,
    private val remoteStrings: RemoteStrings,
    private val stringResourceProvider: StringResourceProvider
) {
    /**
     * The result is in 0..98, so two consecutive messages still share a suffix about once in 99
     * calls.
     */
    private fun randomNumber(): Int = Random.nextInt(99)
    private fun stringRes(@StringRes id: Int) = context.getString(id)

    /**
     * Both null and "" count as missing remote text, and either falls back to the bundled resource
     * for resId.
     */
    private fun toLocalizedString(value: String?, @StringRes resId: Int): String =
        if (value.isNullOrEmpty()) {
            stringResourceProvider.getString(resId)
        } else {
            value
        }

    /**
     * The same pattern recurs below: the resource text is handed to RemoteText as its default,
     * together with the remote key, and the remote result is then checked again by
     * toLocalizedString.
     */
    internal fun getSignInMessage() = WalletPreferencesMessageState.SignIn(
        toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    context.getString(R.string.sign_in_to_access_wallet_message),
                    "sign_in_to_access_wallet_message"
                )
            ),
            R.string.sign_in_to_access_wallet_message
        ) + " " + randomNumber()
    )

    internal fun getSessionExpiryMessage() = WalletPreferencesMessageState.SessionExpired(
        toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    context.getString(R.string.session_expiry_message),
                    "session_expiry_message"
                )
            ),
            R.string.session_expiry_message
        ) + " " + randomNumber()
    )

    /**
     * The enum value picks the text and one random suffix is appended to whichever branch ran; for
     * example SHOP_CARD yields the shop-card text, a space, then a number such as 42.
     */
    fun successMessage(dmcWalletCardsUiState: WalletCardsUiActionState) =
        WalletPreferencesMessageState.Success(
            when (dmcWalletCardsUiState) {
                WalletCardsUiActionState.SHOP_CARD -> {
                    toLocalizedString(
                        remoteStrings.getText(
                            RemoteText(
                                context.getString(R.string.shop_card_enabled_success_message),
                                "shop_card_enabled_success_message"
                            )
                        ),
                        R.string.shop_card_enabled_success_message
                    )
                }
                // This branch reads only the bundled visa_enabled_success_message resource and
                // takes no remote override.
                WalletCardsUiActionState.COSTCO_CARD -> {
                    stringRes(R.string.visa_enabled_success_message)
                }
                WalletCardsUiActionState.SETTINGS_AUTO_APPLY -> {
                    toLocalizedString(
                        remoteStrings.getText(
                            RemoteText(
                                context.getString(R.string.wallet_auto_apply_success_msg),
                                "wallet_auto_apply_success_msg"
                            )
                        ),
                        R.string.wallet_auto_apply_success_msg
                    )
                }
                else -> {
                    // Every action state other than the three listed above shares the generic
                    // preference-updated text.
                    toLocalizedString(
                        remoteStrings.getText(
                            RemoteText(
                                context.getString(R.string.update_preference_success_message),
                                "update_preference_success_message"
                            )
                        ),
                        R.string.update_preference_success_message
                    )
                }
            } + " " + randomNumber()
        )

    /**
     * The message shown when a wallet action starts: the previous message is cleared, so a
     * message from an earlier action does not stay on screen while this one runs.
     */
    internal fun executeActionFlowOnStart(
        isRefresh: Boolean,
        action: DataSourceUiAction
    ): WalletPreferencesMessageState<String> = WalletPreferencesMessageState.Empty("")

    /**
     * The failure messages below all follow the same steps and differ only in the resource and
     * remote key they use.
     */
    internal fun getFailureMessage() = WalletPreferencesMessageState.Failure(
        toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    context.getString(R.string.fail_to_load_preference_message),
                    "fail_to_load_preference_message"
                )
            ),
            R.string.fail_to_load_preference_message
        ) + " " + randomNumber()
    )

    /**
     * The remote key "walletApi_failure_error_message" differs from the resource name, so a remote
     * override must be stored under that key.
     */
    internal fun walletApiFailureMessage() = WalletPreferencesMessageState.Failure(
        toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    context.getString(R.string.wallet_api_failure_message),
                    "walletApi_failure_error_message"
                )
            ),
            R.string.wallet_api_failure_message
        ) + " " + randomNumber()
    )

    /**
     * This disclaimer text is delivered as a Failure state, so it is handled as a failure message.
     */
    internal fun anyVisaCardDisclaimerMessage() = WalletPreferencesMessageState.Failure(
        toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    context.getString(R.string.anyvisa_card_disclaimer_text),
                    "anyvisa_card_disclaimer_text"
                )
            ),
            R.string.anyvisa_card_disclaimer_text
        ) + " " + randomNumber()
    )

    internal fun failToRefreshMessage() = WalletPreferencesMessageState.Failure(
        toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    context.getString(R.string.fail_to_refresh_message),
                    "fail_to_refresh_message"
                )
            ),
            R.string.fail_to_refresh_message
        ) + " " + randomNumber()
    )

    internal fun failToUpdatePreferencesMessage() = WalletPreferencesMessageState.Failure(
        toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    context.getString(R.string.fail_to_update_preferences_message),
                    "fail_to_update_preferences_message"
                )
            ),
            R.string.fail_to_update_preferences_message
        ) + " " + randomNumber()
    )

    internal fun failToLoadShopCardBalance() = WalletPreferencesMessageState.Failure(
        toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    context.getString(R.string.failed_to_load_shop_card_balance),
                    "failed_to_load_shop_card_balance"
                )
            ),
            R.string.failed_to_load_shop_card_balance
        ) + " " + randomNumber()
    )

    internal fun getMembershipRequiredToAddFunds() = WalletPreferencesMessageState.Failure(
        toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    context.getString(R.string.membership_required_to_add_funds),
                    "membership_required_to_add_funds"
                )
            ),
            R.string.membership_required_to_add_funds
        ) + " " + randomNumber()
    )
}
