/*
 * Single product-detail landing switch, declared with the same signature on FeatureFlag.
 */
package com.eldalix.app.ui.featureflag;

public interface ProductDetailLandingFeatureFlag {
    public boolean isNativeProductDetailLandingFlagOn();
}
