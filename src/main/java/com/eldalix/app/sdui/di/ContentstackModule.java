/*
 * Connects six interfaces to their implementations in the application-wide Hilt component.
 * Consumers inject the interface and Dagger builds the matching Impl through that class's own
 * injectable constructor. Because the module sits at singleton level, components below it can
 * inject these types as well. The module is an interface, so its @Binds methods need no bodies and
 * are never called at runtime.
 */
package com.eldalix.app.sdui.di;

import com.eldalix.app.contentstack.CsHomeAppViewNameProvider;
import com.eldalix.app.contentstack.CsHomeAppViewNameProviderImpl;
import com.eldalix.app.contentstack.SdUiContentstackConfigProvider;
import com.eldalix.app.contentstack.SdUiContentstackConfigProviderImpl;
import com.eldalix.app.sdui.contentstack.ContentstackDeliveryRepository;
import com.eldalix.app.sdui.contentstack.ContentstackDeliveryRepositoryImpl;
import com.eldalix.app.sdui.contentstack.ContentstackPlatformConfigManager;
import com.eldalix.app.sdui.contentstack.ContentstackPlatformConfigManagerImpl;
import com.eldalix.app.sdui.contentstack.SdUiContentstack;
import com.eldalix.app.sdui.contentstack.SdUiContentstackImpl;
import com.eldalix.app.sdui.contentstack.SdUiContentstackManager;
import com.eldalix.app.sdui.contentstack.SdUiContentstackManagerImpl;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

/**
 * Binds the Contentstack interfaces app-wide, including two from com.eldalix.app.contentstack
 * outside the sdui package.
 */
@Module
@InstallIn(SingletonComponent.class)
public interface ContentstackModule {

    /**
     * Only the types matter here: the parameter must be a subtype of SdUiContentstack, and the
     * method name plays no part in lookup.
     */
    @Binds
    @NotNull
    SdUiContentstack bindSdUiContentstack(@NotNull SdUiContentstackImpl sdUiContentstackImpl);

    @Binds
    @NotNull
    SdUiContentstackManager bindSdUiContentstackManager(@NotNull SdUiContentstackManagerImpl sdUiContentstackManagerImpl);

    /**
     * No instance is cached by this binding; sharing depends on any scope annotation on
     * ContentstackDeliveryRepositoryImpl.
     */
    @Binds
    @NotNull
    ContentstackDeliveryRepository bindContentstackDeliveryRepository(@NotNull ContentstackDeliveryRepositoryImpl contentstackDeliveryRepositoryImpl);

    @Binds
    @NotNull
    ContentstackPlatformConfigManager bindContentstackPlatformConfigManager(@NotNull ContentstackPlatformConfigManagerImpl contentstackPlatformConfigManagerImpl);

    /**
     * This provider comes from the com.eldalix.app.contentstack package but is bound here, so
     * another module binding it too would conflict.
     */
    @Binds
    @NotNull
    SdUiContentstackConfigProvider bindSdUiContentstackConfigProvider(@NotNull SdUiContentstackConfigProviderImpl sdUiContentstackConfigProviderImpl);

    /**
     * Swapping CsHomeAppViewNameProviderImpl for another class means changing only this parameter
     * type, while injection sites keep asking for the interface.
     */
    @Binds
    @NotNull
    CsHomeAppViewNameProvider bindCsHomeAppViewNameProvider(@NotNull CsHomeAppViewNameProviderImpl csHomeAppViewNameProviderImpl);
}
