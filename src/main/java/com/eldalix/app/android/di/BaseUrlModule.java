/*
 * Binds the dmc BaseUrlInterface to BaseUrlRepository in the application-wide component.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository;
import com.eldalix.app.dmc.utils.BaseUrlInterface;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public abstract class BaseUrlModule {
    /**
     * Sibling modules bind BaseUrlRepository to other base-URL interfaces; here it serves only
     * this one.
     */
    @Binds
    @NotNull
    public abstract BaseUrlInterface bindBaseEnv(@NotNull BaseUrlRepository impl);
}
