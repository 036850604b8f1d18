/*
 * Callback fired when a more-menu entry is tapped, passing both the tapped view and its data item.
 */
package com.eldalix.app.android.ui.menu.moremenu;

import android.view.View;

import com.eldalix.app.android.data.moremenu.model.MoreMenuItem;

import org.jetbrains.annotations.NotNull;

public interface OnMoreMenuItemClickedListener {

    void onItemClicked(@NotNull View item, @NotNull MoreMenuItem moreMenuItem);
}
