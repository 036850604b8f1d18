/*
 * A Dagger factory that builds SdUiDebugPopupImpl through its no-argument constructor. create()
 * hands out one shared factory, held by a holder class that is loaded lazily.
 */
package com.eldalix.app.sdui.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SdUiDebugPopupImpl_Factory implements Factory<SdUiDebugPopupImpl> {
    @Override
    public SdUiDebugPopupImpl get() {
        return newInstance();
    }

    public static SdUiDebugPopupImpl_Factory create() {
        return SdUiDebugPopupImpl_Factory.InstanceHolder.INSTANCE;
    }

    public static SdUiDebugPopupImpl newInstance() {
        return new SdUiDebugPopupImpl();
    }

    private static final class InstanceHolder {
        static final SdUiDebugPopupImpl_Factory INSTANCE = new SdUiDebugPopupImpl_Factory();
    }
}
