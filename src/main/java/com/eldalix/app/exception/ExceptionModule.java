package com.eldalix.app.exception;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

/**
 * Module for processing exceptions in a DRY manner by applying interceptors like return null.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class ExceptionModule {
    /**
     * Every injection of ReturnNullIfException gets one shared ReturnNullIfExceptionImpl for the
     * singleton component.
     */
    @Binds
    @Singleton
    @NotNull
    public abstract ReturnNullIfException bindReturnNullIfException(@NotNull ReturnNullIfExceptionImpl returnNullIfExceptionImpl);
}
