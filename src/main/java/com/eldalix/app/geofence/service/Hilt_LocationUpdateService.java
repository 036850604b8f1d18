/*
 * Supplies an Android Service with its Hilt dependencies. onCreate injects before calling
 * super.onCreate. inject is guarded by the injected flag so it acts once per instance; it casts
 * the component to LocationUpdateService_GeneratedInjector and hands it this object as a
 * LocationUpdateService. The component manager is built on first use through double-checked
 * locking on componentManagerLock.
 */
package com.eldalix.app.geofence.service;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LocationUpdateService extends android.app.Service implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Volatile so that a thread passing the unlocked null check in componentManager sees a fully
   * built manager and not a partly constructed one.
   */
  private volatile dagger.hilt.android.internal.managers.ServiceComponentManager componentManager;
  
  private final Object componentManagerLock = new Object();
  
  // This is set in onCreate() via inject().
  private boolean injected = false;
  
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
  
  protected dagger.hilt.android.internal.managers.ServiceComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ServiceComponentManager(this);
  }
  
  @Override
  public final dagger.hilt.android.internal.managers.ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
  
  protected void inject() {
    if (!injected) {
      injected = true;
      ((com.eldalix.app.geofence.service.LocationUpdateService_GeneratedInjector) generatedComponent()).injectLocationUpdateService(UnsafeCasts.<com.eldalix.app.geofence.service.LocationUpdateService>unsafeCast(this));
    }
  }
  
  @androidx.annotation.CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
