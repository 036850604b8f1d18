/*
 * Builds FirebaseSavingsOffersConfigImpl from a Configuration and a kotlinx Json instance. The two
 * providers are stored at construction. Each get() asks both providers again and passes the
 * results to the constructor, configuration first and Json second.
 */
package com.eldalix.app.savings.data.repository;

import com.eldalix.app.core.configuration.Configuration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FirebaseSavingsOffersConfigImpl_Factory implements Factory<FirebaseSavingsOffersConfigImpl> {
    private final Provider<Configuration> configurationProvider;
    private final Provider<Json> jsonProvider;

    public FirebaseSavingsOffersConfigImpl_Factory(Provider<Configuration> provider, Provider<Json> provider2) {
        this.configurationProvider = provider;
        this.jsonProvider = provider2;
    }

    public static FirebaseSavingsOffersConfigImpl_Factory create(Provider<Configuration> provider, Provider<Json> provider2) {
        return new FirebaseSavingsOffersConfigImpl_Factory(provider, provider2);
    }

    public static FirebaseSavingsOffersConfigImpl newInstance(Configuration configuration, Json json) {
        return new FirebaseSavingsOffersConfigImpl(configuration, json);
    }

    /**
     * This factory does not keep the created object, so repeated calls yield separate instances
     * unless the component scopes the binding.
     */
    @Override
    public FirebaseSavingsOffersConfigImpl get() {
        return newInstance(this.configurationProvider.get(), this.jsonProvider.get());
    }
}
