/*
 * A contract with one method, showToast, which takes a non-null sub-screen name.
 */
package com.eldalix.app.sdui.util;

import org.jetbrains.annotations.NotNull;

public interface SdUiDebugPopup {
    void showToast(@NotNull String subScreenName);
}
