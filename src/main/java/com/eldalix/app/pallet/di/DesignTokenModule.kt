package com.eldalix.app.pallet.di

import android.content.Context
import android.graphics.Typeface

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.core.content.res.ResourcesCompat

import com.eldalix.app.pallet.R
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.ui.featureflag.FeatureFlag

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * Module to provide font related resources based on feature flags.
 *
 * This module returns the custom font resources if the feature is enabled by the feature flag,
 * otherwise the default ones.
 */
@InstallIn(SingletonComponent::class)
@Module
object DesignTokenModule {

    /**
     * Provides the custom font resources for the application based on the feature flag [isCustomFontEnabled].
     * */
    @Singleton
    @Provides
    fun provideFontFamily(featureFlag: FeatureFlag): FontFamily = if (featureFlag.isCustomFontEnabled) {
        // Both faces use the regular weight, one upright and one italic, so other weights are
        // matched against these two files. As a singleton, the flag is read once, and a later
        // change has no effect until the component is rebuilt.
        FontFamily(
            Font(
                R.font.costco_sans,
                weight = PalletFontWeight.regular,
                style = FontStyle.Normal
            ),
            Font(
                R.font.costco_sans_italic,
                weight = PalletFontWeight.regular,
                style = FontStyle.Italic
            )
        )
    } else {
        // When the flag is off, the platform default family is used and no font resources are
        // loaded.
        FontFamily.Default
    }

    /**
     * The method provides the custom font typeface if the feature flag [isCustomFontEnabled] is flagged ON
     * and the font loads, else returns [Typeface.DEFAULT].
     */
    @Singleton
    @Provides
    fun provideCustomFontTypeface(featureFlag: FeatureFlag, @ApplicationContext context: Context): Typeface =
        (if (featureFlag.isCustomFontEnabled) R.font.costco_sans else null)?.let { fontType ->
            ResourcesCompat.getFont(context, fontType)
        } ?: Typeface.DEFAULT
}
