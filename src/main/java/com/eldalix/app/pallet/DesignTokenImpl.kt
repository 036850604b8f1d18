package com.eldalix.app.pallet

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import com.eldalix.app.pallet.designtokens.semantic.PalletColorScheme
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Pallet design tokens for the Material 3 theme: the typography set and font family come from
 * the [TypographyProvider]; colours come from [PalletColorScheme], which only defines a light
 * scheme, so the dark request gets the same colours.
 */
@Singleton
class DesignTokenImpl @Inject constructor(
    private val typographyProvider: TypographyProvider,
) : DesignToken {

    private val typography: TypographySet by lazy { typographyProvider.getTypographySet() }

    override fun getShapes(): Shapes = Shapes()

    override fun getDefaultFontTypography(): Typography {
        val family = typographyProvider.fontFamily
        val base = Typography()
        return Typography(
            displayLarge = base.displayLarge.copy(fontFamily = family),
            displayMedium = base.displayMedium.copy(fontFamily = family),
            displaySmall = base.displaySmall.copy(fontFamily = family),
            headlineLarge = base.headlineLarge.copy(fontFamily = family),
            headlineMedium = base.headlineMedium.copy(fontFamily = family),
            headlineSmall = base.headlineSmall.copy(fontFamily = family),
            titleLarge = base.titleLarge.copy(fontFamily = family),
            titleMedium = base.titleMedium.copy(fontFamily = family),
            titleSmall = base.titleSmall.copy(fontFamily = family),
            bodyLarge = base.bodyLarge.copy(fontFamily = family),
            bodyMedium = base.bodyMedium.copy(fontFamily = family),
            bodySmall = base.bodySmall.copy(fontFamily = family),
            labelLarge = base.labelLarge.copy(fontFamily = family),
            labelMedium = base.labelMedium.copy(fontFamily = family),
            labelSmall = base.labelSmall.copy(fontFamily = family),
        )
    }

    override fun getTypographySet(): TypographySet = typography

    override fun getColorScheme(darkTheme: Boolean): ColorScheme {
        val scheme = PalletColorScheme.Light
        return lightColorScheme(
            primary = scheme.primary,
            onPrimary = scheme.onPrimary,
            primaryContainer = scheme.primaryContainer,
            onPrimaryContainer = scheme.onPrimaryContainer,
            secondary = scheme.secondary,
            onSecondary = scheme.onSecondary,
            secondaryContainer = scheme.secondaryContainer,
            onSecondaryContainer = scheme.onSecondaryContainer,
            background = scheme.background,
            onBackground = scheme.onBackground,
            surface = scheme.surface,
            onSurface = scheme.onSurface,
            error = scheme.error,
            onError = scheme.onError,
        )
    }
}
