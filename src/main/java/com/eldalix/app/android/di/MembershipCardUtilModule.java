/*
 * Binds MembershipCardUtil to MembershipCardUtilImpl for the whole application component through
 * one abstract @Binds method.
 */
package com.eldalix.app.android.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.dmc.presentation.ui.MembershipCardUtil;
import com.eldalix.app.dmc.presentation.ui.MembershipCardUtilImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class MembershipCardUtilModule {
    public static final int $stable = 0;

    /**
     * There is no scope annotation on this method, so whether callers share one
     * MembershipCardUtilImpl is decided by that class's own annotations.
     */
    @Binds
    @NotNull
    public abstract MembershipCardUtil provideMembershipCardUtil(@NotNull MembershipCardUtilImpl membershipCardUtilImpl);
}
