/*
 * A single callback that hands implementers the non-null PillBarItem to navigate to.
 */
package com.eldalix.app.android.navigationheader;

import com.eldalix.app.topbar.pillbar.data.model.PillBarItem;

import org.jetbrains.annotations.NotNull;

public interface PillBarNavigationEventListener {
    void handlePillBarNavigation(@NotNull PillBarItem item);
}
