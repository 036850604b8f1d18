/*
 * Checks, before any UI is shown, whether the user can authenticate on this device. It starts an
 * adaptive authentication for the session and username, fetches the candidate method sequences,
 * and runs each sequence's FIDO methods locally through AppSDK2 with policy checking on. The first
 * sequence whose FIDO steps all succeed ends the check normally. If sequences exist but none
 * passes, NO_MATCH is thrown, and an empty set of sequences returns without error. The deprecated
 * overload wraps a plain Activity in an ActivityProxy and finishes that proxy afterwards.
 */
package com.dorrotro.android.client.appsdk.adaptive.authenticate;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.AppSDK2;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveCore;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveResponse;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.Logger;

import java.util.HashMap;

public class AdaptiveAuthenticate {

	private final AppSdkPlusConfig config;

	public AdaptiveAuthenticate(AppSdkPlusConfig config) {
		this.config = config;
	}

	/**
	 * Declares no throws clause, so failures from the proxy overload, NO_MATCH included, reach the
	 * caller unchanged; the finally block finishes the wrapping proxy whether the check returns or
	 * throws.
	 */
	@Deprecated
	public void checkPossible(Activity activity, final String username, final SessionData sessionData, final HashMap<String, String> extras) {
		final ActivityProxy activityProxy = ActivityProxy.createFromActivity(activity);

		try {
			checkPossible(activityProxy, username, sessionData, extras);

		} finally {
			activityProxy.finish();
		}

	}

	public void checkPossible(final ActivityProxy activityProxy, final String username, final SessionData sessionData, final HashMap<String, String> extras) throws AppSDKException {
		final AdaptiveCore adaptiveCore = new AdaptiveCore(activityProxy.getApplicationContext(), config);
		AdaptiveResponse response = adaptiveCore.startAuthenticate(sessionData, username).getSequences(extras, activityProxy);

		if (!response.authSequences.isEmpty()) {
			// The label lets a failing FIDO step drop the rest of its sequence and move straight
			// to the next sequence.
			sequences:
			for (AdaptiveResponse.AuthMethods authMethods : response.authSequences.values()) {
				Context context = activityProxy.getApplicationContext();
				for (AdaptiveMethod method : authMethods.methods) {
					// Methods of any other type are skipped, so a sequence with no FIDO method
					// counts as passing and ends the check at once.
					if (method.type.equals("FIDO Auth")) {
						// The method data is converted to a JSON object through Gson, and its
						// "message" string is what AppSDK2 processes; data that is not an object
						// makes getAsJsonObject throw, and a missing "message" fails on the null
						// element.
						final JsonObject data = (new Gson()).toJsonTree(method.data).getAsJsonObject();
						String message = data.get("message").getAsString();

						AppSDK2.ResponseData responseData;
						try {
							AppSDK2 appSdk2 = new AppSDK2(context, config.protocolType);

							AppSDK2.RPData rpData = new AppSDK2.RPData()
									.setCallerActivityProxy(activityProxy)
									.setCheckPolicy(true)
									.setRemote(false);

							AppSDKPlus.initRpDataWithExtras(rpData, extras);

							responseData = appSdk2.process(rpData, message);
						} catch (AppSDKException exception) {
							Logger.e("AdaptiveAuthenticate", exception.getMessage(), exception);
							continue sequences;
						}

						// A completed call with any status other than SUCCESS also rejects this
						// sequence.
						if (responseData.status != ResultType.SUCCESS) {
							continue sequences;
						}
					}
				}

				// every FIDO method of this sequence succeeded
				return;
			}

			// Reached only when every sequence hit a failing FIDO step.
			throw new AppSDKException(ResultType.NO_MATCH);
		}
	}
}
