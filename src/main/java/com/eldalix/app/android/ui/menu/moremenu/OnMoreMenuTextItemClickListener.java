/*
 * Callback for text entries of the more menu, passing the view, its item and an accompanying
 * string value.
 */
package com.eldalix.app.android.ui.menu.moremenu;

import android.view.View;

import com.eldalix.app.android.data.moremenu.model.MoreMenuItem;

import org.jetbrains.annotations.NotNull;

public interface OnMoreMenuTextItemClickListener {
    void onTextItemClicked(@NotNull View itemView, @NotNull MoreMenuItem item, @NotNull String value);
}
