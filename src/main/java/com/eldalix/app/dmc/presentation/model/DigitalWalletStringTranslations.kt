/*
 * Bundles the display text for a digital wallet and shop card feature into one value, covering
 * balance and auto-apply status, settings, card scanning or manual entry, card and PIN alerts, and
 * load-limit and error notifications.
 */
package com.eldalix.app.dmc.presentation.model

/**
 * Every property is a non-null String with no default, so callers must supply all of them. Most
 * are var and can be reassigned in place, but amountAddedSuccessfulMessage and availableBalance
 * are val, so changing either needs copy(). Equality and copy include every property.
 */
data class DigitalWalletStringTranslations(
    var autoApply: String,
    var costcoWallet: String,
    var shopCard: String,
    var addShopCard: String,
    var useShopCard: String,
    var walletBalanceAvailableText: String,
    var walletLastUpdatedText: String,
    var walletAutoApplyOnText: String,
    var walletAutoApplyOffText: String,
    var costcoWalletSettingsText: String,
    var settingsEnableAutoApplyText: String,
    var addedFundsNotificationText: String,
    var serverDelayErrorText: String,
    var scanCard: String,
    var cardScannedSuccessMsg: String,
    var enterManually: String,
    var shopCardPositionMsgAll: String,
    var shopCardPositionMsgBold: String,
    var orKeywordText: String,
    var cardNumber: String,
    var invalidCardNumberAlertText: String,
    var invalidPinNumberAlertText: String,
    var pinNumberText: String,
    var recaptchaDisclaimerText: String,
    val amountAddedSuccessfulMessage: String,
    var addCard: String,
    var unableToScanYourShopCardAll: String,
    var unableToScanYourShopCardBold: String,
    var giftCardErrorNotification: String,
    var loadLimitReachedTitle: String,
    var loadLimitReachedErrorNotification: String,
    var zeroBalanceShopCardErrorNotification: String,
    val availableBalance: String,
    var loadLimitReachedText: String,
    var costcoShopCard: String
)
