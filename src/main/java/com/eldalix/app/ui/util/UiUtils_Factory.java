/*
 * Gives Dagger a way to build UiUtils, whose constructor takes no dependencies. create always
 * returns one shared factory, while get and newInstance build a new UiUtils on each call, so the
 * singleton scope named in the metadata is not enforced in this class.
 */
package com.eldalix.app.ui.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UiUtils_Factory implements Factory<UiUtils> {
    @Override
    public UiUtils get() {
        return newInstance();
    }

    public static UiUtils_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static UiUtils newInstance() {
        return new UiUtils();
    }

    /**
     * The holder class delays building the factory until create first reads it, and Java class
     * initialization makes that step thread-safe.
     */
    private static final class InstanceHolder {
        static final UiUtils_Factory INSTANCE = new UiUtils_Factory();
    }
}
