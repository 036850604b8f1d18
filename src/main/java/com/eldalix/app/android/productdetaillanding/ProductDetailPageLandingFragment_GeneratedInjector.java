/*
 * Hilt entry point installed in the fragment component; the component implements the single
 * method, which fills the injected fields of the ProductDetailPageLandingFragment instance passed
 * in.
 */
package com.eldalix.app.android.productdetaillanding;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ProductDetailPageLandingFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ProductDetailPageLandingFragment_GeneratedInjector {
  void injectProductDetailPageLandingFragment(
      ProductDetailPageLandingFragment productDetailPageLandingFragment);
}
