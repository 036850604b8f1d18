/*
 * Hilt module that makes every AccountInboxLauncher request within an activity component receive
 * an AccountInboxLauncherImpl.
 */
package com.eldalix.app.android.di.feature.account;

import com.eldalix.app.android.ui.main.AccountInboxLauncherImpl;
import com.eldalix.app.ui.inbox.AccountInboxLauncher;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(ActivityComponent.class)
public abstract class AccountInboxLauncherModule {
    @Binds
    @NotNull
    public abstract AccountInboxLauncher bindInboxLauncher(@NotNull AccountInboxLauncherImpl impl);
}
