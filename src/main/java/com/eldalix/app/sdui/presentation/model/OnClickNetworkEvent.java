/*
 * Marker interface with no methods, implemented by several of the fieldless event singletons in
 * this package.
 */
package com.eldalix.app.sdui.presentation.model;

public interface OnClickNetworkEvent {
}
