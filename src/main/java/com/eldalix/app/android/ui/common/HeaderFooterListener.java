/*
 * Callback that rewrites a URL for header and footer handling; input and result are marked
 * NotNull.
 */
package com.eldalix.app.android.ui.common;

import org.jetbrains.annotations.NotNull;

public interface HeaderFooterListener {
    @NotNull
    String modifyURLForHeaderFooter(@NotNull String url);
}
