/*
 * Supplies AccountWebviewPageChangeHandler to activity-level injection by pointing it at
 * AccountWebviewPageChangeHandlerImpl.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.android.ui.main.AccountWebviewPageChangeHandlerImpl;
import com.eldalix.app.ui.account.AccountWebviewPageChangeHandler;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

import org.jetbrains.annotations.NotNull;

/**
 * Installed in ActivityComponent, so only activities and what lives beneath them can inject this
 * binding, not application singletons.
 */
@Module
@InstallIn(ActivityComponent.class)
public abstract class AccountWebViewHandlerModule {

    @Binds
    @NotNull
    public abstract AccountWebviewPageChangeHandler bindPageChangeHandler(@NotNull AccountWebviewPageChangeHandlerImpl impl);
}
