/*
 * Tells Hilt, in the singleton component, to satisfy every request for ContentstackSdkRepository
 * with ContentstackSdkRepositoryImpl, so that implementation must itself be injectable.
 */
package com.eldalix.app.contentstack.di;

import com.eldalix.app.contentstack.ContentstackSdkRepository;
import com.eldalix.app.contentstack.ContentstackSdkRepositoryImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public interface ContentstackModule {
    @Binds
    @NotNull
    ContentstackSdkRepository bindContentstackSdkRepository(@NotNull ContentstackSdkRepositoryImpl repositoryImpl);
}
