/*
 * Dagger factory that builds a GmpLogMessageProviderImpl from eight injected utilities. Callers
 * pass eight providers to create. get then resolves each one and passes the values to newInstance,
 * which invokes the constructor. The factory holds only providers and makes a new instance on each
 * get.
 */
package com.eldalix.app.report;

import com.eldalix.app.common.util.AppUtils;
import com.eldalix.app.common.util.BuildConfigProvider;
import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.storage.EncryptDecryptUtils;
import com.eldalix.app.storage.datastore.DataStorePref;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.util.date.DateTimeUtil;
import com.eldalix.app.util.hashid.HashIdUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is recorded as metadata only. get constructs a new instance on each call, so an
 * instance is reused only if something caches the result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GmpLogMessageProviderImpl_Factory implements Factory<GmpLogMessageProviderImpl> {
    /**
     * Fields are sorted by name. datastorePrefProvider supplies DataStorePref, while
     * dataStorePrefManagerProvider supplies the separate DataStorePrefManager type.
     */
    private final Provider<AppUtils> appUtilsProvider;
    private final Provider<BuildConfigProvider> buildConfigProvider;
    private final Provider<DataStorePref> datastorePrefProvider;
    private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;
    private final Provider<DateTimeUtil> dateTimeUtilProvider;
    private final Provider<EncryptDecryptUtils> encryptDecryptUtilsProvider;
    private final Provider<HashIdUtil> hashIdUtilProvider;
    private final Provider<LocaleUtil> localeUtilProvider;

    /**
     * Provider order, first to eighth: HashIdUtil, DataStorePrefManager, AppUtils, DateTimeUtil,
     * BuildConfigProvider, DataStorePref, EncryptDecryptUtils, LocaleUtil. create and newInstance
     * follow the same order.
     */
    public GmpLogMessageProviderImpl_Factory(Provider<HashIdUtil> provider, Provider<DataStorePrefManager> provider2, Provider<AppUtils> provider3, Provider<DateTimeUtil> provider4, Provider<BuildConfigProvider> provider5, Provider<DataStorePref> provider6, Provider<EncryptDecryptUtils> provider7, Provider<LocaleUtil> provider8) {
        this.hashIdUtilProvider = provider;
        this.dataStorePrefManagerProvider = provider2;
        this.appUtilsProvider = provider3;
        this.dateTimeUtilProvider = provider4;
        this.buildConfigProvider = provider5;
        this.datastorePrefProvider = provider6;
        this.encryptDecryptUtilsProvider = provider7;
        this.localeUtilProvider = provider8;
    }

    @Override
    public GmpLogMessageProviderImpl get() {
        // Each provider is queried once per call, in constructor order. All eight types differ, so
        // a misplaced argument is a compile error rather than a silent miswiring.
        return newInstance(this.hashIdUtilProvider.get(), this.dataStorePrefManagerProvider.get(), this.appUtilsProvider.get(), this.dateTimeUtilProvider.get(), this.buildConfigProvider.get(), this.datastorePrefProvider.get(), this.encryptDecryptUtilsProvider.get(), this.localeUtilProvider.get());
    }

    public static GmpLogMessageProviderImpl_Factory create(Provider<HashIdUtil> provider, Provider<DataStorePrefManager> provider2, Provider<AppUtils> provider3, Provider<DateTimeUtil> provider4, Provider<BuildConfigProvider> provider5, Provider<DataStorePref> provider6, Provider<EncryptDecryptUtils> provider7, Provider<LocaleUtil> provider8) {
        return new GmpLogMessageProviderImpl_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Builds an instance from dependencies that are already resolved and skips the providers
     * entirely.
     */
    public static GmpLogMessageProviderImpl newInstance(HashIdUtil hashIdUtil, DataStorePrefManager dataStorePrefManager, AppUtils appUtils, DateTimeUtil dateTimeUtil, BuildConfigProvider buildConfigProvider2, DataStorePref dataStorePref, EncryptDecryptUtils encryptDecryptUtils, LocaleUtil localeUtil) {
        return new GmpLogMessageProviderImpl(hashIdUtil, dataStorePrefManager, appUtils, dateTimeUtil, buildConfigProvider2, dataStorePref, encryptDecryptUtils, localeUtil);
    }
}
