/*
 * Remote-config source whose value is a list of quick action items, plus a flag for whether quick
 * actions show.
 */
package com.eldalix.app.android.data.quickactionbar;

import com.eldalix.app.android.data.base.RemoteConfigProvider;
import com.eldalix.app.android.data.quickactionbar.model.QuickActionItemDto;

import java.util.List;

public interface QuickActionRemoteConfigProvider extends RemoteConfigProvider<List<? extends QuickActionItemDto>> {
  boolean getQuickActionsShow();
}
