/*
 * Holds the ViewModel's fully qualified name as the lazy class key for BindsModule; keepFieldType
 * keeps the class referenced so the name stays tied to it.
 */
package com.eldalix.app.productdetaillanding.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class ProductDetailPageLandingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {

    public static String lazyClassKeyName = "com.eldalix.app.productdetaillanding.presentation.ui.ProductDetailPageLandingViewModel";
    @KeepFieldType
    static ProductDetailPageLandingViewModel keepFieldType;
}
