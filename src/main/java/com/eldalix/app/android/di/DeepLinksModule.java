/*
 * Tells Hilt which concrete class to supply for three deep-link and dialog interfaces across the
 * whole application component. Each @Binds method maps an interface to its implementation, and
 * Dagger builds that implementation through the implementation's own injectable constructor.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.android.domain.product.ProductUrlDetector;
import com.eldalix.app.android.domain.product.ProductUrlDetectorImpl;
import com.eldalix.app.android.ui.main.DialogProvider;
import com.eldalix.app.android.ui.main.DialogProviderImpl;
import com.eldalix.app.android.ui.main.FeaturesDeeplinkNavigationManager;
import com.eldalix.app.android.ui.main.FeaturesDeeplinkNavigationManagerImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public interface DeepLinksModule {
    /**
     * Dagger matches a binding by its return type and any qualifier, not by the method name, so
     * the provide and bind prefixes here carry no meaning. No scope is declared, so whether
     * instances are shared depends on the implementation class's own scope.
     */
    @Binds
    @NotNull
    ProductUrlDetector provideProductUrlDetector(@NotNull ProductUrlDetectorImpl productUrlDetectorImpl);

    @Binds
    @NotNull
    DialogProvider bindDialogProvider(@NotNull DialogProviderImpl dialogProviderImpl);

    @Binds
    @NotNull
    FeaturesDeeplinkNavigationManager bindFeaturesDeeplinkNavigationManager(@NotNull FeaturesDeeplinkNavigationManagerImpl impl);
}
