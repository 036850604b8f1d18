/*
 * Contract for storing, reading and clearing a maximum row height keyed by product slider ID and a
 * grouped-controller flag; reading may block and be interrupted.
 */
package com.eldalix.app.sdui.presentation.component.productslider;

import org.jetbrains.annotations.NotNull;

public interface MaxHeightRowHandler {
    void clearMaxRowHeight();

    void clearMaxRowHeightWhenListUpdated(@NotNull String productSliderID, int totalCount, boolean isGroupedController);

    int getMaxRowHeight(@NotNull String productSliderID, boolean isGroupedController) throws InterruptedException;

    void setMaxRowHeight(@NotNull String productSliderID, int height, boolean isGroupedController);
}
