/*
 * Five boolean queries that an implementation answers to say whether each named feature is turned
 * on.
 */
package com.eldalix.app.sdui.contentstack.model.common;

public interface FeatureFlagHandler {

    boolean isProductCarouselAddToCartEnabled();

    boolean isProductCarouselSaveToListEnabled();

    boolean isGRSFeatureEnabled();

    boolean isPricesOffModelFlagEnabled();

    boolean categorySetNavigationArrowsEnabled();

}
