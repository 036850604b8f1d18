/*
 * Empty marker interface; it declares nothing for implementers to provide.
 */
package com.eldalix.app.nativehome.presentation.component.util;

public interface NAHNavigation {
}
