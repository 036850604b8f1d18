/*
 * Supplies the Boolean returned by KeyModule.provide under the HiltViewModelMap.KeySet qualifier.
 */
package com.eldalix.app.onboarding.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class NewOnboardingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    /**
     * The JVM initializes this holder once, on the first call to create, so every caller gets the
     * same factory without explicit locking.
     */
    private static final class InstanceHolder {
        static final NewOnboardingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewOnboardingViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    @Override
    public Boolean get() {
        // Boxes the primitive result with Boolean.valueOf on each call; no value is cached here.
        return Boolean.valueOf(provide());
    }

    public static NewOnboardingViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return NewOnboardingViewModel_HiltModules.KeyModule.provide();
    }
}
