/*
 * Tells Hilt which implementation to inject wherever this feature's wallet, payment-logging,
 * QR-code and analytics interfaces are requested. The module is installed in the application-wide
 * singleton component, so its bindings reach every injection site beneath it. Each abstract method
 * is only a type mapping: Dagger reads its return and parameter types, never calls it, and builds
 * the implementation through that class's own injectable constructor. Some implementations bound
 * here depend on each other through these interfaces, such as the report utility needing the
 * config and message providers, so dropping one binding breaks every class that asks for it.
 */
package com.eldalix.app.dmc.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.dmc.analytics.DMCAnalyticsManager;
import com.eldalix.app.dmc.analytics.DMCAnalyticsManagerImpl;
import com.eldalix.app.dmc.analytics.payments.PaymentAnalyticsHelper;
import com.eldalix.app.dmc.analytics.payments.PaymentAnalyticsHelperImpl;
import com.eldalix.app.dmc.data.MemberTenureDateModifierDataStore;
import com.eldalix.app.dmc.data.MemberTenureDateModifierDataStoreImpl;
import com.eldalix.app.dmc.domain.DmcWalletUseCase;
import com.eldalix.app.dmc.domain.DmcWalletUseCaseImpl;
import com.eldalix.app.dmc.firestore.DMCConfigProvider;
import com.eldalix.app.dmc.firestore.DMCConfigProviderImpl;
import com.eldalix.app.dmc.firestore.DMCLogMessageProvider;
import com.eldalix.app.dmc.firestore.DMCLogMessageProviderImpl;
import com.eldalix.app.dmc.firestore.DMCLogReportUtil;
import com.eldalix.app.dmc.firestore.DMCLogReportUtilImpl;
import com.eldalix.app.dmc.firestore.payments.PaymentErrorLogger;
import com.eldalix.app.dmc.firestore.payments.PaymentErrorLoggerImpl;
import com.eldalix.app.dmc.presentation.util.DmcQrCodeHelper;
import com.eldalix.app.dmc.presentation.util.DmcQrCodeHelperImpl;
import com.eldalix.app.dmc.presentation.util.DmcQrCodeIntervalHandler;
import com.eldalix.app.dmc.presentation.util.DmcQrCodeIntervalHandlerImpl;
import com.eldalix.app.dmc.repository.local.data.DmcLocalRepositoryImpl;
import com.eldalix.app.dmc.repository.local.data.DmcWalletLocalRepository;
import com.eldalix.app.dmc.repository.remote.DmcWalletRemoteRepository;
import com.eldalix.app.dmc.repository.remote.DmcWalletRemoteRepositoryImpl;
import com.eldalix.app.dmc.repository.remote.MembershipService;
import com.eldalix.app.dmc.repository.remote.MembershipServiceImpl;
import com.eldalix.app.dmc.utils.WalletRefreshManager;
import com.eldalix.app.dmc.utils.WalletRefreshManagerImpl;
import com.eldalix.app.dmc.utils.WalletWebViewPageChangeHandler;
import com.eldalix.app.dmc.utils.WalletWebViewPageChangeHandlerImpl;
import com.eldalix.app.dmc.utils.payments.PaymentResponseHandler;
import com.eldalix.app.dmc.utils.payments.PaymentResponseHandlerImpl;
import com.eldalix.app.dmc.utils.payments.PaymentResponseParser;
import com.eldalix.app.dmc.utils.payments.PaymentResponseParserImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@StabilityInferred(parameters = 1)
@InstallIn(SingletonComponent.class)
public abstract class DmcViewModule {
    /**
     * Stability value read by Jetpack Compose alongside StabilityInferred; the class has no
     * instance fields.
     */
    public static final int $stable = 0;

    /**
     * Requests for DmcWalletUseCase receive the object built by DmcWalletUseCaseImpl_Factory,
     * which is singleton-scoped, so callers share one instance.
     */
    @Binds
    @NotNull
    public abstract DmcWalletUseCase bindDmcWalletUseCase(@NotNull DmcWalletUseCaseImpl dmcWalletUseCaseImpl);

    /**
     * The parameter type must be a subtype of the return type, or Dagger rejects the module at
     * build time.
     */
    @Binds
    @NotNull
    public abstract DmcWalletRemoteRepository bindDmcRemoteRepositoryImpl(
        @NotNull DmcWalletRemoteRepositoryImpl dmcWalletRemoteRepositoryImpl
    );

    /**
     * Dagger keys bindings by type, not by method name, so this method supplies
     * DmcWalletLocalRepository from DmcLocalRepositoryImpl, and renaming it changes nothing about
     * injection.
     */
    @Binds
    @NotNull
    public abstract DmcWalletLocalRepository provideDataStorePreferences(
        @NotNull DmcLocalRepositoryImpl localRepositoryImpl
    );

    @Binds
    @NotNull
    public abstract MembershipService provideMembershipService(
        @NotNull MembershipServiceImpl membershipServiceImpl
    );

    @Binds
    @NotNull
    public abstract WalletWebViewPageChangeHandler provideWalletWebViewPageChangeHandler(
        @NotNull WalletWebViewPageChangeHandlerImpl walletWebViewPageChangeHandlerImpl
    );

    @Binds
    @NotNull
    public abstract WalletRefreshManager provideWalletRefreshManager(
        @NotNull WalletRefreshManagerImpl walletRefreshManagerImpl
    );

    @Binds
    @NotNull
    public abstract DmcQrCodeHelper provideQrCodeHelper(
        @NotNull DmcQrCodeHelperImpl dmcQrCodeHelperImpl
    );

    @SuppressWarnings("KDocMissingDocumentation")
    @Binds
    @NotNull
    public abstract DMCAnalyticsManager provideDMCAnalytics(
        @NotNull DMCAnalyticsManagerImpl dmcAnalyticsManagerImpl
    );

    @SuppressWarnings("KDocMissingDocumentation")
    @Binds
    @NotNull
    public abstract PaymentAnalyticsHelper providePaymentAnalyticsHelper(
        @NotNull PaymentAnalyticsHelperImpl paymentAnalyticsHelperImpl
    );

    @Binds
    @NotNull
    public abstract PaymentErrorLogger providePaymentErrorLogger(
        @NotNull PaymentErrorLoggerImpl paymentErrorLoggerImpl
    );

    /**
     * DMCLogReportUtilImpl gets this binding and the DMCConfigProvider one below through its
     * factory, so both must stay bound for that class to build.
     */
    @Binds
    @NotNull
    public abstract DMCLogMessageProvider providePaymentLogMessageProvider(
        @NotNull DMCLogMessageProviderImpl dmcLogMessageProviderImpl
    );

    @Binds
    @NotNull
    public abstract DMCConfigProvider providePaymentConfigProvider(
        @NotNull DMCConfigProviderImpl paymentConfigProviderImpl
    );

    @Binds
    @NotNull
    public abstract DMCLogReportUtil providePaymentLogReportUtil(
        @NotNull DMCLogReportUtilImpl paymentLogReportUtilImpl
    );

    @Binds
    @NotNull
    public abstract PaymentResponseHandler providePaymentResponseHandler(
        @NotNull PaymentResponseHandlerImpl paymentResponseHandlerImpl
    );

    @Binds
    @NotNull
    public abstract PaymentResponseParser providePaymentResponseParser(
        @NotNull PaymentResponseParserImpl paymentResponseParserImpl
    );

    @Binds
    @NotNull
    public abstract DmcQrCodeIntervalHandler provideDmcQrCodeIntervalHandler(
        @NotNull DmcQrCodeIntervalHandlerImpl dmcQrCodeIntervalHandlerImpl
    );

    /**
     * Like every binding here, this adds no scope of its own; whether one instance is shared
     * depends on the annotation on MemberTenureDateModifierDataStoreImpl.
     */
    @Binds
    @NotNull
    public abstract MemberTenureDateModifierDataStore bindMemberTenureDateModifierDataStore(
        @NotNull MemberTenureDateModifierDataStoreImpl memberTenureDateModifierDataStoreImpl
    );
}
