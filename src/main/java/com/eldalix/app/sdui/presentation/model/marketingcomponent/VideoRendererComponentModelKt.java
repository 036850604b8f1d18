/*
 * Declares three string key constants for the video renderer component; nothing in this class
 * reads or writes them.
 */
package com.eldalix.app.sdui.presentation.model.marketingcomponent;

import org.jetbrains.annotations.NotNull;

public final class VideoRendererComponentModelKt {
   @NotNull
   public static final String IS_FROM_PDP_KEY = "is_from_pdp";
   @NotNull
   public static final String VIDEO_URL_KEY = "video_url";
   @NotNull
   public static final String CC_URL_KEY = "cc_url";
}
