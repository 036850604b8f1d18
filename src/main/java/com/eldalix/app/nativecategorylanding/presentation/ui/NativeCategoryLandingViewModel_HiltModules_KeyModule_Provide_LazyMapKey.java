/*
 * Holds the view model's fully qualified class name as the key for the KeyModule provide binding,
 * plus a typed field that keeps the class referenced with it.
 */
package com.eldalix.app.nativecategorylanding.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class NativeCategoryLandingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    @KeepFieldType
    static NativeCategoryLandingViewModel keepFieldType;
    public static String lazyClassKeyName = "com.eldalix.app.nativecategorylanding.presentation.ui.NativeCategoryLandingViewModel";
}
