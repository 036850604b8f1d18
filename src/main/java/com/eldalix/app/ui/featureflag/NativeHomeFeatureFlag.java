/*
 * Two native-home flag reads plus setNativeHomeFlagOff, all also declared on FeatureFlag.
 */
package com.eldalix.app.ui.featureflag;

public interface NativeHomeFeatureFlag {
    public boolean isNativeHomeFlagOn();
    
    public boolean isAdCategoryRotatingExperience();
    
    void setNativeHomeFlagOff();
}
