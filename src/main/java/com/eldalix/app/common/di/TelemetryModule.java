/*
 * Binds the Telemetry interface to FirebaseTelemetry in the application-wide singleton component,
 * so every injection point that asks for Telemetry receives a FirebaseTelemetry.
 */
package com.eldalix.app.common.di;

import com.eldalix.app.common.telemetry.FirebaseTelemetry;
import com.eldalix.app.core.telemetry.Telemetry;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn({SingletonComponent.class})
public abstract interface TelemetryModule {
    @Binds
    @NotNull
    Telemetry bindTelemetry(@NotNull FirebaseTelemetry telemetry);
}
