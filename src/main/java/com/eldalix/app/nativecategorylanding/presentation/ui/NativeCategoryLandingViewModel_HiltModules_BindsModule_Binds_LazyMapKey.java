/*
 * Exposes the view model's fully qualified class name as a string key, while a typed field keeps
 * that class referenced alongside the key.
 */
package com.eldalix.app.nativecategorylanding.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class NativeCategoryLandingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    @KeepFieldType
    static NativeCategoryLandingViewModel keepFieldType;
    /**
     * This string must stay equal to NativeCategoryLandingViewModel's real class name, or lookups
     * by this key miss it.
     */
    public static String lazyClassKeyName = "com.eldalix.app.nativecategorylanding.presentation.ui.NativeCategoryLandingViewModel";
}
