package com.eldalix.app.android.ui.digitalmembership.di;

import com.eldalix.app.android.ui.digitalmembership.MembershipCardUtil;
import com.eldalix.app.android.ui.digitalmembership.MembershipCardUtilImpl;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

/**
 * Binds this package's MembershipCardUtil, which MembershipManagerImpl takes, to its implementation.
 * di.MembershipCardUtilModule binds only the dmc card's MembershipCardUtil of the same name.
 */
@Module
@InstallIn(SingletonComponent.class)
public abstract class DigitalMembershipCardUtilModule {

    @Binds
    @NotNull
    public abstract MembershipCardUtil bindMembershipCardUtil(@NotNull MembershipCardUtilImpl impl);
}
