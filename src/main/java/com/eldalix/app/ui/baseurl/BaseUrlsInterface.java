/*
 * Turns an app argument into a complete target URL, never returning null.
 */
package com.eldalix.app.ui.baseurl;

import org.jetbrains.annotations.NotNull;

public interface BaseUrlsInterface {

	@NotNull
	String getCompleteTargetURL(@NotNull String appArg);
}
