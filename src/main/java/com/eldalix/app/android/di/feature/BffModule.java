/*
 * Gives the sdui bff layer's abstractions their app-side implementations in the singleton
 * component.
 */
package com.eldalix.app.android.di.feature;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.android.util.preferences.GeneralPreferencesImpl;
import com.eldalix.app.sdui.bff.BffGeneralPreferences;
import com.eldalix.app.sdui.bff.RequestQueryUtilImpl;
import com.eldalix.app.ui.util.RequestQueryUtil;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn({SingletonComponent.class})
@StabilityInferred(parameters = 1)
public abstract class BffModule {
    public static final int $stable = 0;
    // GeneralPreferencesImpl must implement BffGeneralPreferences for this binding to compile. The
    // bff code then reads app preferences only through that interface.
    @Binds
    @NotNull
    public abstract BffGeneralPreferences bindBffGeneralPreferences(@NotNull
    GeneralPreferencesImpl impl);

    @Binds
    @NotNull
    public abstract RequestQueryUtil bindBffRequestQueryUtil(@NotNull
    RequestQueryUtilImpl impl);
}
