/*
 * Declares no methods, so implementing it adds a type but no behavior.
 */
package com.eldalix.app.sdui.util;

public interface NAHNavigation {}
