/*
 * Single native-search switch, declared with the same signature on FeatureFlag.
 */
package com.eldalix.app.ui.featureflag;

public interface NativeSearchFeatureFlag {
    public boolean isNativeSearchFlagOn();
}
