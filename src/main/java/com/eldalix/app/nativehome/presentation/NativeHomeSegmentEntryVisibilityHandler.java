/*
 * Callback through which native home components report that a segment entry was shown or hidden.
 * It passes the show flag with the component's enum type and content type, so the receiver can
 * tell which segment changed.
 */
package com.eldalix.app.nativehome.presentation;

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType;
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum;

import org.jetbrains.annotations.NotNull;

public interface NativeHomeSegmentEntryVisibilityHandler {
    void onNativeHomeUISegmentEntryVisibilityChanged(boolean show,
                                                     @NotNull SDUIComponentTypeEnum sdUIComponentTypeEnum,
                                                     @NotNull SdUiComponentType sdUiComponentType);
}
