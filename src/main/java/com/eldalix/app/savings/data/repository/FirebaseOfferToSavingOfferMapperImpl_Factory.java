/*
 * Supplies FirebaseOfferToSavingOfferMapperImpl, which has no dependencies, through a single
 * shared factory. Each call to get() or newInstance() still creates a new mapper.
 */
package com.eldalix.app.savings.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FirebaseOfferToSavingOfferMapperImpl_Factory implements Factory<FirebaseOfferToSavingOfferMapperImpl> {

    /**
     * Java initializes this holder class only when create() first touches INSTANCE, so the factory
     * is created lazily and exactly once.
     */
    private static final class InstanceHolder {
        static final FirebaseOfferToSavingOfferMapperImpl_Factory INSTANCE = new FirebaseOfferToSavingOfferMapperImpl_Factory();
    }

    public static FirebaseOfferToSavingOfferMapperImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static FirebaseOfferToSavingOfferMapperImpl newInstance() {
        return new FirebaseOfferToSavingOfferMapperImpl();
    }

    @Override
    public FirebaseOfferToSavingOfferMapperImpl get() {
        return newInstance();
    }
}
