/*
 * Binds the max-height row utility interface to its implementation in the SingletonComponent
 * through an abstract method with no body. Injecting GenericPageMaxHeightRowUtil therefore yields
 * what the component builds for GenericPageMaxHeightRowUtilImpl.
 */
package com.eldalix.app.genericscaffold.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.genericscaffold.util.GenericPageMaxHeightRowUtil;
import com.eldalix.app.genericscaffold.util.GenericPageMaxHeightRowUtilImpl;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@StabilityInferred(parameters = 1)
@InstallIn({SingletonComponent.class})
public abstract class UtilModule {
    public static final int $stable = 0;

    @Binds
    @NotNull
    public abstract GenericPageMaxHeightRowUtil bindCategoryLandingMaxHeightRowUtil$genericscaffold_release(@NotNull GenericPageMaxHeightRowUtilImpl util);
}
