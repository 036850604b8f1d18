/*
 * Injectable singleton reporting the app's version name and code as fixed literals, the same pair
 * BuildConfigProviderImpl returns, so changing one class without the other makes them disagree.
 */
package com.eldalix.app.android.config;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.ui.util.AppVersionProvider;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
@Singleton
@SuppressWarnings("SpellCheckingInspection")
public final class AppVersionProviderImpl implements AppVersionProvider {

    public static final int $stable = 0;

    @Inject
    public AppVersionProviderImpl() {
    }

    @Override
    @NotNull
    public String getAppVersion() {
        return "26.4.2";
    }

    @Override
    public int getAppVersionCode() {
        return 60035;
    }
}
