/*
 * Injectable singleton that answers the application id, version code and version name from fixed
 * literals instead of reading them at runtime; the version pair matches AppVersionProviderImpl, so
 * changing only one class makes the two report different versions.
 */
package com.eldalix.app.android.config;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.common.util.BuildConfigProvider;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
@Singleton
@SuppressWarnings("SpellCheckingInspection")
public final class BuildConfigProviderImpl implements BuildConfigProvider {

    public static final int $stable = 0;

    @Inject
    public BuildConfigProviderImpl() {
    }

    @Override
    @NotNull
    public String getApplicationId() {
        return "com.eldalix.app.android";
    }

    @Override
    public int getVersionCode() {
        return 60035;
    }

    @Override
    @NotNull
    public String getVersionName() {
        return "26.4.2";
    }
}
