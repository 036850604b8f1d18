package com.eldalix.app.dmc.data.model

/**
 * What the wallet card shows for the card on screen: a linked payment card or a co-branded card
 * (wallet data or the legacy membership flags) and the last four digits of each.
 */
data class WalletCardUiState(
    val hasLinkedCardPayment: Boolean = false,
    val hasCobranded: Boolean = false,
    val hasCCLinkedLegacy: Boolean = false,
    val hasCobrandedLegacy: Boolean = false,
    val linkedLast4Digits: String = "",
    val ccLast4Digits: String = "",
)
