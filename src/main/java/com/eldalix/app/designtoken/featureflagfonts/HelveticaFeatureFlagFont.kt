package com.eldalix.app.designtoken.featureflagfonts

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.eldalix.app.designtoken.R

/**
 * Supplies the Helvetica dynamic font family. Expects an [isNewFontEnabled] which will supply a system-default font
 * if set to true, or R-directory default if set to false.
 */
public class HelveticaFeatureFlagFont internal constructor(
    private val isNewFontEnabled: Boolean,
) {
    /**
     * The standard Helvetica font. Returns `null` if [isNewFontEnabled] is `true`.
     */
    public val regular: FontFamily?
        get() = if (isNewFontEnabled) {
            // Null tells callers that no bundled family applies when the new-font flag is on.
            null
        } else {
            // The getter builds a new FontFamily on every read rather than caching a single
            // instance.
            FontFamily(Font(R.font.helvetica))
        }

    /**
     * A lighter-weight variant of Helvetica. Returns `null` if [isNewFontEnabled] is `true`.
     */
    public val light: FontFamily?
        get() = if (isNewFontEnabled) {
            null
        } else {
            FontFamily(Font(R.font.helvetica_light))
        }

    /**
     * A bolder-weight variant of Helvetica. Returns `null` if [isNewFontEnabled] is `true`.
     */
    public val bold: FontFamily?
        get() = if (isNewFontEnabled) {
            null
        } else {
            FontFamily(Font(R.font.helvetica_bold))
        }
}
