package com.eldalix.app.warehouse.storeselector.presentation.util

import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test

/** The delivery-code selector's zip code field: how typed characters are shown and mapped back. */
class DeliveryZipCodeFormatUtilTest {

    @Test
    fun usZipShowsZipPlusFourAndMapsTheCursorAcrossTheDash() {
        var shown = ""
        val transformed = AnnotatedString("1234567890").updateUSZipCodeVisualFormat { shown = it }

        assertEquals("12345-6789", transformed.text.text)
        assertEquals("12345-6789", shown)
        assertEquals(5, transformed.offsetMapping.originalToTransformed(5))
        assertEquals(7, transformed.offsetMapping.originalToTransformed(6))
        assertEquals(6, transformed.offsetMapping.transformedToOriginal(7))

        var short = ""
        AnnotatedString("12345").updateUSZipCodeVisualFormat { short = it }
        assertEquals("12345", short)
    }

    @Test
    fun canadianPostalCodeGetsASpaceAfterTheThirdCharacter() {
        var shown = ""
        val transformed = AnnotatedString("K1A0B1X").updateCanadaZipCodeVisualFormat { shown = it }

        assertEquals("K1A 0B1", shown)
        assertEquals(7, transformed.offsetMapping.originalToTransformed(6))
        assertEquals(3, transformed.offsetMapping.transformedToOriginal(3))
    }
}
