/*
 * Hilt module in the singleton component that maps the two account interfaces, SessionManager and
 * ScreenShotManager, to their Impl classes through @Binds. Neither binding adds a scope, so
 * whether an instance is shared is decided by the Impl class's own annotations.
 */
package com.eldalix.app.common.di;

import com.eldalix.app.common.account.ScreenShotManager;
import com.eldalix.app.common.account.ScreenShotManagerImpl;
import com.eldalix.app.common.account.SessionManager;
import com.eldalix.app.common.account.SessionManagerImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public interface AccountModule {

    @Binds
    @NotNull
    SessionManager provideSessionManager(@NotNull SessionManagerImpl sessionManager);

    @Binds
    @NotNull
    ScreenShotManager provideScreenShotManager(@NotNull ScreenShotManagerImpl screenShotManager);

}
