/*
 * Hilt module installed in SingletonComponent that binds five interfaces to their implementations,
 * so injecting an interface yields the implementation type. The Binds methods are abstract and
 * have no body: Dagger reads the parameter type as the source and the return type as the target.
 */
package com.eldalix.app.util.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.sdui.bff.BffCostcoEnvHeaderConfigImpl;
import com.eldalix.app.util.accessibility.AccessibilityExtraAppName;
import com.eldalix.app.util.accessibility.AccessibilityExtraAppNameImpl;
import com.eldalix.app.util.bff.BffCostcoEnvHeaderConfig;
import com.eldalix.app.util.date.DateTimeUtil;
import com.eldalix.app.util.date.DateTimeUtilImpl;
import com.eldalix.app.util.device.DeviceUtil;
import com.eldalix.app.util.device.DeviceUtilImpl;
import com.eldalix.app.util.hashid.HashIdUtil;
import com.eldalix.app.util.hashid.HashIdUtilImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn({SingletonComponent.class})
@StabilityInferred(parameters = 1)
public abstract class SharedUtilModule {
    public static final int $stable = 0;

    // Only this binding is marked Singleton in the module, so the app component shares one header
    // config object.
    @Singleton
    @Binds
    @NotNull
    public abstract BffCostcoEnvHeaderConfig provideBFFCostcoEnvHeaderConfig$util_release(@NotNull BffCostcoEnvHeaderConfigImpl impl);

    // The remaining bindings carry no scope here. Whether their objects are cached depends on
    // scope annotations on the implementation classes, such as the Singleton metadata on their
    // factories.
    @Binds
    @NotNull
    public abstract DateTimeUtil provideDateTimeUtil$util_release(@NotNull DateTimeUtilImpl dateTimeUtil);

    @Binds
    @NotNull
    public abstract DeviceUtil provideDeviceUtil$util_release(@NotNull DeviceUtilImpl deviceUtil);

    @Binds
    @NotNull
    public abstract HashIdUtil provideHashIdUtil$util_release(@NotNull HashIdUtilImpl hashIdUtil);

    @Binds
    @NotNull
    public abstract AccessibilityExtraAppName provideAccessibilityExtraAppName$util_release(@NotNull AccessibilityExtraAppNameImpl impl);
}
