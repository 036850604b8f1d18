/*
 * Reads the new-font flag from the FeatureFlag in the Hilt singleton component, reached through
 * the given Context's application context; a null context yields false.
 */
package com.eldalix.app.designtoken.featureflagfonts.xml

import android.content.Context
import com.eldalix.app.ui.featureflag.FeatureFlag
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

public class FontFeatureFlagCheck(private val context: Context?) {
    public fun getFeatureFlag(): Boolean {
        // Each call resolves the entry point again; the result is not cached.
        return context?.let { getFontFeatureFlagFromContext(it) } ?: false
    }

    private fun getFontFeatureFlagFromContext(context: Context): Boolean {
        val hiltEntryPoint = EntryPointAccessors.fromApplication(context.applicationContext, HiltEntryPoint::class.java)
        return hiltEntryPoint.featureFlag().isNewFontEnabled
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HiltEntryPoint {
        fun featureFlag(): FeatureFlag
    }
}
