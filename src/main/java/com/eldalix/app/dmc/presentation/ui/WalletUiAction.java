/*
 * Marker interface with no members. AuthorUiAction and NoUiAction both implement it.
 */
package com.eldalix.app.dmc.presentation.ui;

public interface WalletUiAction {
}
