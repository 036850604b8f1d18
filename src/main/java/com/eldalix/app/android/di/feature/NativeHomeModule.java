/*
 * Binds the native home URL abstractions to their implementations in the singleton component.
 */
package com.eldalix.app.android.di.feature;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.android.nativehome.NativeHomeUrlHelper;
import com.eldalix.app.android.nativehome.NativeHomeUrlHelperImpl;
import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository;
import com.eldalix.app.nativehome.presentation.ui.NativeHomeBaseUrl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn({SingletonComponent.class})
@StabilityInferred(parameters = 1)
public abstract class NativeHomeModule {
    public static final int $stable = 0;
    // NativeHomeBaseUrl is served by BaseUrlRepository from the settings base-URL package, so
    // native home reads its base URL from that same repository. BaseUrlRepository must implement
    // NativeHomeBaseUrl for this binding to compile.
    @Binds
    @NotNull
    public abstract NativeHomeBaseUrl bindNativeHomeBaseUrl(@NotNull
    BaseUrlRepository baseUrlRepository);

    @Binds
    @NotNull
    public abstract NativeHomeUrlHelper bindNativeHomeUrlHelper(@NotNull
    NativeHomeUrlHelperImpl impl);
}
