/*
 * Binds DebugMenuButtonController from the debug UI package to DebugMenuButtonControllerImpl from
 * the config package, app-wide.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.android.config.debugMenu.DebugMenuButtonControllerImpl;
import com.eldalix.app.android.ui.debug.DebugMenuButtonController;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public abstract class DebugModule {

    /**
     * No build-type condition applies here, so the binding exists wherever this module is
     * installed.
     */
    @Binds
    @NotNull
    public abstract DebugMenuButtonController provideDebugButtonController(@NotNull DebugMenuButtonControllerImpl impl);

}
