/*
 * Binds PageEvents to PageEventsImpl in the singleton component, so any injection of PageEvents
 * receives that implementation.
 */
package com.eldalix.app.statemanagement.pageevents;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn({SingletonComponent.class})
public interface PageChangeModule {
   @Binds
   @NotNull
   PageEvents providePageEvents(@NotNull PageEventsImpl pageEvents);
}
