/*
 * Builds a QR code bitmap from a persistent barcode and returns it as a read-only StateFlow.
 * generateQrCodeBitmap assembles the payload, appends a dynamic token from DMCMembershipCardUtil,
 * and hands the string to that util's encoder.
 */
package com.eldalix.app.dmc.presentation.util

import android.content.Context
import android.graphics.Bitmap

import com.eldalix.app.core.logger.Logger
import com.eldalix.app.dmc.utils.DMCMembershipCardUtil

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
internal class DmcQrCodeHelperImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val dmcMembershipCardUtil: DMCMembershipCardUtil,
    private val logger: Logger,
) : DmcQrCodeHelper {

    override suspend fun getQrCode(persistentBarcode: String): StateFlow<Bitmap?> {
        logger.debug(TAG, "Getting QRCode...")
        val stateFlow = MutableStateFlow<Bitmap?>(null)

        // The bitmap is computed before the flow is returned, so collectors see the final value at
        // once; nothing updates it later, so each refresh needs a new call.
        stateFlow.value = generateQrCodeBitmap(persistentBarcode)

        return stateFlow.asStateFlow()
    }

    private suspend fun generateQrCodeBitmap(persistentBarcode: String): Bitmap? {

        val qrCodeDetails = buildString {
            append("96")
            append("000")
            // Left-pad the barcode with zeros up to 13 digits
            if (persistentBarcode.length <= 13) {
                for (i in persistentBarcode.length until 13) {
                    append("0")
                }
            }
            if (persistentBarcode.isNotEmpty()) {
                append(persistentBarcode)
                append(generateDynamicToken())
            } else {
                // Because buildString is inline, this returns from generateQrCodeBitmap itself, so
                // an empty barcode yields null and no encoding happens.
                return null
            }
        }
        return encodeToBitmap(qrCodeDetails)
    }

    private suspend fun generateDynamicToken(): String =
        dmcMembershipCardUtil.generateDynamicToken(context) ?: ""

    private suspend fun encodeToBitmap(qrCodeDetails: String): Bitmap? =
        dmcMembershipCardUtil.encodeAsBitmap(qrCodeDetails)

    private companion object {
        private const val TAG = "DmcQrCodeHelperImpl"
    }
}
