/*
 * Hilt module that binds the string helpers for the singleton component: StringUtil to
 * StringUtilImpl and HtmlParser to HtmlWrapper. Both bindings are unscoped.
 */
package com.eldalix.app.common.di;

import com.eldalix.app.common.util.strings.HtmlParser;
import com.eldalix.app.common.util.strings.HtmlWrapper;
import com.eldalix.app.common.util.strings.StringUtil;
import com.eldalix.app.common.util.strings.StringUtilImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public interface StringUtilModule {
    @Binds
    @NotNull
    StringUtil bindStringUtil(@NotNull StringUtilImpl stringUtil);

    /**
     * Injection points asking for HtmlParser receive HtmlWrapper, a class not named after the
     * interface it serves.
     */
    @Binds
    @NotNull
    HtmlParser bindHtmlParser(@NotNull HtmlWrapper htmlParser);
}
