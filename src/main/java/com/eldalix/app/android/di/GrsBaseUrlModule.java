/*
 * Exposes BaseUrlRepository to product-listing code through the GrsBaseUrlInterface type.
 */
package com.eldalix.app.android.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository;
import com.eldalix.app.productlisting.util.GrsBaseUrlInterface;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class GrsBaseUrlModule {
    public static final int $stable = 0;

    /**
     * The method name bindBaseEnv has no effect on wiring; requests are matched by the
     * GrsBaseUrlInterface return type alone.
     */
    @Binds
    @NotNull
    public abstract GrsBaseUrlInterface bindBaseEnv(@NotNull BaseUrlRepository baseUrlRepository);
}
