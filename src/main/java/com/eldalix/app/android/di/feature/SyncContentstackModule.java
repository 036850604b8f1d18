/*
 * Binds the content sync manager interface to SyncContentManagerImpl in the singleton component.
 * The implementation's class name differs from the interface's, so search for the interface to
 * find this binding.
 */
package com.eldalix.app.android.di.feature;

import com.eldalix.app.android.ui.main.SyncContentManagerImpl;
import com.eldalix.app.android.ui.main.SyncContentstackManager;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public abstract class SyncContentstackModule {
    @NotNull
    @Binds
    public abstract SyncContentstackManager bindSyncContentstackManager(@NotNull SyncContentManagerImpl impl);
}
