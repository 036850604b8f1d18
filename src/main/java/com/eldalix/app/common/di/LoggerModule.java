/*
 * Hilt module that binds both logger interfaces for the singleton component: Logger to LoggerImpl
 * and ConsoleLogger to ConsoleLoggerImpl. Both bindings are unscoped, so sharing follows each Impl
 * class's own scope.
 */
package com.eldalix.app.common.di;

import com.eldalix.app.common.logger.ConsoleLoggerImpl;
import com.eldalix.app.common.logger.LoggerImpl;
import com.eldalix.app.core.logger.ConsoleLogger;
import com.eldalix.app.core.logger.Logger;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public interface LoggerModule {
    @NotNull
    @Binds
    Logger bindLogger(@NotNull LoggerImpl logger);

    @NotNull
    @Binds
    ConsoleLogger bindConsoleLogger(@NotNull ConsoleLoggerImpl consoleLogger);

}
