/*
 * Supplies the remote-config provider for ecommerce request tagging wherever a
 * BaseRemoteConfigProvider<EcomRequestTagging> is requested.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.android.data.base.BaseRemoteConfigProvider;
import com.eldalix.app.android.data.common.EcomRequestTaggingRemoteConfigProvider;
import com.eldalix.app.android.ui.main.EcomRequestTagging;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public interface EcomRequestTaggingModule {

    @Binds
    @NotNull
    @Singleton
    BaseRemoteConfigProvider<EcomRequestTagging> bindEcomRequestTaggingConfigProvider(
            @NotNull EcomRequestTaggingRemoteConfigProvider provider
    );
}
