/*
 * Registers six interface-to-implementation bindings app-wide, covering XML parsing, a debug
 * popup, internal-domain configuration, analytics and string-builder creation. Each consumer
 * injects the interface and receives the Impl that Dagger builds through its own injectable
 * constructor.
 */
package com.eldalix.app.sdui.di;

import com.eldalix.app.sdui.analytics.ProductTileAnalyticsEventProvider;
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsEventProviderImpl;
import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder;
import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilderImpl;
import com.eldalix.app.sdui.contentstack.analytics.StringBuilderFactory;
import com.eldalix.app.sdui.contentstack.analytics.StringBuilderFactoryImpl;
import com.eldalix.app.sdui.contentstack.model.internaldomainconfig.CostcoInternalDomainConfigHandler;
import com.eldalix.app.sdui.contentstack.model.internaldomainconfig.CostcoInternalDomainConfigHandlerImpl;
import com.eldalix.app.sdui.util.SdUiDebugPopup;
import com.eldalix.app.sdui.util.SdUiDebugPopupImpl;
import com.eldalix.app.sdui.util.VastXMLParser;
import com.eldalix.app.sdui.util.VastXMLParserImpl;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public interface UtilModule {

    @Binds
    @NotNull
    VastXMLParser bindVastXMLParser(@NotNull VastXMLParserImpl vastXMLParserImpl);

    @Binds
    @NotNull
    SdUiDebugPopup bindSdUiDebugPopup(@NotNull SdUiDebugPopupImpl sdUiDebugPopupImpl);

    /**
     * Only the two types count here, and the method's name is not used to look up the binding.
     */
    @Binds
    @NotNull
    CostcoInternalDomainConfigHandler bindInternalDomainConfigHelper(@NotNull CostcoInternalDomainConfigHandlerImpl costcoInternalDomainConfigHandlerImpl);

    @Binds
    @NotNull
    AnalyticsBuilder bindAnalyticsBuilder(@NotNull AnalyticsBuilderImpl analyticsBuilderImpl);
    /**
     * Both analytics bindings sit in the singleton component, so any class in the app graph can
     * inject them without a module of its own.
     */
    @Binds
    @NotNull
    ProductTileAnalyticsEventProvider bindProductTileAnalyticsEventProvider(@NotNull ProductTileAnalyticsEventProviderImpl analyticsEventProviderImpl);

    /**
     * Like the rest of this module, this binding adds no scope; whether one
     * StringBuilderFactoryImpl is shared depends on that class's own annotation.
     */
    @Binds
    @NotNull
    StringBuilderFactory bindStringBuilderFactory(@NotNull StringBuilderFactoryImpl stringBuilderFactoryImpl);
}
