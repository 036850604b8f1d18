/*
 * Builds LocaleManagerImpl instances from two providers: create stores a DataStorePref provider
 * and a NotificationGeneralPreferences provider, and get asks each one for a value on every call
 * and hands both to newInstance, which calls the constructor directly.
 */
package com.eldalix.app.notification.adobe.util;

import com.eldalix.app.common.adobe.NotificationGeneralPreferences;
import com.eldalix.app.storage.datastore.DataStorePref;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import org.jetbrains.annotations.NotNull;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocaleManagerImpl_Factory implements Factory<LocaleManagerImpl> {
    private final Provider<DataStorePref> dataStorePrefProvider;
    private final Provider<NotificationGeneralPreferences> generalPreferencesProvider;

    public LocaleManagerImpl get() {
        // Arguments go in the constructor's order, data store first; each get call queries both
        // providers again, so whether instances are shared depends on those providers.
        return newInstance(this.dataStorePrefProvider.get(), this.generalPreferencesProvider.get());
    }

    public LocaleManagerImpl_Factory(Provider<DataStorePref> dataStorePref, Provider<NotificationGeneralPreferences> generalPreferences) {
        this.dataStorePrefProvider = dataStorePref;
        this.generalPreferencesProvider = generalPreferences;
    }

    @NotNull
    public static LocaleManagerImpl_Factory create(@NotNull Provider<DataStorePref> dataStorePref, @NotNull Provider<NotificationGeneralPreferences> generalPreferences) {
        return new LocaleManagerImpl_Factory(dataStorePref, generalPreferences);
    }

    @NotNull
    public static LocaleManagerImpl newInstance(@NotNull DataStorePref dataStorePref, @NotNull NotificationGeneralPreferences generalPreferences) {
        return new LocaleManagerImpl(dataStorePref, generalPreferences);
    }
}
