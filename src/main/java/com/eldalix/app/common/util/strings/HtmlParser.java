/*
 * Declares conversion of an HTML string into Android styled Spanned text.
 */
package com.eldalix.app.common.util.strings;

import android.text.Spanned;

import org.jetbrains.annotations.NotNull;

public interface HtmlParser {

    @NotNull
    Spanned getStylizedText(@NotNull String htmlString);
}
