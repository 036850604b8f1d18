/*
 * Holds the same class-name key as the binds module entry, here for the key module's provide
 * method. Both strings must name the same view model class.
 */
package com.eldalix.app.onboarding.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class NewOnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    @KeepFieldType
    static NewOnboardingViewModel keepFieldType;
    public static String lazyClassKeyName = "com.eldalix.app.onboarding.presentation.ui.NewOnboardingViewModel";
}
