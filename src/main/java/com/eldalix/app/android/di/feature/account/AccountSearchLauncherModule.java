/*
 * Hilt module that makes every AccountSearchLauncher request within an activity component receive
 * an AccountSearchLauncherImpl.
 */
package com.eldalix.app.android.di.feature.account;

import com.eldalix.app.android.ui.account.ui.AccountSearchLauncherImpl;
import com.eldalix.app.ui.account.AccountSearchLauncher;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(ActivityComponent.class)
public abstract class AccountSearchLauncherModule {
    @Binds
    @NotNull
    public abstract AccountSearchLauncher bindSearchLauncher(@NotNull AccountSearchLauncherImpl impl);
}
