package com.eldalix.app.android.system;

import com.raizlabs.android.coreutils.events.Event;

/**
 * The Manager for the having combined method of system config changed
 */

public class SystemConfigManager
{

	private static SystemConfigManager instance;
	//	set event for any system config change due to the biometric change
	private Event<Boolean> biometricChangeEvent = new Event<>();

	/**
	 * Returns a singleton instance of the SystemConfigManager
	 */
	public static SystemConfigManager getInstance()
	{
		// Created on first call. All callers share one Event, so listeners added through
		// getBiometricChangeEvent see every raise.
		if (instance == null)
		{
			instance = new SystemConfigManager();
		}
		return instance;
	}

	/**
	 * Fetches the event to be raised when the system Biometric feature is either opt in or out
	 */
	public Event<Boolean> getBiometricChangeEvent()
	{
		return biometricChangeEvent;
	}

	/**
	 * Raises the event for the system Biometric feature is either opt in or out
	 *
	 * @param isOptIn flag indicating the user has opt in or out through the system changes
	 */
	public void raiseBiometricChangeEvent(boolean isOptIn)
	{
		// Listeners receive isOptIn as the event argument.
		biometricChangeEvent.raiseEvent(isOptIn);
	}
}
