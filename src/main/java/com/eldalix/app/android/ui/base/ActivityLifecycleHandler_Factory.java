/*
 * Dagger factory that builds ActivityLifecycleHandler from twelve dependencies. The constructor
 * only stores one Provider per dependency. Each get() resolves every provider and hands the values
 * to newInstance, which calls the handler's constructor with the same arguments in the same order.
 * create is a static way to build the factory from those twelve providers. The factory itself
 * caches nothing, so any single-instance behaviour for the Singleton scope must come from whatever
 * wraps this factory.
 */
package com.eldalix.app.android.ui.base;

import android.app.ActivityManager;
import android.content.Context;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.appreview.AppReviewController;
import com.eldalix.app.auth.config.AuthConfigProvider;
import com.eldalix.app.auth.passkey.Passkey;
import com.eldalix.app.auth.session.SyncSession;
import com.eldalix.app.core.analytics.Analytics;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.dmc.presentation.util.DmcQrCodeIntervalHandler;
import com.eldalix.app.sharednotification.inapp.InAppNotification;
import com.eldalix.app.storage.datastore.DataStorePref;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The metadata records the Singleton scope of the binding and that one parameter carries the
 * ApplicationContext qualifier. The fields below add no behaviour of their own: each exists only
 * to be read in get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ActivityLifecycleHandler_Factory implements Factory<ActivityLifecycleHandler> {
  /**
   * Supplies the Context argument, which is the only parameter the ApplicationContext qualifier in
   * the metadata can apply to.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ActivityManager> activityManagerProvider;

  private final Provider<AppReviewController> appReviewControllerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<DataStorePref> dataStorePrefProvider;

  private final Provider<Passkey> passkeyProvider;

  private final Provider<SyncSession> syncSessionProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<AuthConfigProvider> authConfigProvider;

  private final Provider<InAppNotification> inAppNotificationProvider;

  private final Provider<DmcQrCodeIntervalHandler> qrCodeIntervalHandlerProvider;

  /**
   * Nothing is resolved here, so creating the factory never triggers construction of any
   * dependency; that is deferred until get() is called.
   */
  public ActivityLifecycleHandler_Factory(Provider<Context> contextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<AppReviewController> appReviewControllerProvider,
      Provider<Analytics> analyticsProvider, Provider<DataStorePref> dataStorePrefProvider,
      Provider<Passkey> passkeyProvider, Provider<SyncSession> syncSessionProvider,
      Provider<Logger> loggerProvider, Provider<AuthConfigProvider> authConfigProvider,
      Provider<InAppNotification> inAppNotificationProvider,
      Provider<DmcQrCodeIntervalHandler> qrCodeIntervalHandlerProvider) {
    this.contextProvider = contextProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.activityManagerProvider = activityManagerProvider;
    this.appReviewControllerProvider = appReviewControllerProvider;
    this.analyticsProvider = analyticsProvider;
    this.dataStorePrefProvider = dataStorePrefProvider;
    this.passkeyProvider = passkeyProvider;
    this.syncSessionProvider = syncSessionProvider;
    this.loggerProvider = loggerProvider;
    this.authConfigProvider = authConfigProvider;
    this.inAppNotificationProvider = inAppNotificationProvider;
    this.qrCodeIntervalHandlerProvider = qrCodeIntervalHandlerProvider;
  }

  @Override
  public ActivityLifecycleHandler get() {
    // Every call asks each provider once, in constructor-parameter order, and builds a new
    // handler. If any provider throws, the handler constructor is never reached and no partial
    // instance exists.
    return newInstance(contextProvider.get(), analyticsManagerProvider.get(), activityManagerProvider.get(), appReviewControllerProvider.get(), analyticsProvider.get(), dataStorePrefProvider.get(), passkeyProvider.get(), syncSessionProvider.get(), loggerProvider.get(), authConfigProvider.get(), inAppNotificationProvider.get(), qrCodeIntervalHandlerProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same twelve providers in the same order.
   */
  public static ActivityLifecycleHandler_Factory create(Provider<Context> contextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<AppReviewController> appReviewControllerProvider,
      Provider<Analytics> analyticsProvider, Provider<DataStorePref> dataStorePrefProvider,
      Provider<Passkey> passkeyProvider, Provider<SyncSession> syncSessionProvider,
      Provider<Logger> loggerProvider, Provider<AuthConfigProvider> authConfigProvider,
      Provider<InAppNotification> inAppNotificationProvider,
      Provider<DmcQrCodeIntervalHandler> qrCodeIntervalHandlerProvider) {
    return new ActivityLifecycleHandler_Factory(contextProvider, analyticsManagerProvider, activityManagerProvider, appReviewControllerProvider, analyticsProvider, dataStorePrefProvider, passkeyProvider, syncSessionProvider, loggerProvider, authConfigProvider, inAppNotificationProvider, qrCodeIntervalHandlerProvider);
  }

  /**
   * Lets a caller that already holds resolved values build the handler without providers. All
   * twelve parameter types are distinct, so passing arguments in the wrong order fails to compile
   * rather than miswiring at runtime.
   */
  public static ActivityLifecycleHandler newInstance(Context context,
      AnalyticsManager analyticsManager, ActivityManager activityManager,
      AppReviewController appReviewController, Analytics analytics, DataStorePref dataStorePref,
      Passkey passkey, SyncSession syncSession, Logger logger, AuthConfigProvider authConfigProvider,
      InAppNotification inAppNotification, DmcQrCodeIntervalHandler qrCodeIntervalHandler) {
    return new ActivityLifecycleHandler(context, analyticsManager, activityManager, appReviewController, analytics, dataStorePref, passkey, syncSession, logger, authConfigProvider, inAppNotification, qrCodeIntervalHandler);
  }
}
