package com.eldalix.app.designtoken

import android.content.Context
import androidx.compose.material.Colors
import androidx.compose.material.Shapes
import androidx.compose.material3.Typography
import com.eldalix.app.designtoken.model.CostcoDesignToken
import com.eldalix.app.designtoken.util.getColorPalette
import com.eldalix.app.designtoken.util.getShape
import com.eldalix.app.designtoken.util.getTypography
import com.eldalix.app.designtoken.util.toFontFamily
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

/**
 * Reads the design token file (res/raw/design_token.json) once and serves its colours, Material 2
 * typography and shapes; the Material 3 global font takes the body and title styles from it.
 */
@Singleton
class DesignTokenImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : DesignToken {

    private val token: CostcoDesignToken by lazy {
        val text = context.resources.openRawResource(R.raw.design_token).bufferedReader().use { it.readText() }
        Json { ignoreUnknownKeys = true }.decodeFromString(CostcoDesignToken.serializer(), text)
    }

    override fun getColorPalette(isDarkTheme: Boolean): Colors = token.color.getColorPalette(isDarkTheme)

    override fun getTypography(): androidx.compose.material.Typography = token.typography.getTypography()

    override fun getShape(): Shapes = token.shape.getShape()

    override val globalFont: Typography by lazy {
        val set = token.typography
        Typography(
            headlineLarge = set.h4.toFontFamily(),
            headlineMedium = set.h5.toFontFamily(),
            headlineSmall = set.h6.toFontFamily(),
            titleLarge = set.h6.toFontFamily(),
            titleMedium = set.subtitle1.toFontFamily(),
            titleSmall = set.subtitle2.toFontFamily(),
            bodyLarge = set.body1.toFontFamily(),
            bodyMedium = set.body2.toFontFamily(),
            bodySmall = set.caption.toFontFamily(),
            labelLarge = set.button.toFontFamily(),
            labelSmall = set.overline.toFontFamily(),
        )
    }
}
