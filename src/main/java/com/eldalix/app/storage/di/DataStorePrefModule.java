/*
 * Tells Dagger Hilt which implementation to inject for each of three storage interfaces, in the
 * application-wide singleton component.
 */
package com.eldalix.app.storage.di;

import com.eldalix.app.storage.datastore.DataStorePref;
import com.eldalix.app.storage.datastore.DataStorePrefImpl;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.storage.datastore.DataStorePrefManagerImpl;
import com.eldalix.app.storage.keystore.KeyStoreManager;
import com.eldalix.app.storage.keystore.KeyStoreManagerImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class DataStorePrefModule {
   @Binds
    @NotNull
    public abstract DataStorePref bindDataStorePref$storage_release(@NotNull DataStorePrefImpl dataStorePref);

    @Binds
    @NotNull
    public abstract DataStorePrefManager bindDataStorePrefManager$storage_release(@NotNull DataStorePrefManagerImpl managerImpl);

    /**
     * KeyStoreManager resolves to KeyStoreManagerImpl, which KeyStoreManagerImpl_Factory builds
     * with no arguments.
     */
    @Binds
    @NotNull
    public abstract KeyStoreManager bindsKeyStoreManager$storage_release(@NotNull KeyStoreManagerImpl keyStoreManager);
}
