/*
 * Supplies CompanyReferenceManagerImpl instances to the dependency graph. create always returns
 * one shared factory, but get builds a new manager on every call. Singleton behaviour therefore
 * relies on the caller caching the result, which is the scope recorded in ScopeMetadata.
 */
package com.eldalix.app.android.ui.customerservice;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CompanyReferenceManagerImpl_Factory implements Factory<CompanyReferenceManagerImpl> {
    @Override
    public CompanyReferenceManagerImpl get() {
        return newInstance();
    }

    public static CompanyReferenceManagerImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CompanyReferenceManagerImpl newInstance() {
        return new CompanyReferenceManagerImpl();
    }

    /**
     * Holder idiom: INSTANCE is built when create first touches this class, and class
     * initialization makes that happen exactly once.
     */
    private static final class InstanceHolder {
        static final CompanyReferenceManagerImpl_Factory INSTANCE = new CompanyReferenceManagerImpl_Factory();
    }
}
