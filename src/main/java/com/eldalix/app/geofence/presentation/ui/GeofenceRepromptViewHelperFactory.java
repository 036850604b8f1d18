package com.eldalix.app.geofence.presentation.ui;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewModelStoreOwner;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

@AssistedFactory
public interface GeofenceRepromptViewHelperFactory {
    @NotNull
    GeofenceRepromptViewHelper create(@NotNull @Assisted("owner") ViewModelStoreOwner owner, @NotNull @Assisted("composeView") ComposeView viewGroup, @NotNull @Assisted("areYouAllSet") Function1<? super Boolean, Unit> areYouAllSet, @NotNull @Assisted("onRepomptUiCompleted") Function1<? super Continuation<? super Unit>, ? extends Object> loadScript, @NotNull @Assisted("notNowClick") Function0<Unit> notNowClick);
}
