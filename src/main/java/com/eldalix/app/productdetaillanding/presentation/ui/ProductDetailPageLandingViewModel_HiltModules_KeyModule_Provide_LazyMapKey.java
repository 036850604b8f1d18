/*
 * Holds the ViewModel's fully qualified name as the lazy class key for the KeyModule entry. It
 * must equal the BindsModule key so both maps refer to the same class.
 */
package com.eldalix.app.productdetaillanding.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class ProductDetailPageLandingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {

    public static String lazyClassKeyName = "com.eldalix.app.productdetaillanding.presentation.ui.ProductDetailPageLandingViewModel";
    @KeepFieldType
    static ProductDetailPageLandingViewModel keepFieldType;
}
