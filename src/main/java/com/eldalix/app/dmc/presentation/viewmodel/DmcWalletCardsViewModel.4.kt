package com.eldalix.app.dmc.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.eldalix.app.dmc.R
import com.eldalix.app.dmc.presentation.model.DigitalWalletStringTranslations
import com.eldalix.app.translation.localizedstrings.RemoteStrings
import com.eldalix.app.translation.localizedstrings.RemoteText
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The context is the application one, so the bundled strings are read without holding an Activity
 * that this ViewModel could outlive.
 */
@HiltViewModel
class DmcWalletCardsViewModel @Inject constructor(@ApplicationContext private val context: Context, private val remoteStrings: RemoteStrings) : ViewModel() {

    /**
     * This holds a default-constructed translations object until fetchTranslatedStrings publishes
     * the looked-up set. Anything reading it before then gets those defaults.
     */
    private val _digitalWalletTranslations: MutableStateFlow<DigitalWalletStringTranslations> =
        MutableStateFlow(DigitalWalletStringTranslations())

    // Looks up each wallet string remotely, using the bundled resource text as the default,
    // and publishes all of them as one translations value.
    private fun fetchTranslatedStrings() {
        // Every block below follows the same four steps. First it reads the bundled resource text
        // in the current configuration's locale. Then it wraps that text with a remote key and
        // asks remoteStrings for it. Finally it pairs the result with the resource id through
        // toLocalizedString. The bundled text is always read first, because it is the fallback
        // inside RemoteText.
        val auto_apply = R.string.auto_apply
        val autoApply =
            context.getString(auto_apply).let { RemoteText(it, "auto_apply") }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString auto_apply
        val costco_wallet = R.string.costco_wallet
        val costcoWallet =
            context.getString(costco_wallet).let { RemoteText(it, "costco_wallet") }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString costco_wallet
        val add_shop_card = R.string.add_shop_card
        val addShopCard =
            context.getString(add_shop_card).let { RemoteText(it, "add_shop_card") }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString add_shop_card
        val use_shop_card = R.string.use_shop_card
        val useShopCard =
            context.getString(use_shop_card).let { RemoteText(it, "use_shop_card") }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString use_shop_card
        val shop_card = R.string.shop_card
        val shopCard =
            context.getString(shop_card).let { RemoteText(it, "shop_card") }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString shop_card
        val wallet_last_updated_text = R.string.wallet_last_updated_text
        val walletLastUpdated =
            context.getString(wallet_last_updated_text).let {
                RemoteText(
                    it, "wallet_last_updated_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString wallet_last_updated_text
        val wallet_balance_available_text = R.string.wallet_balance_available_text
        val walletBalanceAvailable =
            context.getString(wallet_balance_available_text).let {
                RemoteText(
                    it, "wallet_balance_available_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString wallet_balance_available_text
        val wallet_payment_auto_apply_on_text = R.string.wallet_payment_auto_apply_on_text
        val walletAutoApplyOn =
            context.getString(wallet_payment_auto_apply_on_text).let {
                // The remote key here is "wallet_auto_apply_on_text", not the resource name
                // wallet_payment_auto_apply_on_text. The lookup goes by this key, so it has to
                // match what the remote source publishes, whatever the resource is called.
                RemoteText(
                    it, "wallet_auto_apply_on_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString wallet_payment_auto_apply_on_text
        val wallet_payment_auto_apply_off_text = R.string.wallet_payment_auto_apply_off_text
        val walletAutoApplyOff =
            context.getString(wallet_payment_auto_apply_off_text).let {
                // Like the "on" text, the key drops the "payment" part of the resource name.
                // Renaming it to match the resource would change which remote entry is read.
                RemoteText(
                    it, "wallet_auto_apply_off_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString wallet_payment_auto_apply_off_text
        val costco_wallet_settings_text = R.string.costco_wallet_settings_text
        val costcoWalletSettings =
            context.getString(costco_wallet_settings_text).let {
                RemoteText(
                    it, "costco_wallet_settings_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString costco_wallet_settings_text
        val settings_enable_auto_apply_text = R.string.settings_enable_auto_apply_text
        val settingsEnableAutoApply =
            context.getString(settings_enable_auto_apply_text).let {
                RemoteText(
                    it, "settings_enable_auto_apply_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString settings_enable_auto_apply_text
        val added_funds_notification_text = R.string.added_funds_notification_text
        val addedFundsNotification =
            context.getString(added_funds_notification_text).let {
                RemoteText(
                    it, "added_funds_notification_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString added_funds_notification_text
        val scan_card_text = R.string.scan_card_text
        val scanCard =
            context.getString(scan_card_text).let { RemoteText(it, "scan_card") }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString scan_card_text
        val card_scan_success_msg = R.string.card_scan_success_msg
        val cardScanSuccess =
            context.getString(card_scan_success_msg).let {
                RemoteText(
                    it, "card_scan_success_msg"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString card_scan_success_msg
        val enter_manually_text = R.string.enter_manually_text
        val enterManually =
            context.getString(enter_manually_text).let {
                RemoteText(
                    it, "enter_manually_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString enter_manually_text
        // The "all" and "bold" variants are two separate entries, each with its own resource and
        // its own remote key. Updating one never updates the other.
        val shop_card_position_msg_all = R.string.shop_card_position_msg_all
        val shopCardPositionAll =
            context.getString(shop_card_position_msg_all).let {
                RemoteText(
                    it, "shop_card_position_msg_all"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString shop_card_position_msg_all
        val shop_card_position_msg_bold = R.string.shop_card_position_msg_bold
        val shopCardPositionBold =
            context.getString(shop_card_position_msg_bold).let {
                RemoteText(
                    it, "shop_card_position_msg_bold"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString shop_card_position_msg_bold
        val or_keyword_text = R.string.or_keyword_text
        val orKeyword =
            context.getString(or_keyword_text).let { RemoteText(it, "or_keyword") }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString or_keyword_text
        val card_number_text = R.string.card_number_text
        val cardNumber =
            context.getString(card_number_text).let {
                RemoteText(
                    it, "card_number_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString card_number_text
        val invalid_card_number_alert = R.string.invalid_card_number_alert
        val invalidCardNumberAlert =
            context.getString(invalid_card_number_alert).let {
                // The key carries an "_text" suffix that the resource invalid_card_number_alert
                // lacks; the PIN alert below follows the same rule.
                RemoteText(
                    it, "invalid_card_number_alert_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString invalid_card_number_alert
        val card_number_pin_text = R.string.card_number_pin_text
        val pinNumber =
            context.getString(card_number_pin_text).let {
                RemoteText(
                    it, "pin_number_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString card_number_pin_text
        val invalid_pin_number_alert = R.string.invalid_pin_number_alert
        val invalidPinNumberAlert =
            context.getString(invalid_pin_number_alert).let {
                RemoteText(
                    it, "invalid_pin_number_alert_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString invalid_pin_number_alert
        val recaptcha_disclaimer_text = R.string.recaptcha_disclaimer_text
        val recaptchaDisclaimer =
            context.getString(recaptcha_disclaimer_text).let {
                RemoteText(
                    it, "recaptcha_disclaimer_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString recaptcha_disclaimer_text

        val amount_added_successful_message = R.string.amount_added_successful_message
        val amountAddedSuccess =
            context.getString(amount_added_successful_message).let {
                RemoteText(
                    it, "amount_added_successful_message"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString amount_added_successful_message
        val add_card_button_text = R.string.add_card_button_text
        val addCardButton =
            context.getString(add_card_button_text).let {
                RemoteText(
                    it, "add_card_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString add_card_button_text
        val server_delay_error_text = R.string.server_delay_error_text
        val serverDelayError =
            context.getString(server_delay_error_text).let {
                RemoteText(
                    it, "server_delays_error_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString server_delay_error_text

        val unable_to_scan_card_all = R.string.unable_to_scan_card_all
        val unableToScanAll =
            context.getString(unable_to_scan_card_all).let {
                RemoteText(
                    it, "unable_to_scan_all_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString unable_to_scan_card_all

        // This pairs with unable_to_scan_card_all above in the same way as the shop card position
        // messages; both must be present in the translations object.
        val unable_to_scan_card_bold = R.string.unable_to_scan_card_bold
        val unableToScanBold =
            context.getString(unable_to_scan_card_bold).let {
                RemoteText(
                    it, "unable_to_scan_bold_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString unable_to_scan_card_bold

        val load_limit_reached_title = R.string.load_limit_reached_title
        val loadLimitReachedTitle =
            context.getString(load_limit_reached_title).let {
                RemoteText(
                    it, "load_limit_reached_title"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString load_limit_reached_title

        // The local name is shorter than the resource load_limit_reached_error_notification, but
        // the remote key follows the full resource name. Keep it distinct from
        // load_limit_reached_text and load_limit_reached_title, which are separate entries.
        val load_limit_reached = R.string.load_limit_reached_error_notification
        val loadLimitReached =
            context.getString(load_limit_reached).let {
                RemoteText(
                    it, "load_limit_reached_error_notification"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString load_limit_reached


        val zero_balance_error_notification = R.string.zero_balance_error_notification
        val zeroBalanceError =
            context.getString(zero_balance_error_notification).let {
                RemoteText(
                    it, "zero_balance_error_notification"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString zero_balance_error_notification

        val gift_card_error_notification = R.string.gift_card_error_notification
        val giftCardError =
            context.getString(gift_card_error_notification).let {
                RemoteText(
                    it, "gift_card_error_notification"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString gift_card_error_notification

        // The key matches the resource name exactly, and the same holds for most entries from here
        // to the end.
        val available_balance = R.string.available_balance
        val availableBalance =
            context.getString(available_balance).let {
                RemoteText(
                    it, "available_balance"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString available_balance

        val load_limit_reached_text = R.string.load_limit_reached_text
        val loadLimitReachedText =
            context.getString(load_limit_reached_text).let {
                RemoteText(
                    it, "load_limit_reached_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString load_limit_reached_text

        val costco_shop_card = R.string.costco_shop_card
        val costcoShopCard =
            context.getString(costco_shop_card).let {
                RemoteText(
                    it, "costco_shop_card"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString costco_shop_card

        // The arguments are positional, so their order must follow the constructor's parameter
        // order, not the order the values are built above. For example, shopCard comes before
        // addShopCard here, and serverDelayError sits right after addedFundsNotification. If
        // neighbouring parameters share a type, swapping two of them still compiles and only shows
        // up as the wrong text on screen.
        val translation = DigitalWalletStringTranslations(
            autoApply,
            costcoWallet,
            shopCard,
            addShopCard,
            useShopCard,
            walletBalanceAvailable,
            walletLastUpdated,
            walletAutoApplyOn,
            walletAutoApplyOff,
            costcoWalletSettings,
            settingsEnableAutoApply,
            addedFundsNotification,
            serverDelayError,
            scanCard,
            cardScanSuccess,
            enterManually,
            shopCardPositionAll,
            shopCardPositionBold,
            orKeyword,
            cardNumber,
            invalidCardNumberAlert,
            invalidPinNumberAlert,
            pinNumber,
            recaptchaDisclaimer,
            amountAddedSuccess,
            addCardButton,
            unableToScanAll,
            unableToScanBold,
            giftCardError,
            loadLimitReachedTitle,
            loadLimitReached,
            zeroBalanceError,
            availableBalance,
            loadLimitReachedText,
            costcoShopCard
        )
        // The whole set is published in one assignment, so collectors never see some strings
        // updated and others not. StateFlow compares by equality, so publishing a value equal to
        // the current one does not notify collectors again.
        _digitalWalletTranslations.setValue(translation)
    }

}
