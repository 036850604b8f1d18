/*
 * Declares the one method through which the app-wide component fills in an
 * OfferBookNotificationReceiver's injected fields. Hilt_OfferBookNotificationReceiver casts the
 * component to this type to call it.
 */
package com.eldalix.app.android.ui.saving.offers;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = OfferBookNotificationReceiver.class
)
@GeneratedEntryPoint
public interface OfferBookNotificationReceiver_GeneratedInjector {
  void injectOfferBookNotificationReceiver(OfferBookNotificationReceiver offerBookNotificationReceiver);
}
