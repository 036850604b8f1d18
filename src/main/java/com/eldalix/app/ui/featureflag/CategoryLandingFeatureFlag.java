/*
 * Reports whether the native category landing flag is on; FeatureFlag repeats this method.
 */
package com.eldalix.app.ui.featureflag;

public interface CategoryLandingFeatureFlag {
    public boolean isNativeCategoryLandingFlagOn();
}
