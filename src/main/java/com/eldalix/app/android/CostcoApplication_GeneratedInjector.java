/*
 * Installed in the singleton component, so calling injectCostcoApplication fills each injected
 * field of the given application object from that app-wide component.
 */
package com.eldalix.app.android;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that injects the application's members.
 */
@OriginatingElement(
		topLevelClass = CostcoApplication.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface CostcoApplication_GeneratedInjector {
	void injectCostcoApplication(CostcoApplication costcoApplication);
}
