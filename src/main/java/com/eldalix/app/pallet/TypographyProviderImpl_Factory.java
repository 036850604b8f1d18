/*
 * Dagger factory for TypographyProviderImpl: get reads a FontFamily and a custom Typeface from
 * their own Providers and passes both to newInstance, which calls the constructor. ScopeMetadata
 * names no scope, and each get call builds a fresh instance.
 */
package com.eldalix.app.pallet;

import android.graphics.Typeface;

import androidx.compose.ui.text.font.FontFamily;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TypographyProviderImpl_Factory implements Factory<TypographyProviderImpl> {
    private final Provider<Typeface> customFontTypefaceProvider;
    private final Provider<FontFamily> fontFamilyProvider;

    @Override
    public TypographyProviderImpl get() {
        return newInstance(this.fontFamilyProvider.get(), this.customFontTypefaceProvider.get());
    }

    /**
     * Parameters run font family first and then typeface, as in newInstance and the
     * TypographyProviderImpl constructor, even though the fields are declared the other way round;
     * keep this order when editing any of them.
     */
    public TypographyProviderImpl_Factory(Provider<FontFamily> fontFamilyProvider, Provider<Typeface> customFontTypefaceProvider) {
        this.fontFamilyProvider = fontFamilyProvider;
        this.customFontTypefaceProvider = customFontTypefaceProvider;
    }

    public static TypographyProviderImpl_Factory create(Provider<FontFamily> fontFamilyProvider, Provider<Typeface> customFontTypefaceProvider) {
        return new TypographyProviderImpl_Factory(fontFamilyProvider, customFontTypefaceProvider);
    }

    public static TypographyProviderImpl newInstance(FontFamily fontFamily, Typeface customFontTypeface) {
        return new TypographyProviderImpl(fontFamily, customFontTypeface);
    }
}
