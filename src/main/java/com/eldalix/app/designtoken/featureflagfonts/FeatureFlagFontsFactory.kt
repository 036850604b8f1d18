package com.eldalix.app.designtoken.featureflagfonts

/**
 * Both font holders receive the same flag. Helvetica and Helvetica Neue therefore always switch
 * between bundled and system fonts together.
 */
class FeatureFlagFontsFactory(private val isNewFontEnabled: Boolean) {

    /**
     * Supplies the Helvetica dynamic font family. If the [isNewFontEnabled] feature flag is enabled, we will default
     * to using system fonts instead of fonts loaded from the res directory.
     *
     * @return The Helvetica Font.
     */
    fun getHelvetica(): HelveticaFeatureFlagFont {
        return HelveticaFeatureFlagFont(isNewFontEnabled)
    }

    /**
     * Supplies the Helvetica Neue dynamic font family. If the [isNewFontEnabled] feature flag is enabled, we will
     * default to using system fonts instead of fonts loaded from the res directory.
     *
     * @return The Helvetica Neue Font.
     */
    fun getHelveticaNeue(): HelveticaNeueFeatureFlagFont {
        return HelveticaNeueFeatureFlagFont(isNewFontEnabled)
    }

    /** Property form of [getHelvetica], as the composables read it (fonts.helvetica.bold). */
    @get:JvmName("helveticaFont")
    val helvetica: HelveticaFeatureFlagFont
        get() = getHelvetica()

    /** Property form of [getHelveticaNeue], as the composables read it (fonts.helveticaNeue.regular). */
    @get:JvmName("helveticaNeueFont")
    val helveticaNeue: HelveticaNeueFeatureFlagFont
        get() = getHelveticaNeue()
}
