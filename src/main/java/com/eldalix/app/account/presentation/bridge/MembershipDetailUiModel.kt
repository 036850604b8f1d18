/*
 * Immutable bundle of display strings and a drawable resource id. Nullable fields mark values the
 * card may not have.
 */
package com.eldalix.app.account.presentation.bridge

import androidx.annotation.DrawableRes

data class MembershipDetailUiModel(
    val title: String,
    val memberName: String,
    val cardNumber: String,
    val cardTypeDescription: String?,
    val expirationLabel: String,
    val expirationDate: String?,
    val memberSinceLabel: String,
    val memberSinceDate: String?,
    @DrawableRes val cardImageRes: Int
)
