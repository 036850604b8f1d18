/*
 * Entry point installed in the singleton component; through its one method, the application-wide
 * component fills the receiver's injected fields.
 */
package com.eldalix.app.android.ui.warehouse.specialevents.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SpecialEventNotificationReceiver.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface SpecialEventNotificationReceiver_GeneratedInjector {
  void injectSpecialEventNotificationReceiver(
      SpecialEventNotificationReceiver specialEventNotificationReceiver);
}
