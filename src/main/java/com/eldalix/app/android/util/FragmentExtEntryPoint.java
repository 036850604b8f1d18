package com.eldalix.app.android.util;

import com.eldalix.app.core.logger.Logger;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

/**
 * Hilt entry point that exposes the singleton logger.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface FragmentExtEntryPoint {
    /**
     * Resolved from the singleton component and annotated never to return null.
     */
    @NotNull
    Logger logger();
}
