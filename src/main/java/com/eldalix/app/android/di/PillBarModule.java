/*
 * Registers PillBarRemoteConfigProvider as the single application-wide provider of pill bar items.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.android.data.base.BaseRemoteConfigProvider;
import com.eldalix.app.android.data.menu.pillbar.PillBarRemoteConfigProvider;
import com.eldalix.app.android.ui.menu.pillbar.PillBarItem;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import java.util.ArrayList;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract interface PillBarModule {
  
  @Binds
  @Singleton
  @NotNull
  public abstract BaseRemoteConfigProvider<ArrayList<PillBarItem>> bindPillBarConfigProvider(@NotNull
  PillBarRemoteConfigProvider impl);
}
