/*
 * Binds ClickToPay to MastercardClickToPay for fragment-level injection.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.android.ui.clicktopay.ClickToPay;
import com.eldalix.app.android.ui.clicktopay.MastercardClickToPay;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

import org.jetbrains.annotations.NotNull;

/**
 * Installed in FragmentComponent, so only fragments and what lives beneath them can inject
 * ClickToPay, not activities or singletons.
 */
@Module
@InstallIn(FragmentComponent.class)
public abstract class ClickToPayModule {
    @Binds
    @NotNull
    public abstract ClickToPay provideClickToPay(@NotNull MastercardClickToPay impl);
}
