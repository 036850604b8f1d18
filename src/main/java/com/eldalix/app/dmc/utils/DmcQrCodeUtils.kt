/*
 * Turns a membership card number into a QR code bitmap by joining a fixed prefix, the card number
 * left-padded to 13 digits and a dynamic token, then encoding the result.
 */
package com.eldalix.app.dmc.utils

import android.content.Context
import android.graphics.Bitmap
import com.eldalix.app.account.presentation.ui.AccountViewModel

/**
 * A null card number returns null without touching the context or view model.
 */
public suspend fun getQrCodeBitmap(
    memberCardNumber: String?,
    context: Context,
    viewModel: AccountViewModel
): Bitmap? = memberCardNumber?.let { setMembershipQRCode(context, it, viewModel) }

private suspend fun setMembershipQRCode(
    context: Context,
    cardNumber: String,
    viewModel: AccountViewModel
): Bitmap? {
    val sb = StringBuilder()
    sb.append("96")
    sb.append("000")
    val seBarcodeAppendLength = 13
    // Left-pad the card number with zeros up to 13 digits
    if (cardNumber.length <= seBarcodeAppendLength) {
        for (zeroCount in cardNumber.length until seBarcodeAppendLength) {
            sb.append("0")
        }
    }
    // For "12345", eight zeros are padded, giving 9600000000000 then 12345 then the token; longer
    // numbers are neither padded nor cut, and an empty one returns null.
    return if (cardNumber.isNotEmpty()) {
        sb.append(cardNumber)
        sb.append(viewModel.dmcMembershipCardUtil.generateDynamicToken(context))
        viewModel.dmcMembershipCardUtil.encodeAsBitmap(sb.toString())
    } else {
        null
    }
}
