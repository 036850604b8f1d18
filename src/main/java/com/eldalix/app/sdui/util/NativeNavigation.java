/*
 * An empty interface: implementers share a type and owe no methods.
 */
package com.eldalix.app.sdui.util;

public interface NativeNavigation {}
