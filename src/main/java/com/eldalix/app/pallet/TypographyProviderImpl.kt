/*
 * Supplies the app's typography by turning the shared typography tokens into a TypographySet,
 * using the injected font family and typeface.
 */
package com.eldalix.app.pallet

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontFamily
import com.eldalix.app.pallet.designtokens.composite.TypographyTokens
import javax.inject.Inject

class TypographyProviderImpl @Inject constructor(
    override val fontFamily: FontFamily,
    private val customFontTypeface: Typeface,
) : TypographyProvider {

    /**
     * Builds a new set on every call. Nothing is cached, so the injected family and typeface apply
     * each time.
     */
    override fun getTypographySet(): TypographySet {
        return mapToTypographySet(
            tokens = TypographyTokens,
            family = fontFamily,
            typeface = customFontTypeface,
        )
    }
}
