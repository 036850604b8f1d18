/*
 * Supplies, as a Boolean, the value KeyModule.provide returns, qualified as an entry of Hilt's
 * view model key set. The factory holds no state, so create always returns one shared instance,
 * and get boxes the static provide result.
 */
package com.eldalix.app.nativecategorylanding.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata({"dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"})
public final class NativeCategoryLandingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    // The nested holder makes INSTANCE get built on the first create call. JVM class
    // initialization then guarantees a single instance even under concurrent calls.
    private static final class InstanceHolder {
        static final NativeCategoryLandingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NativeCategoryLandingViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static NativeCategoryLandingViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return NativeCategoryLandingViewModel_HiltModules.KeyModule.provide();
    }
}
