/*
 * Empty marker type that the UI click event classes here implement, so they can be passed around
 * as one type.
 */
package com.eldalix.app.sdui.presentation.model;

public interface OnUiClickEvent {
}
