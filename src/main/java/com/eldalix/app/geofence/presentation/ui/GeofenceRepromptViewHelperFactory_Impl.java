/*
 * Implements the GeofenceRepromptViewHelperFactory interface by forwarding to
 * GeofenceRepromptViewHelper_Factory. Callers pass runtime arguments, and the delegate adds the
 * injected dependencies. Two static methods wrap a new implementation in a provider.
 */
package com.eldalix.app.geofence.presentation.ui;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewModelStoreOwner;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

@DaggerGenerated
public final class GeofenceRepromptViewHelperFactory_Impl implements GeofenceRepromptViewHelperFactory {
    /**
     * Supplies the design token and reprompt configuration. This class adds only the runtime
     * arguments.
     */
    private final GeofenceRepromptViewHelper_Factory delegateFactory;

    GeofenceRepromptViewHelperFactory_Impl(GeofenceRepromptViewHelper_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public GeofenceRepromptViewHelper create(ViewModelStoreOwner owner, ComposeView viewGroup,
        Function1<? super Boolean, Unit> areYouAllSet, Function1<? super Continuation<? super Unit>, ?> loadScript,
        Function0<Unit> notNowClick) {
        // The interface receives loadScript before notNowClick, but the delegate's get() takes
        // notNowClick first. The arguments are reordered here, so changing either signature means
        // fixing this call.
        return delegateFactory.get(owner, viewGroup, areYouAllSet, notNowClick, loadScript);
    }

    /**
     * Returns a javax.inject Provider that always yields the same new implementation wrapped by
     * InstanceFactory.
     */
    public static Provider<GeofenceRepromptViewHelperFactory> create(
        GeofenceRepromptViewHelper_Factory delegateFactory) {
        return InstanceFactory.create(new GeofenceRepromptViewHelperFactory_Impl(delegateFactory));
    }

    /**
     * Does the same as create() but returns Dagger's internal Provider type.
     */
    public static dagger.internal.Provider<GeofenceRepromptViewHelperFactory> createFactoryProvider(
        GeofenceRepromptViewHelper_Factory delegateFactory) {
        return InstanceFactory.create(new GeofenceRepromptViewHelperFactory_Impl(delegateFactory));
    }
}
