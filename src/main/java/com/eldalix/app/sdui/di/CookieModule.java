/*
 * Makes SdUiCookieManagerImpl the implementation handed out for SdUiCookieManager anywhere in the
 * application-wide graph.
 */
package com.eldalix.app.sdui.di;

import com.eldalix.app.sdui.cookie.SdUiCookieManager;
import com.eldalix.app.sdui.cookie.SdUiCookieManagerImpl;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@InstallIn(SingletonComponent.class)
@Module
public interface CookieModule {

    /**
     * This abstract method is never called; Dagger reads only its signature.
     */
    @Binds
    @NotNull
    SdUiCookieManager bindSdUiCookieManager(@NotNull SdUiCookieManagerImpl sdUiCookieManagerImpl);
}
