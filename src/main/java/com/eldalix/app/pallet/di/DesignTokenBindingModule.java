/*
 * Tells Hilt which concrete classes to hand out, app-wide, when code asks for the typography
 * provider or the design token interface. The abstract methods are never called; each binding
 * comes from a parameter type and its return type.
 */
package com.eldalix.app.pallet.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.DesignTokenImpl;
import com.eldalix.app.pallet.TypographyProvider;
import com.eldalix.app.pallet.TypographyProviderImpl;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

/** Hilt module for design token dependency injection. */
@Module
@InstallIn(SingletonComponent.class)
@StabilityInferred(parameters = 1)
public abstract class DesignTokenBindingModule {
    public static final int $stable = 0;

    /**
     * A request for TypographyProvider is served by TypographyProviderImpl.
     */
    @Binds
    @NotNull
    public abstract TypographyProvider bindTypographyProvider(@NotNull TypographyProviderImpl impl);

    @Binds
    @NotNull
    public abstract DesignToken bindDesignToken(@NotNull DesignTokenImpl impl);
}
