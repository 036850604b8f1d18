package com.eldalix.app.designtoken.featureflagfonts

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.eldalix.app.designtoken.R

/**
 * Supplies the Helvetica Neue dynamic font family. Expects an [isNewFontEnabled] param which will supply a
 * system-default font if set to true, or R-directory default if set to false.
 */
public class HelveticaNeueFeatureFlagFont internal constructor(
    private val isNewFontEnabled: Boolean,
) {
    /**
     * The standard font weight for Helvetica Neue. Returns `null` if [isNewFontEnabled] is `true`.
     */
    public val regular: FontFamily?
        get() = if (isNewFontEnabled) {
            // Every getter in this class follows the same rule: a true flag yields null, otherwise
            // one bundled resource in a single-font family.
            null
        } else {
            // Font is declared with the default Normal weight and style. Asking this family for
            // another weight will not select a different resource file.
            FontFamily(Font(R.font.helvetica_neue_regular))
        }

    /**
     * An italicized variant of Helvetica Neue. Returns `null` if [isNewFontEnabled] is `true`.
     */
    public val regularItalic: FontFamily?
        get() = if (isNewFontEnabled) {
            null
        } else {
            // This family is also declared with Normal style, so the italic look comes only from
            // the resource file itself.
            FontFamily(Font(R.font.helvetica_neue_regular_italic))
        }

    /**
     * A medium-weight variant of Helvetica Neue. Returns `null` if [isNewFontEnabled] is `true`.
     */
    public val medium: FontFamily?
        get() = if (isNewFontEnabled) {
            null
        } else {
            FontFamily(Font(R.font.helvetica_neue_medium))
        }

    /**
     * A bold-weight variant of Helvetica Neue. Returns `null` if [isNewFontEnabled] is `true`.
     */
    public val bold: FontFamily?
        get() = if (isNewFontEnabled) {
            null
        } else {
            FontFamily(Font(R.font.helvetica_neue_bold))
        }

    /**
     * A light-weight variant of Helvetica Neue. Returns `null` if [isNewFontEnabled] is `true`.
     */
    public val light: FontFamily?
        get() = if (isNewFontEnabled) {
            null
        } else {
            FontFamily(Font(R.font.helvetica_neue_light))
        }

    /**
     * A thin-weight variant of Helvetica Neue. Returns `null` if [isNewFontEnabled] is `true`.
     */
    public val thin: FontFamily?
        get() = if (isNewFontEnabled) {
            null
        } else {
            FontFamily(Font(R.font.helvetica_neue_thin))
        }

    /**
     * The lightest-weight variant of Helvetica Neue. Returns `null` if [isNewFontEnabled] is `true`.
     */
    public val ultralight: FontFamily?
        get() = if (isNewFontEnabled) {
            null
        } else {
            FontFamily(Font(R.font.helvetica_neue_ultralight))
        }
}
