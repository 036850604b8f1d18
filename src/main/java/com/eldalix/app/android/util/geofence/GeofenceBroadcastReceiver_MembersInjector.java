/*
 * Fills the three injected fields of a GeofenceBroadcastReceiver (context, geofence manager and
 * analytics manager) by writing them directly. On each call, injectMembers pulls one value from
 * each provider and hands it to the matching static setter. Those setters can also be called on
 * their own. The direct writes need the receiver's fields to be visible within this package.
 */
package com.eldalix.app.android.util.geofence;

import android.content.Context;

import com.eldalix.app.android.analytics.AnalyticsManager;

import dagger.MembersInjector;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GeofenceBroadcastReceiver_MembersInjector implements MembersInjector<GeofenceBroadcastReceiver> {
  // Tied to the ApplicationContext qualifier through injectContext, so the receiver gets the
  // application context rather than the context passed to onReceive.
  private final Provider<Context> contextProvider;

  private final Provider<GeofenceManager> geofenceManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public GeofenceBroadcastReceiver_MembersInjector(Provider<Context> contextProvider,
      Provider<GeofenceManager> geofenceManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.contextProvider = contextProvider;
    this.geofenceManagerProvider = geofenceManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<GeofenceBroadcastReceiver> create(
      Provider<Context> contextProvider, Provider<GeofenceManager> geofenceManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new GeofenceBroadcastReceiver_MembersInjector(contextProvider, geofenceManagerProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(GeofenceBroadcastReceiver instance) {
    // Whether each get() returns a fresh or a shared instance depends on how the binding behind
    // the provider is scoped. The fields are set in the order context, manager, analytics. If any
    // get() throws, the fields after it stay unset.
    injectContext(instance, contextProvider.get());
    injectGeofenceManager(instance, geofenceManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  // Writes the field directly with no null check, so whatever context is passed in lands in the
  // field unchanged.
  @InjectedFieldSignature("com.eldalix.app.android.util.geofence.GeofenceBroadcastReceiver.context")
  @ApplicationContext
  public static void injectContext(GeofenceBroadcastReceiver instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("com.eldalix.app.android.util.geofence.GeofenceBroadcastReceiver.geofenceManager")
  public static void injectGeofenceManager(GeofenceBroadcastReceiver instance,
      GeofenceManager geofenceManager) {
    instance.geofenceManager = geofenceManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.util.geofence.GeofenceBroadcastReceiver.analyticsManager")
  public static void injectAnalyticsManager(GeofenceBroadcastReceiver instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
